package com.evdanix.r_zhibo.config;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.zhibo.common.AppInfo;

/**
 * The host's signed-in user and SKU, as the older (r_zhibo) live-show pages ask for them.
 */
public class ZhiboLoader {

	/** The logged-in user's id; 0 when nobody is logged in. */
	public static int getUserAccount(Context context) {
		return AppInfo.getUserId(context);
	}

	/** The id of the SKU the app shows now. */
	public static int getSkuId(Context context) {
		return SkuHelper.INSTANCE.getSKU_ID_CURRENT();
	}
}
