// Stand-in for vivo push (com.vivo.push.PushClient): push registers nothing here. The device is reported as
// not supported, there is no reg id and no topic, and the calls do nothing; their listeners are
// never called.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

import java.util.ArrayList;
import java.util.List;

public class PushClient {

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public List<String> getTopics() {
        return new ArrayList<>();
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    public void turnOffPush(IPushActionListener listener) {
    }

    public void setTopic(String topic, IPushActionListener listener) {
    }

    public void delTopic(String topic, IPushActionListener listener) {
    }
}
