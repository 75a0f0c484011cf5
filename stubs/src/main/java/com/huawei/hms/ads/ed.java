// Stand-in for Huawei Ads (com.huawei.hms.ads.ed, an obfuscated name that no published release has): the
// SDK's log facade, written to android.util.Log.
package com.huawei.hms.ads;

import android.util.Log;

public class ed {

    public static void V(String tag, String format, Object... args) {
        Log.v(tag, String.format(format, args));
    }

    public static void Code(String tag, String message) {
        Log.i(tag, message);
    }
}
