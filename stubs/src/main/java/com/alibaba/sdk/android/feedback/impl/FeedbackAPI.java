// Stand-in for the Alibaba Bailian feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI; no registry
// serves the SDK). The feedback service is not reachable from this build: there are never unread replies, and
// opening the feedback screen does nothing, so its activity stays null.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import org.json.JSONObject;

public class FeedbackAPI {

    public static Activity activity;

    private static int backIcon;
    private static JSONObject appExtInfo;

    public static void init(Application application, String appKey) {
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public static void openFeedbackActivity() {
    }
}
