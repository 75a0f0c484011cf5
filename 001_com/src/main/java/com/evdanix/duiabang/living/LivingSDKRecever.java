/*
 * Receives broadcasts for the live-streaming SDK and picks a branch by comparing the action with
 * the app's package name joined to constant suffixes. A login action with a matching flag opens
 * the login screen. A feedback action opens feedback and then uploads logs. A third action,
 * resolved through MessageKeys, reads a statistics string. Broadcasts without an action are
 * ignored.
 */
package com.evdanix.duiabang.living;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.library.duia_utils.StringUtil;
import com.tencent.mars.xlog.Log;

import unnamed.AppLauncherKt;
import unnamed.MessageKeys;
import unnamed.LivingSdkConstants;
import unnamed.LogUploader;

/**
 * 直播sdk需要单独接受广播
 */
public class LivingSDKRecever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LivingSDKRecever", "onReceive");
        // getAction is read several times below, so this empty check guards each equals call
        // against a null action.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        LivingSdkConstants constants = LivingSdkConstants.INSTANCE;
        if (intent.getAction().equals(StringUtil.appendStrings(context.getPackageName(), constants.getLIVING_SDK_ACTION()))) {
            // A missing extra defaults to 0, which starts the login only if LOGIN_RECEIVER is
            // itself 0.
            int flag = intent.getIntExtra(constants.getRECEIVER_OPERATOR(), 0);
            Log.e("LivingSDKRecever", "flag = " + flag);
            if (flag == constants.getLOGIN_RECEIVER()) {
                UserHelper.INSTANCE.startDuiaLoginActivity(context, "other", "r_other", null);
            }
        } else if (intent.getAction().equals(StringUtil.appendStrings(context.getPackageName(), constants.getLIVING_SDK_UMENG_FB_ACTION()))) {
            //友盟反馈
            AppLauncherKt.jumpFeedbackActivity(context);
            //log上传
            LogUploader logUploader = new LogUploader();
            // The log upload runs after the feedback screen is launched, using a new uploader
            // created for each broadcast.
            logUploader.upLoadLog(context);
        } else if (intent.getAction().equals(MessageKeys.INSTANCE.getLivingSdkXiaoNengReceiverAction(context))) {
            // If the extra is absent, an empty string is switched on instead of null.
            String actionDes = intent.getStringExtra("str_tongji");
            switch (actionDes != null ? actionDes : "") {
                case "直播领取优惠券":
                    break;
                case "直播领取资料":
                    break;
                case "直播底部":
                    break;
                case "直播倒计时通知":
                    break;
                case "直播小能通知":
                    break;
                case "回放底部":
                    break;
                case "回放底部聊天":
                    break;
                case "直播离开":
                    break;
            }
        }

    }
}
