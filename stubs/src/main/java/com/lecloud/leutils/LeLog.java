// Stand-in for the LeCloud SDK's LeLog (com.lecloud.leutils.LeLog; the SDK's binary is not served here): debug, info and error logging, written to
// android.util.Log.
package com.lecloud.leutils;

import android.util.Log;

public class LeLog {

    public static void dPrint(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void ePrint(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void ePrint(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
