/*
 * Callback that receives one value of type T on completion.
 */
package com.evdanix.middleware

/**
 * 描述：完成 监听
 */
interface OnCompleteListenner<in T> {
    fun onComplete(data:T)
}
