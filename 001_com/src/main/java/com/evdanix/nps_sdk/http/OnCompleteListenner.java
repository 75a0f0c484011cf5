/*
 * Single-method callback interface that delivers one result of type T.
 */
package com.evdanix.nps_sdk.http;

public interface OnCompleteListenner<T> {
	public void onComplete(T result);
}
