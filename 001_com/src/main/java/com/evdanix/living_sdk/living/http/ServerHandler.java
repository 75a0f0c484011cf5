package com.evdanix.living_sdk.living.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Hands a request's answer Bundle to its callbacks: state 0 is success, state 1 a network
 * failure (MyRequestCallBack), any other state the server's refusal with its stateInfo.
 */
public class ServerHandler extends Handler {
    public void onSuccess(int what, Bundle result) {
    }

    public void onException(int what, String stateInfo) {
    }

    public void onFail(String errStr) {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        int state = data.getInt("state");
        if (state == 0) {
            onSuccess(msg.what, data);
        } else if (state == 1) {
            onFail(data.getString("stateInfo"));
        } else {
            onException(msg.what, data.getString("stateInfo"));
        }
    }
}
