/*
 * Turns Bundle arguments into a LivingVodBean and hands it to LivingVodHelper, which opens either
 * a live room (jumpToliving) or a playback (toRecord). As an Atlas IRemote, call parses the action
 * as an integer and dispatches to initPermission, toRecord or jumpToliving. Both dispatched jump
 * methods use ApplicationsHelper.context() and answer the callback with null. Each jump method
 * first calls initPermission with the Args.ENV string, so LivingCreater is configured before the
 * bean is built. Login state is inferred from a positive user id.
 */
package com.evdanix.livebundle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.core.permission.LivingCreater;
import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.middleware.livebundle.Args;
import com.evdanix.middleware.livebundle.LiveSKIP;

/**
 * 直播sdk的入口
 */

public class Entrance implements IRemote {
    /**
     * Empty body, so calling it has no effect.
     */
    public static void init(){

    }
    /**
     * 跳到直播
     * @param context
     */
    public static void toLiving(Context context){
        // Starts LivingSDKActivity with no extras, so that activity gets neither a bean nor an
        // environment from here.
        Intent intent = new Intent(context, LivingSDKActivity.class);
        context.startActivity(intent);
    }
    public static void initPermission(String env) {
        // Configures LivingCreater from the env string alone, using the application context rather
        // than the caller's; env is null when the Bundle has no Args.ENV entry.
        LivingCreater.init(ApplicationsHelper.context(), new LivingCreater.LivingBuilder()
                .setApi_env(env)//可以传看什么环境  还是 env
                .build());
    }

    /**
     * 跳到直播
     * @param context
     */
    public static void jumpToliving(Context context, Bundle bundle) {
        initPermission(bundle.getString(Args.ENV));
        LivingVodBean livingVodBean = new LivingVodBean();
        // Bundle.getInt yields 0 for a missing key, so an absent userId counts as logged out: 0 or
        // -1 gives isLogin false and leaves userID unset.
        int userId = bundle.getInt("userId");
        if (userId > 0) {
            livingVodBean.isLogin = true;
            livingVodBean.userID = userId;
        } else {
            livingVodBean.isLogin = false;
        }

        // Action 16 starts the live path, where toRecord starts with 4.
        livingVodBean.setAction(16);//必选！
        livingVodBean.classID = bundle.getInt("id");
        livingVodBean.startTime = bundle.getString("startTime");
        livingVodBean.endTime = bundle.getString("endTime");


        if (livingVodBean.isLogin) {
            livingVodBean.picUrl = bundle.getString("userImage");
            livingVodBean.username = bundle.getString("username");
            // Re-reads the same userId as above and copies it into studentId, so both ids match
            // for a logged-in user.
            livingVodBean.userID = bundle.getInt("userId");
            livingVodBean.studentId = livingVodBean.userID;
        }

        // Livetype 1 selects action 64, and any other value, including a missing key read as 0,
        // selects 32. In the 64 branch the "" + concatenation turns a missing liveId into the text
        // "null", while the other branch leaves it null.
        if (bundle.getInt("livetype") == 1) {
            livingVodBean.setAction(64);//必选 从PPT跳入直播间与从直播跳入直播间
            livingVodBean.liveId ="" +bundle.getString("liveId");
        } else {
            livingVodBean.setAction(32);//必选
            livingVodBean.liveId = bundle.getString("liveId");
        }
        livingVodBean.title = (bundle.getString("title"));
        livingVodBean.skuID = (bundle.getInt("skuId"));
        livingVodBean.skuName = (bundle.getString("skuNmae"));

        //如果是vip
        if (livingVodBean.isLogin && bundle.getBoolean("isSkuvip")) {
            // VIP counts only when logged in; the course id and name then reuse the class id and
            // title.
            livingVodBean.setAction(512);
            livingVodBean.courseId = bundle.getInt("id");
            livingVodBean.courseName = bundle.getString("title");
        }
        // Both branches call setAction(1024), and only beans without 512, meaning non-VIP or
        // logged out, also get 2048.
        if (livingVodBean.containAction(512)) {
            livingVodBean.setAction(1024);//必选
        } else {
            livingVodBean.setAction(1024);//必选
            livingVodBean.setAction(2048);//必选
        }
        // Action 1 is added last and only on the live path; toRecord never sets it.
        livingVodBean.setAction(1);//必选
        LivingVodHelper.jumpLivingSDK(context, livingVodBean);

    }

