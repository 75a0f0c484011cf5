// Stand-in for the CC (bokecc) small-class SDK's logger (com.bokecc.sskt.base.util.Log2; the SDK's binary is
// not served here): writes to android.util.Log.
package com.bokecc.sskt.base.util;

import android.util.Log;

public class Log2 {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
