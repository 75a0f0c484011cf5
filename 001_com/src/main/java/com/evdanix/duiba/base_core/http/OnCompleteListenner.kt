/*
 * Callback that receives a possibly null result once an operation completes.
 */
package com.evdanix.duiba.base_core.http

interface OnCompleteListenner<T> {


    /**
     * 操作完成
     */
    fun onComplete(data: T?)
}
