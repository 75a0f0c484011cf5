/*
 * HTTP callback: success with nullable data, or failure with a throwable.
 */
package com.evdanix.duiba.base_core.http

interface OnHttpResponseListenner<T> {
    fun onSuccsess(data: T?)
    fun onFailure(data: T?, throwable: Throwable)
}
