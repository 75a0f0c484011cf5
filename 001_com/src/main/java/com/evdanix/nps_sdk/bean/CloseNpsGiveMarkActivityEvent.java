/*
 * Field-less class whose instances carry meaning only through their type.
 */
package com.evdanix.nps_sdk.bean;

/**
 * 评分完毕，关闭评分activity
 */
public class CloseNpsGiveMarkActivityEvent {
	
	public CloseNpsGiveMarkActivityEvent() {
		super();
	}
	
}
