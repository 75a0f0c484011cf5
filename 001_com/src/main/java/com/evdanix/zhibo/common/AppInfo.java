package com.evdanix.zhibo.common;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import unnamed.ConfigFacade;

/**
 * What the older live-show pages (zhibo and r_zhibo) ask of the host app: the logged-in user, whether
 * that user is a VIP of the current SKU, the host's package (the live room's broadcasts are named after
 * it, as the host's LivingSDKRecever listens for "package.livingsdk.action") and the XiaoNeng chat id of
 * the online config.
 */
public class AppInfo {

	/** The logged-in user's id; 0 when nobody is logged in. */
	public static int getUserId(Context context) {
		return LoginUserInfoHelper.getInstance().getUserId();
	}

	/** Whether the logged-in user is a VIP of the current SKU. */
	public static boolean getRealVip(Context context) {
		LoginUserInfoHelper helper = LoginUserInfoHelper.getInstance();
		return helper.isLogin() && helper.isVipSku(SkuHelper.INSTANCE.getSKU_ID_CURRENT());
	}

	/** The host app's package name. */
	public static String getOtherPackage(Context context) {
		return context.getPackageName();
	}

	/** The XiaoNeng chat id of the online config ("XN_CHAT_ID"). */
	public static String getXiaonengId(Context context) {
		return OnlineConfigAgent.getInstance().getConfigParams(context, "XN_CHAT_ID");
	}

	/** The host app's type (the app-type number its server requests carry). */
	public static int getAppType(Context context) {
		return ConfigFacade.getAppType();
	}
}
