// Stand-in for the LeCloud SDK's DataUtils (com.lecloud.leutils.DataUtils; the SDK's binary is not served here): the device facts the SDK
// reports: its id (the Android id), model, brand, Android version, the connected Wi-Fi's SSID and a UUID of the install (kept in
// preferences).
package com.lecloud.leutils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DataUtils {

    public static String generateDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    /** The SSID as Android gives it (in quotes when it is UTF-8), or "" when there is no Wi-Fi connection. */
    public static String getSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getAndroidId(Context context) {
        return generateDeviceId(context);
    }

    /** A random UUID made on first use and kept for the install. */
    public static synchronized String getUUID(Context context) {
        SPHelper sp = new SPHelper(context, "lecloud_uuid");
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.putString("uuid", uuid);
        }
        return uuid;
    }

    /** The value, or "" for null. */
    public static String getData(String data) {
        return data == null ? "" : data;
    }
}
