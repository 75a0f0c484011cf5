/*
 * Turns broadcasts sent by the kjb library into app actions: restarting the main screen, opening
 * login, opening consultation, sharing, starting a live class, or opening the warm-up or exam-time
 * screen. Each expected action string is the app's package name plus a fixed suffix, so only
 * broadcasts built with this app's package name match, and any other action is ignored without
 * error. Share and live payloads arrive as a Bundle stored under the extra "bundle".
 */
package com.evdanix.duiba.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.R;
import com.evdanix.duiba.CourseNavigator;
import com.evdanix.duiba.util.DebugFlags;
import com.evdanix.duiba.util.ShareHelper;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.everyday_exercise.helper.EverydayExerciseHelper;

import duia.exem_time_select.ExamTimeHelper;

/**
 * 接收kjb_lib发出的广播
 */

public class KjbLibRecever extends BroadcastReceiver {
    /**
     * Compares the action against each suffix in turn using exact string equality, so at most one
     * branch runs per broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("KjbLibRecever", "onReceive");
        String action = intent.getAction();
        // A null or empty action does nothing, which also keeps the equals calls below from ever
        // running on null.
        if (!TextUtils.isEmpty(action)) {
            // app重启的广播
            if (action.equals(context.getPackageName() + ".kjb.restartApp")) {
                Intent intent1 = new Intent(context, MainActivity.class);
                // The receiver's context is not an Activity, so the new-task flag is what lets
                // startActivity succeed from here.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                // 登录
            } else if (action.equals(context.getPackageName() + ".kjb.login")) {
                // A missing isEvery extra reads as false and leads to the ordinary login page.
                boolean isEveryDay = intent.getBooleanExtra("isEvery",false);
                if (isEveryDay){
                    CourseNavigator.openLogin(context,true);
                }else {
                    CourseNavigator.openLoginPage(context);
                }
                // 小能客服
            } else if (action.equals(context.getPackageName() + ".kjb.xiaoneng")) {
                DebugFlags.openConsultation(context, true, 0, "");
                // 分享
            } else if (action.equals(context.getPackageName() + ".kjb.share")) {
                // Without the "bundle" extra nothing is shared; individual keys missing from it
                // come back as null strings.
                Bundle extraBundle = intent.getBundleExtra("bundle");
                if (extraBundle != null) {
                    String shareTitle = extraBundle.getString("shareTitle");
                    String shareUrl = extraBundle.getString("shareUrl");
                    String shareTitleImgUrl = extraBundle.getString("shareTitleImgUrl");
                    String shareText = extraBundle.getString("shareText");

                    // The application context is passed on, shareUrl fills three argument
                    // positions, and the two trailing texts come from string resources.
                    ShareHelper.share(context.getApplicationContext(), shareTitle, shareUrl, shareText, shareTitleImgUrl, "", shareUrl,
                            context.getString(R.string.kjb_exe_text_kjb_des), context.getString(R.string.kjb_self_app_name), shareUrl);
                }
                // 播放直播
            } else if (action.equals(context.getPackageName() + ".kjb.livingsdk")) {
                Bundle extraBundle = intent.getBundleExtra("bundle");
                if (extraBundle != null) {
                    String startTime = extraBundle.getString("LivingSDK_StartTime");
                    String liveId = extraBundle.getString("LivingSDK_liveId");
                    // Bundle.getInt returns 0 for an absent class or teacher id and getBoolean
                    // returns false for an absent VIP flag, so startLiving still runs with those
                    // defaults.
                    int courserId = extraBundle.getInt("LivingSDK_classId");
                    int teacherId = extraBundle.getInt("LivingSDK_teacherId");
                    boolean isSkuVip = extraBundle.getBoolean("LivingSDK_isSkuVip");
                    extraBundle.getString("LivingSDK_teacher_img");
                    String videoTtile = extraBundle.getString("LivingSDK_title");
                    CourseNavigator.startLiving(context, startTime, liveId, courserId, teacherId, isSkuVip, "", videoTtile);
                }
                // 暖场
            }  else if (action.equals(context.getPackageName() + ".kjb.CallWarFirstActivity")) {
                EverydayExerciseHelper.startWarmUp(context);
                // 考期修改
            } else if (action.equals(context.getPackageName() + ".kjb.ExamTimeActivity")) {
                ExamTimeHelper.openExamTime(context);
            }
        }

    }
}
