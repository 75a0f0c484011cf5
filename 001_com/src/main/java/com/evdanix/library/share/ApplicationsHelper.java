/*
 * Holds the process Application for static access. The class initializer fetches it by reflection
 * from the ActivityThread object returned by AndroidHacks. context() falls back to the value
 * passed to init() when that reflected result is null.
 */
package com.evdanix.library.share;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Description: 获取 Android 中不通过 Context 获得 Application 的 “魔法” 代码.
 */
public class ApplicationsHelper {
    @SuppressLint("StaticFieldLeak")
    private static final Application CURRENT;

    static {
        try {
            Object activityThread = AndroidHacks.getActivityThread();
            CURRENT = (Application) activityThread.getClass().getMethod("getApplication").invoke(activityThread);
        } catch (Throwable e) {
            // Any failure aborts class initialization, so the first use of this class fails and
            // later uses cannot load it.
            throw new IllegalStateException(
                    "Can not access Application context by magic code, boom!", e);
        }
    }

    public static Application context() {
        return CURRENT == null ? mApplication : CURRENT;
    }


    private static ApplicationsHelper mInstance;
    private static Application mApplication;
    public static ApplicationsHelper getInstance(){
        if (mInstance == null){
            synchronized (ApplicationsHelper.class){
                if (mInstance == null){
                    mInstance = new ApplicationsHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application){
        mApplication = application;
    }
}
