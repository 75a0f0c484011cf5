package com.evdanix.zhibo.api;

import android.content.Context;

import com.evdanix.bang.utils.AppUtils;

/**
 * Base address of the older live-show pages' web API, by the app's environment: the test and
 * rdtest hosts, else the release host (the hosts the teacher page names).
 */
public class ApiConfig {

	public static String getBaseUrl(Context context) {
		String environment = AppUtils.getEnvironment();
		if ("test".equals(environment)) {
			return "http://api.so.school.example/";
		} else if ("rdtest".equals(environment)) {
			return "http://api.rd.school.example/";
		}
		return "http://api.school.example/";
	}
}
