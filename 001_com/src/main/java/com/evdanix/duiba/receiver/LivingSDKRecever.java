/*
 * Routes broadcasts from the live-streaming module to app screens by action. A package-scoped
 * login action opens the login screen, and a package-scoped feedback action opens the feedback
 * screen. The consult action from LivingActionNames opens the consultation page and logs an
 * analytics event. An action that matches none of these is ignored.
 */
package com.evdanix.duiba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.util.DebugFlags;
import com.living.LivingActionNames;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import unnamed.AppLauncherKt;

public class LivingSDKRecever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LivingSDKRecever", "onReceive");
        if (!TextUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals(context.getPackageName() + ".livingsdk.action")) {
                // A missing extra reads as 0, so a bare login broadcast still opens the login
                // screen; any other flag value does nothing.
                int flag = intent.getIntExtra("receiver_operator", 0);
                Log.e("LivingSDKRecever", "flag = " + flag);
                if (flag == 0) {//打开登录界面
                    Intent intents = new Intent(context, LoginActivity.class);
                    // NEW_TASK is required because the receiver's context is not an activity.
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                }
            } else if (intent.getAction().equals(context.getPackageName() + ".livingsdk.umeng.fb.action")) {
                AppLauncherKt.jumpFeedbackActivity(context);
            } else if (intent.getAction().equals(LivingActionNames.getConsultAction(context))) {//直播咨询
                // Missing extras give a margin of 0 and a null background URL, and both are passed
                // straight to openConsultation.
                int margintop = intent.getIntExtra("margintop", 0);//目标界面文字距离顶部margin
                String bgurl = intent.getStringExtra("bgurl");//目标界面背景图
                DebugFlags.openConsultation(context, false, margintop, bgurl);
                // The event id is the current SKU id with a fixed suffix, so each SKU is counted
                // separately.
                MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT() + "zhibozixun");
            }
        }
    }
}
