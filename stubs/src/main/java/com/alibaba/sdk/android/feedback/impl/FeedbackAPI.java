// Stand-in for Alibaba Baichuan feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI; not
// served here): the feedback service is not present. Settings are accepted, the unread count is
// reported as an error, opening the feedback page does nothing, and there is no feedback activity.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {

    // The SDK's feedback page while it is shown; never shown here.
    public static Activity activity;

    public static void init(Application application, String appKey) {
    }

    public static void setBackIcon(int iconResId) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(final IUnreadCountCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-1, "feedback is not available");
            }
        });
    }
}
