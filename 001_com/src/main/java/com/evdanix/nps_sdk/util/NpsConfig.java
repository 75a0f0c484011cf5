/*
 * Singleton with the SDK's entry points and its environment switch. creat stores the environment
 * code (formal 0, ready 1, test 2) in shared preferences and then lets NpsUtil resend a score
 * whose earlier upload failed. getBaseUrl and getKeTangBaseUrl read that stored code to pick the
 * matching server, and HttpServer calls them when it first builds its clients. enterNps opens
 * NpsGiveMarkActivity for a user, and sendShareOrFankui broadcasts a type string inside the host
 * app.
 */
package com.evdanix.nps_sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.nps_sdk.activity.NpsGiveMarkActivity;

public class NpsConfig {
	public static final int formal = 0;
	public static final int ready = 1;
	public static final int test = 2;
	public static final String NPS_FEEDBACK = "nps_feedback";
	/**
	 * Appended to the app's package name to form the broadcast action, so package a.b gives the
	 * action a.b.npsFeedbackShare.
	 */
	public static final String broadCast_action = ".npsFeedbackShare";
	public static final String NPS_TYPE = "nps_castType";
	public static final String ENVIRONMENT = "environment";

	/*生产环境*/
	public static final String API_SERVER_URL = "https://api.nps.example/";
	public static final String KETANG_API_SERVER_URL = "https://ketang.api.nps.example/";
	/*仿真环境*/
	public static final String API_SERVER_URL_READY = "http://api.rd.nps.example/";
	public static final String KETANG_API_SERVER_URL_READY = "http://ketang.api.rd.nps.example/";
	/*测试环境*/
	public static final String API_SERVER_URL_TEST = "http://api.test.nps.example/";
	public static final String KETANG_API_SERVER_URL_TEST = "http://ketang.api.test.nps.example/";

	private static NpsConfig instence;

	public static NpsConfig getInstence() {
		if (null == instence) {
			instence = new NpsConfig();
		}
		return instence;
	}

	/**
	 * 入口方法
	 * @param context
	 * @param environment 0正式环境，1仿真，2测试
	 * @param userId 用户id
	 */
	public void creat(Context context, int environment, int userId) {
		// init may start an upload through HttpServer, whose client reads this stored environment
		// when it is first built.
		SharePreUtil.saveIntDataAsync(context, ENVIRONMENT, environment);
		NpsUtil.getInstance().init(context, userId);
	}

	public void enterNps(Context mContext, int userId) {
		Intent intent = new Intent(mContext, NpsGiveMarkActivity.class);
		//传入用户id
		intent.putExtra("userId", userId);
		// A non-Activity context has no task to launch into, so NEW_TASK is needed there; an
		// Activity context keeps the default launch.
		if (!(mContext instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
	}

	public String getBaseUrl(Context context) {
		int environment = SharePreUtil.getIntData(context, NpsConfig.ENVIRONMENT,
				NpsConfig.formal);
		// An unknown stored code such as 5 matches no branch and falls back to production, the
		// same as a missing value.
		if (environment == NpsConfig.formal) {
			return API_SERVER_URL;
		} else if (environment == NpsConfig.ready) {
			return API_SERVER_URL_READY;
		} else if (environment == NpsConfig.test) {
			return API_SERVER_URL_TEST;
		}
		//默认正式环境
		return API_SERVER_URL;
	}

	public String getKeTangBaseUrl(Context context) {
		int environment = SharePreUtil.getIntData(context, NpsConfig.ENVIRONMENT,
				NpsConfig.formal);
		if (environment == NpsConfig.formal) {
			return KETANG_API_SERVER_URL;
		} else if (environment == NpsConfig.ready) {
			return KETANG_API_SERVER_URL_READY;
		} else if (environment == NpsConfig.test) {
			return KETANG_API_SERVER_URL_TEST;
		}
		//默认正式环境
		return KETANG_API_SERVER_URL;
	}

	public void sendShareOrFankui(Context mContext, String castType) {
		Intent intent = new Intent();
		intent.setAction(mContext.getPackageName() + broadCast_action);
		intent.putExtra(NPS_TYPE, castType);
		//只发给本应用
		intent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(intent);
	}
}
