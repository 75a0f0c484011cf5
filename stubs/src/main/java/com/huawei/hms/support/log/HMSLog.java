// Stand-in for Huawei HMS push (com.huawei.hms.support.log.HMSLog): the SDK's log facade, written to
// android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
