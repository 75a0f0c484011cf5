package com.evdanix.video.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.video.utils.MyToast;

/**
 * The offline player's share handler: the WeChat share (and the forced-share pop-up) send 2184
 * when WeChat is missing or too old, which it tells the user, as the cache lists' handlers do.
 */
class ServerHandler2 extends Handler {
    private final Activity activity;

    ServerHandler2(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2184) {
            MyToast.showToast(activity.getApplicationContext(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", 0);
        }
    }
}
