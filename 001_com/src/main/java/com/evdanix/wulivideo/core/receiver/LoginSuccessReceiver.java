/*
 * Listens for a broadcast whose "scheme" bundle names the login source, and only for a study login
 * posts a success LoginStateEvent with EventBusHelper.postSticky.
 */
package com.evdanix.wulivideo.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.tool_core.helper.EventBusHelper;

import unnamed.LoginStateEvent;

/**
 * 登录成功广播接收者
 */
public class LoginSuccessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundleExtra = intent.getBundleExtra("scheme");
        // Intents without that bundle are ignored, and a missing or different source posts
        // nothing.
        if(bundleExtra==null){
            return;
        }
        String login_source = bundleExtra.getString("LOGIN_SOURCE");
        if ("LOGIN_SOURCE_STUDY".equals(login_source)) {
            LoginStateEvent loginStateEvent = new LoginStateEvent();
            loginStateEvent.state = LoginStateEvent.STATE_SUCCESS;
            EventBusHelper.postSticky(loginStateEvent);
        }
    }
}