    /**
     * 跳到回访
     * @param context
     * @param bundle
     */
    public void toRecord(Context context,Bundle bundle){
        // Same structure as jumpToliving, but it reads Args keys, starts with action 4 and ends in
        // jumpLivingHuiFang.
        initPermission(bundle.getString(Args.ENV));
        LivingVodBean livingVodBean = new LivingVodBean();
        int userId = bundle.getInt(Args.USER_ID);
        if (userId > 0) {
            livingVodBean.isLogin = true;
            livingVodBean.userID = userId;
        } else {
            livingVodBean.isLogin = false;
        }

        livingVodBean.setAction(4);//必选！
        livingVodBean.classID = bundle.getInt(Args.CLASS_ID);
        livingVodBean.startTime = bundle.getString(Args.START_TIME);
        livingVodBean.endTime = bundle.getString(Args.END_TIME);


        // Livetype 1 (action 64) fills vodPlayUrl and vodccLiveId; any other value (action 32)
        // fills vodPlayUrl and vodPostChatID instead.
        if (bundle.getInt(Args.LIVE_TYPE) == 1) {
            livingVodBean.setAction(64);//必选 从PPT跳入直播间与从直播跳入直播间
            livingVodBean.vodPlayUrl = bundle.getString(Args.VOD_PLAY_URL);
            livingVodBean.vodccLiveId = bundle.getString(Args.VOD_POST_CHAT_ID);
        } else {
            livingVodBean.setAction(32);//必选
            livingVodBean.vodPlayUrl = bundle.getString(Args.VOD_POST_CHAT_ID);
            livingVodBean.vodPostChatID = bundle.getString(Args.VOD_PLAY_URL);
        }
        livingVodBean.title = (bundle.getString(Args.TITLE));
        livingVodBean.skuID = (bundle.getInt(Args.SKU_ID));
        livingVodBean.skuName = (bundle.getString(Args.SKU_NAME));



        //如果是vip
        if (livingVodBean.isLogin && bundle.getBoolean(Args.IS_VIP)) {
            livingVodBean.setAction(512);
            livingVodBean.courseName = bundle.getString(Args.TITLE);
            livingVodBean.courseId = bundle.getInt(Args.CLASS_ID);
        }
        // Same rule as the live path: 1024 always, plus 2048 only when 512 was not set.
        if (livingVodBean.containAction(512)) {
            livingVodBean.setAction(1024);//必选
        } else {
            livingVodBean.setAction(1024);//必选
            livingVodBean.setAction(2048);//必选
        }

        LivingVodHelper.jumpLivingHuiFang(context, livingVodBean);
    }

    /**
     * Uses the Bundle only for ENV and to test whether USER_ID is positive; every other field is a
     * literal. Because 512 is always set here, the containAction check always takes the 1024
     * branch.
     */
    public void testToRecord(Context context,Bundle bundle){
        initPermission(bundle.getString(Args.ENV));
        LivingVodBean livingVodBean = new LivingVodBean();
        int userId = bundle.getInt(Args.USER_ID);
        if (userId > 0) {
            livingVodBean.isLogin = true;
            livingVodBean.userID = (11325666);
        } else {
            livingVodBean.isLogin = false;
        }

        livingVodBean.setAction(4);//必选！
        livingVodBean.classID = (2366);
        livingVodBean.startTime = ("19:00");
        livingVodBean.endTime = ("21:30");

        livingVodBean.setAction(32);//必选
        livingVodBean.vodPlayUrl = ("4b1e979bf6544ea2969690098c499766");
        livingVodBean.vodPostChatID = ("1c26e505bb6e42a1b44113eb090dd417");
        livingVodBean.title = ("前导课");
        livingVodBean.skuID = (1);
        livingVodBean.skuName = ("null");
        livingVodBean.setAction(512);
        livingVodBean.courseName = ("前导课");
        livingVodBean.courseId = (26054L);
        if (livingVodBean.containAction(512)) {
            livingVodBean.setAction(1024);//必选
        } else {

            livingVodBean.setAction(2048);//必选
        }

        LivingVodHelper.jumpLivingHuiFang(context, livingVodBean);
    }
    @Override
    public Bundle call(String action, Bundle args, IRemoteTransactor.IResponse callback) {
        // The action must be a decimal string, or parseInt throws NumberFormatException before the
        // callback is answered. Unknown codes match no branch but are still answered.
        int skip = Integer.parseInt(action);
        if (skip == LiveSKIP.INIT_ENV) {
            initPermission(args.getString(Args.ENV));
        } else if (skip == LiveSKIP.RECORD) {
            toRecord(ApplicationsHelper.context(), args);
        } else if (skip == LiveSKIP.LIVING) {
            jumpToliving(ApplicationsHelper.context(), args);
        }
        // The callback receives null, and the method returns null, for every code that parses.
        callback.OnResponse(null);
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aInterface, Bundle bundle) {

        // Only Entrance.class is served, as a new instance on each request; any other interface
        // gets null.
        if (aInterface == Entrance.class) {
            return (T) new Entrance();
        }
        return null;
    }
}
