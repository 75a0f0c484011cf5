// Stand-in for Tencent ThumbPlayer's system info (com.tencent.thumbplayer.core.common.TPSystemInfo; the SDK's binary is not served here): the
// Android version and the device model.
package com.tencent.thumbplayer.core.common;

import android.os.Build;

public class TPSystemInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }
}
