package com.evdanix.guide.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.guide.event.GuideShowLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The guide's login receiver, registered by GuideManager.init for the app's login and logout
 * broadcasts: once the user is logged in the guide's login prompt is not shown any more, after a
 * logout it may show again.
 */
public class LoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((context.getPackageName() + ".loginSuccess").equals(action)) {
            EventBus.getDefault().post(new GuideShowLoginEvent(GuideShowLoginEvent.GuideShowLoginType.FORBID_SHOW));
        } else if ("duia.login.outside.logout.success".equals(action)) {
            EventBus.getDefault().post(new GuideShowLoginEvent(GuideShowLoginEvent.GuideShowLoginType.ALLOW_SHOW));
        }
    }
}
