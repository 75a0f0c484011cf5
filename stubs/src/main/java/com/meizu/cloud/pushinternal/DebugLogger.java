// Stand-in for Meizu push (com.meizu.cloud.pushinternal.DebugLogger): the SDK's log facade, written to
// android.util.Log.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
