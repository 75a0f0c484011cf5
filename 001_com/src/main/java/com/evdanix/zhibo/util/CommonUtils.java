package com.evdanix.zhibo.util;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * Helpers of the older live-show pages.
 */
public class CommonUtils {

	/** Whether the device has a network connection now. */
	public static boolean isNetworkAvailable(Context context) {
		return NetWorkUtils.hasNetWorkConection(context);
	}
}
