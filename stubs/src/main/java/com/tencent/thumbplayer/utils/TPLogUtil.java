// Stand-in for Tencent ThumbPlayer's logger (com.tencent.thumbplayer.utils.TPLogUtil; the SDK's binary is not served here): writes to
// android.util.Log.
package com.tencent.thumbplayer.utils;

import android.util.Log;

public class TPLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
