package com.evdanix.modulevideo.utils;

import android.util.Log;

/**
 * Log output of the player; enable() tells callers that build longer messages whether logging is
 * on (it always is here).
 */
public class Debuger {
    private static final String LOG_TAG = "GSYVideoPlayer";

    public static boolean enable() {
        return true;
    }

    public static void printfLog(String tag, String log) {
        Log.i(tag, log == null ? "null" : log);
    }

    public static void printfLog(String log) {
        printfLog(LOG_TAG, log);
    }

    public static void printfError(String log) {
        Log.e(LOG_TAG, log == null ? "null" : log);
    }
}
