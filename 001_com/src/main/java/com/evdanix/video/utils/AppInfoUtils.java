package com.evdanix.video.utils;

import android.content.Context;

/**
 * The older video pages' app facts: the app type is the one the host gave the video module
 * ({@link VideoUtils#getAppType()}), as the share and upload links carry it.
 */
public class AppInfoUtils {
    private static AppInfoUtils instance;

    public static AppInfoUtils getInstance() {
        if (instance == null) {
            instance = new AppInfoUtils();
        }
        return instance;
    }

    public int getAppType(Context context) {
        return VideoUtils.getInstence().getAppType();
    }
}
