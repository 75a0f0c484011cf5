/*
 * Holds the DES key that GetEncrypt passes to Encrypt, plus three message tag strings.
 */
package com.evdanix.living_sdk.living.api;

public class Constants {
	//des加密的key
	public static final String DES_KEY = "YOUR_DES_KEY";
	public static String MSG_YHQ = "YHQ";
	public static String MSG_JC = "JC";
	public static String MSG_PF = "PF";
}
