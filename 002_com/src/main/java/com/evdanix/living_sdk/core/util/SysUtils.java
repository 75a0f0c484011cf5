/*
 * Builds a device identifier, starting from the Wi-Fi MAC address (briefly switching Wi-Fi on if
 * needed) and using the telephony device id instead on API 23 and above or when no MAC is read; it
 * also converts dp to pixels.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * wifi相关工具类
 * 用于获取手机MAC地址
 */
public class SysUtils {
    /** 判断是否为6.0及以上版本（API 23及以上） */
    private static boolean checkIssdk() {
        // Build.VERSION.SDK is a string; if it does not parse, the level stays 0 and the check
        // reports false.
        int currentapiVersion = 0;
        try {
            currentapiVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return currentapiVersion >= 23 ? true : false;
    }
    /***
     * 获取mac地址，6.0获取不到时改用设备串号
     */
    public static String getMacStr(Context mContext){
    	String macStr=null;
    	macStr= getMacFromDevice(mContext, 3);
    	if(checkIssdk()){
            try {
                macStr=((TelephonyManager)mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                // Where the id may not be read (e.g. Android 10 and later) the MAC is kept.
            }
    	}
        if(macStr==null||TextUtils.isEmpty(macStr)){
           macStr=((TelephonyManager)mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
    	return macStr;
    }

    /** 尝试多次获取，防止第一次没获取到 */
    private static String getMacFromDevice(Context context, int tryCount) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macStr = tryGetMAC(wifi);
        // 开始尝试获取
        if ("".equals(macStr)) {
            boolean isWifiOpened = tryOpenMAC(wifi);
            // With tryCount 3, the reads happen at about 0, 100 and 200 ms, stopping at the first
            // non-empty result.
            for (int i = 0; i < tryCount; i ++) {
                // 如果第一次没拿到，后面的则延迟100毫秒
                if (i != 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                macStr = tryGetMAC(wifi);
                if (!"".equals(macStr)) {
                    // 获取到，立即返回
                    break;
                }
            }
            // 尝试完毕，关闭wifi
            if (isWifiOpened) {
                tryCloseMAC(wifi);
            }
        }
        return macStr;
    }

    /**
     * 尝试开启wifi
     *
     * @return true：由此方法开启了wifi,false:wifi本来已开启或正在开启
     */
    private static boolean tryOpenMAC(WifiManager wifi) {
        boolean isWifiOpened;
        int wifiState = wifi.getWifiState();
        if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
            isWifiOpened = false;
        } else {
            isWifiOpened = true;
            wifi.setWifiEnabled(true);
        }
        return isWifiOpened;
    }

    /**
     * 尝试关闭Wifi
     */
    private static void tryCloseMAC(WifiManager wifi) {
        wifi.setWifiEnabled(false);
    }

    /**
     * 尝试获取MAC
     */
    private static String tryGetMAC(WifiManager wifi) {
        WifiInfo info = wifi.getConnectionInfo();
        // Strips colons, trims and upper-cases the address, so aa:bb:cc:dd:ee:ff becomes
        // AABBCCDDEEFF; a null info or address yields null.
        String macStr = info == null || info.getMacAddress() == null ? null : info.getMacAddress().
                replaceAll(":", "").trim().toUpperCase();
        return macStr;
    }

    /**
     * dp转换px
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, so 15; at density 2.75 it gives 28.
        return (int) (dipValue * scale + 0.5f);
    }
}
