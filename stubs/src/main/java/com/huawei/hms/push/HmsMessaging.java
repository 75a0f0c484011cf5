// Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessaging): push registers nothing here; turning push on
// or off and topic (un)subscription give failed Tasks.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {

    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> turnOnPush() {
        return Task.unavailable();
    }

    public Task<Void> turnOffPush() {
        return Task.unavailable();
    }

    public Task<Void> subscribe(String topic) {
        return Task.unavailable();
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.unavailable();
    }
}
