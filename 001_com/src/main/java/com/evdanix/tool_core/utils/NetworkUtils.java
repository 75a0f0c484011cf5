/*
 * Answers connectivity questions, delegating to NetWorkUtils with the globally held application
 * context when no Context is given; only the mobile-data check reads ConnectivityManager directly.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.library.duia_utils.NetWorkUtils;

import unnamed.AppContextHolder5;

/**
 * 网络状态（不传 Context 时用应用 Context），同 NetWorkUtils。
 */
public class NetworkUtils {

    public static boolean isConnected() {
        return NetWorkUtils.hasNetWorkConection(AppContextHolder5.context());
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(AppContextHolder5.context());
    }

    public static boolean isWifiConnected(Context context) {
        return NetWorkUtils.hasWifiConnection(context);
    }

    // 当前是否为移动数据连接
    public static boolean isMobileData(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for an active, connected network of TYPE_MOBILE; a missing service or no
        // active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
