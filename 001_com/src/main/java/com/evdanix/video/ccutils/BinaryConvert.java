/*
 * Converts between byte arrays and uppercase hex strings, two characters per byte; hex2byte
 * reverses byte2hex, so byte2hex(hex2byte("0AFF")) gives "0AFF" back.
 */
package com.evdanix.video.ccutils;

import java.util.regex.Pattern;

class BinaryConvert {
	/**
	 * 把字节数组转成16进制字符串
	 */
	public static String byte2hex(byte[] bArray) {
		if(bArray == null) return null;
		StringBuilder sb = new StringBuilder();
		String temp = null;
		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "ff" instead of a
			// sign-extended "ffffffff".
			temp = Integer.toHexString(0xFF & (bArray[i]));
			// Pads one-digit values so each byte takes two characters, e.g. 10 gives "a" and is
			// written "0a".
			if (temp.length() == 1) {
				sb.append("0" + temp);
			} else {
				sb.append(temp);
			}
		}
		return sb.toString().toUpperCase();
	}

	/**
	 *把16进制字符串转换成字节数组
	 * @return byte[]
	 */   
	public static byte[] hex2byte(String hexString) {  
		if(hexString == null) return null;        
		if(hexString.equals(""))return new byte[0]; 
		// Any character outside 0-9, a-f and A-F makes the result null.
		if (!Pattern.compile("[0-9a-fA-F]+").matcher(hexString).matches()) { 
			return null; 
		}  
		// An odd length cannot split into pairs, so it also gives null.
		if (hexString.length() % 2 != 0) {
			return null; 
		}

		byte []bArray = hexString.getBytes();
		byte []prime = new byte[bArray.length / 2];  
		for (int j = 0; j < bArray.length; j += 2) {  
			String tmpS = new String(bArray, j, 2);
			// Each pair is parsed as base 16, e.g. "0AFF" gives 10 and 255, and the cast stores
			// 255 as -1.
			prime[j / 2] = (byte) Integer.parseInt(tmpS, 16);  
		}  

		return prime;  
	}  

}
