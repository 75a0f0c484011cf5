package com.evdanix.zhibo.util;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.share.ShareSdkUtil;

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

	/**
	 * Shares a page: its title (also the text) and address, to the given platform, or through the
	 * platform list when none is named. ShareSdkUtil's share panel has no content editor to show.
	 */
	public static void share(Context context, String platform, boolean showContentEdit, String title, String url) {
		ShareSdkUtil.showShare(context, title, title, url, "", platform, null);
	}
}
