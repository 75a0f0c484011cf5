/*
 * Hashes a byte array with MD5 and returns the digest as 32 lowercase hex characters, or null if
 * hashing throws.
 */
package com.evdanix.living_sdk.living.util;

import java.security.MessageDigest;

public class LivingMd5 {

	private LivingMd5() {
	}

	/**
	 * 计算MD5摘要并转为16进制字符串
	 * @param buffer byte数组
	 * @return 32位小写16进制字符串，失败时为null
	 */
	public final static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();

			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			// The shift promotes the byte to an int with sign extension, so the mask keeps only
			// the high nibble. Byte 0xAB gives 'a' and then 'b'.
			for (byte byte0 : md) { // 从第一个字节开始，对 MD5 的每一个字节
				// 转换成 16 进制字符的转换
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			s = new String(str);
		} catch (Exception ex) {
		}
		return s;
	}
}
