/*
 * An event carrying one boolean, fixed at construction and read back through isTrue.
 */
package com.evdanix.living_sdk.living;

/**
 * 关闭SDK所有页面监听
 */
public class EventShuttingSDKMsg {
	
	private boolean isTrue;
	
	public EventShuttingSDKMsg(boolean isTrue) {
		super();
		this.isTrue = isTrue;
	}

	public boolean isTrue() {
		return isTrue;
	}

	
}
