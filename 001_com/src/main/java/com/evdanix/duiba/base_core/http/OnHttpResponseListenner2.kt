/*
 * Adds a hook that receives the RxJava subscription Disposable before results arrive.
 */
package com.evdanix.duiba.base_core.http

import io.reactivex.disposables.Disposable

interface OnHttpResponseListenner2<T> : OnHttpResponseListenner<T>{
    fun onSubscribe(data: Disposable)
}
