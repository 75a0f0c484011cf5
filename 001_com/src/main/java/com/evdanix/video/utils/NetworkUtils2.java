package com.evdanix.video.utils;

import android.content.Context;
import android.os.Handler;

/**
 * The older video pages' connectivity check ({@code isNetworkAvailable}): the app's {@link unnamed.NetworkUtil2};
 * their WeChat share of a course link is {@link SSXUtils#shareToWechat(Context, String, String, Handler)}.
 */
public class NetworkUtils2 extends unnamed.NetworkUtil2 {

    public static void shareToWechat(Context context, String title, String url, Handler handler) {
        SSXUtils.shareToWechat(context, title, url, handler);
    }
}
