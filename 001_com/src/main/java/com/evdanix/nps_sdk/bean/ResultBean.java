package com.evdanix.nps_sdk.bean;

/**
 * The NPS server's answer without a payload (the score upload) and the envelope of BaseModle:
 * its state (0 when the request succeeded) and the server's message.
 */
public class ResultBean {
	private int state;
	private String stateInfo;

	public int getState() {
		return state;
	}

	public String getStateInfo() {
		return stateInfo;
	}
}
