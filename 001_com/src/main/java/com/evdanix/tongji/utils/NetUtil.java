/*
 * Reports whether a network connection exists by passing the context to
 * NetWorkUtils.hasNetWorkConection and returning its answer unchanged.
 */
package com.evdanix.tongji.utils;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * 网络状态，同 NetWorkUtils。
 */
public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }
}
