/*
 * Static logging helpers that pass a message to android.util.Log under one fixed tag; since DEBUG
 * is a false constant, every call currently does nothing.
 */
package com.android.duia.courses.customize.banner.util;

import android.util.Log;

/**
 * desc : 日志工具类
 */
public class LogUtils {
    public static final String TAG = "banner_log";

    // 是否是DEBUG模式
    private static final boolean DEBUG = false;

    /**
     * Logs at debug level through Log.d, exactly like d, not at verbose level.
     */
    public static void v(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (DEBUG)
            Log.e(TAG, msg);
    }

    public static void i(String msg) {
        if (DEBUG)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }

    public static void w(String msg) {
        if (DEBUG)
            Log.w(TAG, msg);
    }
}
