package com.evdanix.wulivideo.core.utils;

import android.content.Context;

import unnamed.MemberInfoFacade;
import com.umeng.analytics.MobclickAgent;

/** Counts each start of a short video, per sku, as the app's other play events are counted. */
public class VideoStatistics {

    public static void onShotVideoStart(Context context) {
        MobclickAgent.onEvent(context, MemberInfoFacade.getSkuId(context) + "shortvideo_start");
    }
}
