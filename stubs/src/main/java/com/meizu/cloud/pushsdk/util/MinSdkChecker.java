// Stand-in for the Meizu push SDK's MinSdkChecker (com.meizu.cloud.pushsdk.util.MinSdkChecker; the SDK is not served here): whether the
// platform can build the notification styles the project's notification builders set (Notification.Builder with its big styles).
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {

    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
