/*
 * Performs the living SDK's one-time setup from an Application, in order: it syncs the debug flag,
 * initializes ApplicationsHelper, then the Gensee VOD site, the file save path and the system time
 * helper. Entrance reads ApplicationsHelper.context() when it dispatches remote calls.
 */
package com.evdanix.living_sdk.core;

import android.app.Application;
import android.content.Context;

import com.evdanix.living_sdk.R;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.core.helper.DevelopHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.living_sdk.core.util.FileUtils;
import com.gensee.common.GenseeConfig;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;

public class LivingInitializer {
    public static void init(Application application) {
        Context context = application.getApplicationContext();
        // The debug flag is synced from the context before any other step runs.
        DevelopHelper.syncIsDebug(context);//设置是否debug
        initApplication(application);
        initGenSee(context);
        initFileSystem(context);
        initSystemTime();
    }

    private static void initApplication(Application application) {
        ApplicationsHelper.getInstance().init(application);
    }

    private static void initFileSystem(Context context) {
        FileUtils fileUtils = new FileUtils();
        //设置图片保存路径，不可以删除
        fileUtils.initSavePath(context, 1);
    }

    private static void initSystemTime() {
        //手机系统时间同步
        SystemTimeHelper.getInstance();
    }

    private static void initGenSee(Context context) {
        // The result callback ignores its arguments, so a failed Gensee init is not reported here.
        VodSite.init(context.getApplicationContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {

            }
        });
        // The app name comes from the SDK's own string resource, and document data is set to
        // non-PNG.
        GenseeConfig.setAppName(context.getResources().getString(R.string.app_name));
        GenseeConfig.isDocDataPng = false;
    }
}
