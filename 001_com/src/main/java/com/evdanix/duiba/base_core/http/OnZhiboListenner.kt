/*
 * Callback that receives a non-null result plus an integer status code.
 */
package com.evdanix.duiba.base_core.http

interface OnZhiboListenner<T> {
    fun onSuccsess(data: T, statusCode: Int)
}
