/*
 * Turns a Message into a callback by checking the "state" int in its Bundle. State 0 calls
 * onSuccess with msg.what and the bundle. Any other state calls onFail with "stateInfo", or a
 * default text when that is empty.
 */
package com.evdanix.video.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 接口返回操作
 */

public class ServerHandler extends Handler {

    public void onSuccess(int key, Bundle message) {

    }

    public void onFail(String info) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // Bundle.getInt returns 0 for a missing key, so a message without "state" counts as
        // success.
        int state = bundle.getInt("state");
        if (state == 0) {
            onSuccess(msg.what, bundle);
        } else {
            String stateInfo = bundle.getString("stateInfo");
            if (TextUtils.isEmpty(stateInfo)) {
                onFail("失败");
            } else {
                onFail(stateInfo);
            }
        }
    }
}
