package com.evdanix.zhibo.util;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * Helpers of the older live-show pages.
 */
public class CommonUtils {

	/** Whether the device has a network connection now. */
	public static boolean isNetworkAvailable(Context context) {
		return NetWorkUtils.hasNetWorkConection(context);
	}

	/** dp to pixels on this device's screen. */
	public static int dip2px(Context context, float dpValue) {
		return ScreenUtil.dip2px(context, dpValue);
	}
}
