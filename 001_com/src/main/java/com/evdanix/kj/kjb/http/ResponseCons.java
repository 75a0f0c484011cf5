/*
 * Shared constants for server replies: numeric state codes and the key names used to read state
 * and information fields.
 */
package com.evdanix.kj.kjb.http;

/**
 * 请求返回的状态码
 */
public class ResponseCons {
	public static final int STATE_SUCCESS=0;
	public static final int STATE_FAIL=1;
	public static final int STATE_EXCEPTION=-1;
	public static final String TADAY_STATE="state";
	public static final String STATE="state";
	public static final String STATEINFO="stateInfo";
	public static final String RESINFO="resInfo";
}
