package com.evdanix.xn;

import android.content.Context;

import com.evdanix.video.utils.ShareUtil;

/**
 * The customer-service pages' saved values (sku, scene, position, user...): the app's "config"
 * preferences of ShareUtil, read also as getStrData.
 */
public class XnPreferenceUtil extends ShareUtil {

    public static String getStrData(Context context, String mykey, String defaultValue) {
        return getStringData(context, mykey, defaultValue);
    }
}
