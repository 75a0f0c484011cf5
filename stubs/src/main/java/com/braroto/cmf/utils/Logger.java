// Stand-in for the player SDK's Logger (com.braroto.cmf.utils.Logger, part of the LeCloud player SDK; the SDK's binary is not served here): logging with an optional
// format string, written to android.util.Log.
package com.braroto.cmf.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "cmf";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
