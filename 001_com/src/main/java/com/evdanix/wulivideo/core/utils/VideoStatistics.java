package com.evdanix.wulivideo.core.utils;

import android.content.Context;

import com.evdanix.frame.SkuHelper;
import com.umeng.analytics.MobclickAgent;

/** Counts each start of a short video, per sku, as the app's other play events are counted. */
public class VideoStatistics {

    public static void onShotVideoStart(Context context) {
        MobclickAgent.onEvent(context, SkuHelper.getSkuId(context) + "shortvideo_start");
    }
}
