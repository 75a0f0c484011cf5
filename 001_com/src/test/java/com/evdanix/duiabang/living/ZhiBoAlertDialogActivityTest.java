package com.evdanix.duiabang.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.duiba.broadcast.PushBroadcast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;
import unnamed.AppContextHolder5;

/**
 * The live-start reminder: a live push that arrives while the app is in front (PushBroadcast relays it with its
 * bundle on "<package>_ZhiBo_start_action") opens the reminder, which names the class, and "去观看" opens the live
 * room.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiBoAlertDialogActivityTest {

    @After
    public void tearDown() {
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // the live room the reminder opened is not built
        }
    }

    @Test
    public void aLivePushOpensTheReminderWhichOpensTheLiveRoom() {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // the app is in front: a screen of it is shown
        Robolectric.buildActivity(android.app.Activity.class).setup();
        Bundle push = new Bundle();
        push.putString("cn.jpush.android.EXTRA", "{\"startTime\":\"20:00\",\"endTime\":\"21:00\",\"urlId\":\"u-77\","
                + "\"courseId\":\"31\",\"room\":\"room-9\",\"teacherId\":\"5\",\"className\":\"会计基础\"}");
        new PushBroadcast().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtras(push));
        ShadowLooper.idleMainLooper();

        Intent alert = nextStartedActivity(app);
        assertNotNull(alert);
        assertEquals(ZhiBoAlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        ZhiBoAlertDialogActivity activity = Robolectric.buildActivity(ZhiBoAlertDialogActivity.class, alert).setup().get();
        Host.layOut(activity);

        // not subscribed to this live: the "followed" wording
        assertNotNull(Host.shownText(activity.getWindow().getDecorView(), "您关注的直播《会计基础》已经开始了，现在去观看吗？"));
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "去观看"));

        Intent room = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(room);
    }
}
