/*
 * Maps a user id to one of twenty bundled avatar asset URIs by hashing the id, so a given
 * non-empty id gets the same avatar on every call. getInstence hands out one shared instance, and
 * the constructor refills the static map each time it runs.
 */
package com.evdanix.living_sdk.living.util;

import java.util.HashMap;

public class HeadViewMap {
	private static HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	private static HeadViewMap headViewMap;
	private String tokenStr;
	private int result;

	public HeadViewMap() {
		hashMap.clear();
		hashMap.put(0, "asset:///head0.png");
		hashMap.put(1, "asset:///head1.png");
		hashMap.put(2, "asset:///head2.png");
		hashMap.put(3, "asset:///head3.png");
		hashMap.put(4, "asset:///head4.png");
		hashMap.put(5, "asset:///head5.png");
		hashMap.put(6, "asset:///head6.png");
		hashMap.put(7, "asset:///head7.png");
		hashMap.put(8, "asset:///head8.png");
		hashMap.put(9, "asset:///head9.png");
		hashMap.put(10, "asset:///head10.png");
		hashMap.put(11, "asset:///head11.png");
		hashMap.put(12, "asset:///head12.png");
		hashMap.put(13, "asset:///head13.png");
		hashMap.put(14, "asset:///head14.png");
		hashMap.put(15, "asset:///head15.png");
		hashMap.put(16, "asset:///head16.png");
		hashMap.put(17, "asset:///head17.png");
		hashMap.put(18, "asset:///head18.png");
		hashMap.put(19, "asset:///head19.png");
	}

	public static HeadViewMap getInstence() {
		if (null == headViewMap) {
			headViewMap = new HeadViewMap();
		}
		return headViewMap;
	}

	/**
	 * 根据用户id选取头像
	 */
	public String getImage(String id) { // 获取用户头像地址
		// For a null or empty id, result keeps its value from the previous call (0 at first), and
		// that index is used.
		if (id != null && id.length() > 0) {
			// Colons are removed before hashing, so ids that differ only by colons share an
			// avatar.
			id = id.replace(":", "").toString();
			tokenStr = LivingMd5.getMessageDigest(id.getBytes());
			if (null != tokenStr) {
				if (tokenStr.length() >= 5) {
					tokenStr = tokenStr.substring(0, 5);
				}
			}
			// The first five hex digits of the MD5 give a number up to 0xFFFFF, and modulo 20
			// turns it into an index from 0 to 19: hex 0001a is 26, which gives index 6.
			result = Integer.parseInt(tokenStr, 16);
			result = result % 20;
		}
		if (result > 19 || result < 0) {
			return hashMap.get(0);
		}
		else{
			return hashMap.get(result);
		}
	}
}
