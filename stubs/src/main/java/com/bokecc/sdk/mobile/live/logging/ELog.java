// Stand-in for the CC (bokecc) live SDK's logger (com.bokecc.sdk.mobile.live.logging.ELog; the SDK's
// binary is not served here): writes to android.util.Log under the given tag, or the class's simple name.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public class ELog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }
}
