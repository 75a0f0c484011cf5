package com.evdanix.xn;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * Screen and network helpers of the customer-service pages.
 */
public class XnScreenUtil {

    public static boolean hasNetWorkConection(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }
}
