/*
 * Builds three cached device strings, each Base64-encoded with Android's URL_SAFE flag (8) and
 * trimmed: an encoded Android ID, a semicolon-separated phone description and a user-agent line.
 * Each getter first lets the PatchProxy hook answer the call; otherwise it computes its value once
 * and keeps it in a field. getPhoneInfo reads the raw androidId field, which only getAndroidId
 * fills, so getAndroidId must run first or the did entry holds "null".
 */
package com.bokecc.sdk.mobile.live.pojo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.Logger3;

public class DeviceInfo {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String androidId;
	private String encodeAndroidId;
	private String phoneInfo;
	private String userAgent;
	public String getAndroidId() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1052,new Class[0],String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The cache test is on the encoded value, so if the lookup or encoding throws,
		// encodeAndroidId stays null and the next call tries again.
		if (encodeAndroidId == null) {
			try {
				androidId = Logger3.getAndroidID();
				byte[] bt = Base64.encode(androidId.getBytes("UTF-8"), 8);
				encodeAndroidId = TextUtils.isEmpty(androidId) ? "" : new String(bt).trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return encodeAndroidId;
	}
	public String getPhoneInfo() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1053,new Class[0],String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (phoneInfo == null) {
			try {
				String encodeSystemVersion = "";
				String encodePhoneModel = "";
				try {
					encodeSystemVersion = URLEncoder.encode(Logger3.getSystemVersion(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				try {
					encodePhoneModel = URLEncoder.encode(Logger3.getPhoneModel(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				String screenWidth = String.valueOf(Logger3.getScreenWidth());
				String screenHeight = String.valueOf(Logger3.getScreenHeight());
				String screenSize = screenWidth + "*" + screenHeight;

				// Example: version 11, model M1 and a 1080 by 2340 screen give
				// "sv=11;pm=M1;ss=1080*2340;did=<androidId>;" before encoding. Version and model
				// are URL-encoded, so a ';' or '=' in them is escaped and cannot split the fields.
				phoneInfo = "sv=" + encodeSystemVersion + ";pm=" + encodePhoneModel + ";ss=" + screenSize + ";did=" + androidId + ";";

				// getBytes() here uses the platform default charset, unlike the UTF-8 used by the
				// other two getters.
				byte[] bt = Base64.encode(phoneInfo.getBytes(), 8);
				phoneInfo = new String(bt).trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return phoneInfo;
	}
	public String getUserAgent() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1051,new Class[0],String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (userAgent == null) {
			try {
				userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
						System.getProperty("java.vm.name"),
						System.getProperty("java.vm.version"),
						Build.VERSION.RELEASE,
						Build.MANUFACTURER,
						Build.ID);

				byte[] bt = Base64.encode(userAgent.getBytes("UTF-8"), 8);
				userAgent = new String(bt).trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return userAgent;
	}
}
