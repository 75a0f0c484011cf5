/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports; both public checks share one lookup and give false when there is no manager or no
 * active network.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    // 是否有可用网络
    public static boolean hasNetWorkConection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is not yet connected still counts as no connection.
        return info != null && info.isConnected();
    }

    // 当前是否为 wifi 连接
    public static boolean hasWifiConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Any connected network of another type, such as mobile data, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
