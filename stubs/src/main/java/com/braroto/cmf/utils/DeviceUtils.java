// Stand-in for the player SDK's DeviceUtils (com.braroto.cmf.utils.DeviceUtils, part of the LeCloud player SDK; the SDK's binary is not served here): the device's
// model name and Android version, from android.os.Build. Apps may no longer read the IMEI, so there is none.
package com.braroto.cmf.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {

    public static String getIMEI(Context context) {
        return null;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
