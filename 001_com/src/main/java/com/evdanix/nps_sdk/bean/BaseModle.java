/*
 * Extends ResultBean with one typed resInfo payload for response bodies.
 */
package com.evdanix.nps_sdk.bean;

public class BaseModle<T> extends ResultBean {
	private T resInfo;

	public T getResInfo() {
		return resInfo;
	}

	public void setResInfo(T t) {
		this.resInfo = t;
	}
	
	
}
