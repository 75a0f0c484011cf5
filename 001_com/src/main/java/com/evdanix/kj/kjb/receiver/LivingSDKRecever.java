/*
 * Routes broadcasts whose action is the package name plus a fixed suffix. The operation action
 * picks a branch by its "receiver_operator" extra, and the feedback action opens the feedback
 * screen; any other or empty action is ignored.
 */
package com.evdanix.kj.kjb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.util.DebugFlags;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import unnamed.AppLauncherKt;

/**
 * 视频直播sdk的广播接收器
 */
public class LivingSDKRecever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("LivingSDKRecever","onReceive");
		if (!TextUtils.isEmpty(intent.getAction())) {
			if (intent.getAction().equals(context.getPackageName()+".livingsdk.action")) {//直播sdk的操作广播
				// A missing extra defaults to 0, which opens the login screen. A value of 1 opens
				// consultation with the sent top margin and background URL, then logs an analytics
				// event keyed by the current SKU id; other values do nothing.
				int flag = intent.getIntExtra("receiver_operator", 0);
				Log.e("LivingSDKRecever","flag = " + flag);
				switch (flag) {
				case 0:
					Intent i = new Intent(context, LoginActivity.class); 
					// A receiver context has no task of its own, so starting an activity from it
					// needs NEW_TASK.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					break;
				case 1:
					DebugFlags.openConsultation(context,false,intent.getIntExtra("margintop", 0),intent.getStringExtra("bgurl"));
					MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT()+"zhibozixun");
					break;

				default:
					break;
				}
			}else if (intent.getAction().equals(context.getPackageName()+".livingsdk.umeng.fb.action")) {//友盟反馈
				AppLauncherKt.jumpFeedbackActivity(context);
			}
		}
	}
}
