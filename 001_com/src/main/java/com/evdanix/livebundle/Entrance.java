/*
 * Static entry points that turn a Bundle of launch extras into an APPLivingVodBean and pass it to
 * APPLivingVodHelper. jumpToliving reads literal keys such as "id", "liveId" and "skuId", takes
 * login state from UserInfoHelper, and ends in jumpLivingSDK. toRecord reads the Args keys,
 * decides login from a positive USER_ID, and ends in jumpLivingHuiFang. Both build up the bean's
 * actions step by step, and whether action 512 was set decides whether 2048 is added next to 1024.
 * init and toLiving have empty bodies.
 */
package com.evdanix.livebundle;

import android.content.Context;
import android.os.Bundle;

import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;

import unnamed.UserInfoHelper;

/**
 * 说明： 入口
 */
public class Entrance {

    public static void init() {
    }

    public static void jumpToliving(Context context, Bundle bundle) {
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        // User fields are filled only for a logged-in user; otherwise only isLogin is set and the
        // user id, picture and name keep the bean's defaults.
        if (UserInfoHelper.isLogin()) {
            appLivingVodBean.isLogin = UserInfoHelper.isLogin();
            appLivingVodBean.userID = (int) UserInfoHelper.getUserId();
            appLivingVodBean.picUrl = bundle.getString("userImage");
            appLivingVodBean.username = bundle.getString("username");
            // This replaces the UserInfoHelper id assigned above, so userID ends up as the
            // bundle's "userId", which Bundle.getInt returns as 0 when the key is missing.
            appLivingVodBean.userID =  bundle.getInt("userId") ;
            appLivingVodBean.studentId = (int) UserInfoHelper.getUserId() ;
            // Action 512 and the course name are set only for a logged-in user whose bundle has
            // isSkuvip true; courseId is set again from the same "id" key further down in every
            // case.
            if (bundle.getBoolean("isSkuvip")) {
                appLivingVodBean.setAction(512);
                appLivingVodBean.courseId = bundle.getInt("id") ;
                appLivingVodBean.courseName = bundle.getString("title");
            }
        } else {
            appLivingVodBean.isLogin = false;
        }
        appLivingVodBean.setAction(16);
        appLivingVodBean.classID = bundle.getInt("id");
        appLivingVodBean.courseId =  bundle.getInt("id");
        appLivingVodBean.startTime = bundle.getString("startTime");
        appLivingVodBean.endTime = bundle.getString("endTime");
        appLivingVodBean.teacherId = (bundle.getString("teacherId"));
        String liveId;
        // A livetype of 1 selects action 64 and any other value, including a missing key (0),
        // selects 32; in the 64 branch the string concatenation turns a missing liveId into the
        // text "null", while the 32 branch keeps null.
        if (bundle.getInt("livetype") == 1) {
            appLivingVodBean.setAction(64);
            liveId = "" + bundle.getString("liveId");
        } else {
            appLivingVodBean.setAction(32);
            liveId = bundle.getString("liveId");
        }
        appLivingVodBean.liveId = (liveId);
        appLivingVodBean.title = (bundle.getString("title"));
        appLivingVodBean.skuID =  bundle.getInt("skuId");
        appLivingVodBean.skuName = bundle.getString("skuNmae");
        // For example, a logged-in VIP ends with 1024 only, while a guest or a non-VIP gets both
        // 1024 and 2048.
        if (appLivingVodBean.containAction(512)) {
            appLivingVodBean.setAction(1024);
        } else {
            appLivingVodBean.setAction(1024);
            appLivingVodBean.setAction(2048);
        }
        //总控入口
        appLivingVodBean.setAction(1);
        APPLivingVodHelper.jumpLivingSDK(appLivingVodBean);
    }


    public static void toLiving(Context context) {

    }

    public static void toRecord(Context context, Bundle bundle) {
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        // Login is inferred only from the passed id: a missing USER_ID reads as 0, so the bean is
        // marked logged out and userID is not set.
        if (bundle.getInt(Args.USER_ID) >0) {
            appLivingVodBean.isLogin = true;
            appLivingVodBean.userID = (bundle.getInt(Args.USER_ID));
        } else {
            appLivingVodBean.isLogin = false;
        }
        appLivingVodBean.setAction(4);
        appLivingVodBean.classID = (bundle.getInt(Args.CLASS_ID));
        appLivingVodBean.startTime = (bundle.getString(Args.START_TIME));
        appLivingVodBean.endTime = bundle.getString(Args.END_TIME);
        appLivingVodBean.vodccRecordId = (bundle.getString(Args.BACK_ID));
        appLivingVodBean.teacherId = (bundle.getString(Args.TEACHER_ID));
        appLivingVodBean.teacherName = (bundle.getString(Args.TEACHER_NAME));
        appLivingVodBean.paperId = (bundle.getString(Args.PAPER_ID));
        // courseId is first read as a long from COURDER_ID, and the VIP branch below overwrites it
        // with the int value of CLASS_ID.
        appLivingVodBean.courseId = (bundle.getLong(Args.COURDER_ID));
        if (bundle.getInt(Args.LIVE_TYPE) == 1) {
            appLivingVodBean.setAction(64);
            appLivingVodBean.vodPlayUrl = (bundle.getString(Args.VOD_PLAY_URL));
            appLivingVodBean.vodccLiveId = (bundle.getString(Args.VOD_POST_CHAT_ID));
        } else {
            appLivingVodBean.setAction(32);
            appLivingVodBean.vodPlayUrl = (bundle.getString(Args.VOD_POST_CHAT_ID));
            appLivingVodBean.vodPostChatID = (bundle.getString(Args.VOD_PLAY_URL));
        }
        appLivingVodBean.title =(bundle.getString(Args.TITLE));
        appLivingVodBean.skuID =(bundle.getInt(Args.SKU_ID));
        appLivingVodBean.skuName= (bundle.getString(Args.SKU_NAME));
        // Action 512 needs both a positive USER_ID and IS_VIP true, so a bundle without a user id
        // never takes the VIP path even when it is flagged VIP.
        if (appLivingVodBean.isLogin && bundle.getBoolean(Args.IS_VIP)) {
            appLivingVodBean.setAction(512);
            appLivingVodBean.courseName= (bundle.getString(Args.TITLE));
            appLivingVodBean.courseId =(bundle.getInt(Args.CLASS_ID));
        }
        if (appLivingVodBean.containAction(512)) {
            appLivingVodBean.setAction(1024);
        } else {
            appLivingVodBean.setAction(1024);
            appLivingVodBean.setAction(2048);
        }
        // Unlike jumpToliving, this path never sets action 1 before handing the bean over.
        APPLivingVodHelper.jumpLivingHuiFang(appLivingVodBean);
    }


}
