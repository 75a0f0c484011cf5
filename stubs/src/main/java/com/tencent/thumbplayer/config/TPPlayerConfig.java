// Stand-in for Tencent ThumbPlayer's global config (com.tencent.thumbplayer.config.TPPlayerConfig; the SDK's binary is not served here): the
// device guid, platform number and host app version the player reports. No guid or platform is configured in
// this build (empty / 0); the app version is read from the package manager.
package com.tencent.thumbplayer.config;

import android.content.Context;
import android.content.pm.PackageManager;

public class TPPlayerConfig {

    private static String guid = "";
    private static int platform;

    public static String getGuid() {
        return guid;
    }

    public static int getPlatform() {
        return platform;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
