package com.evdanix.duiabang.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.duiba.broadcast.PushBroadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.view.LivingActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.server.ServerStandIn;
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
 * room (Gensee), where a line typed and sent passes moderation, goes out on the room's public chat and, handed back
 * by it, shows in the room's chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiBoAlertDialogActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ActivityController<LivingActivity> room;

    @After
    public void tearDown() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        LVDataTransfer.getInstance().resetLVData();
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // the live room the reminder opened is not built
        }
    }

    @Test
    public void aLivePushOpensTheReminderWhichOpensTheLiveRoom() {
        openRoomFromPush();
    }

    // a phone's screen of 1080 x 1920, which the room reads to size itself
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    @Test
    public void aLineTypedAndSentInTheRoomShowsInItsChat() throws Exception {
        // the classroom API's moderation passes the line
        String verdict = "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"0\"}";
        for (String host : new String[]{"ketang.api.test.learnhub.example", "ketang.api.learnhub.example"}) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/living/check4Yundun");
            Files.createDirectories(answer.getParent());
            Files.write(answer, verdict.getBytes(StandardCharsets.UTF_8));
        }
        try (ServerStandIn server = ServerStandIn.start(data.getRoot().toPath())) {
            Intent started = openRoomFromPush();
            Application app = RuntimeEnvironment.getApplication();
            // the system's sticky connectivity broadcast for a wifi network, which the room waits for
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(wifi);
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
            room = Robolectric.buildActivity(LivingActivity.class, started).setup();
            ShadowLooper.idleMainLooper();
            LivingActivity activity = room.get();
            Host.layOut(activity);
            View decor = activity.getWindow().getDecorView();

            EditText input = decor.findViewById(R.id.ev_input_chat);
            Host.tap(input);
            input.setText("老师好");
            // the send button comes up with the keyboard or the emoji panel
            Host.tap(decor.findViewById(R.id.iv_right_upemoji));
            View send = decor.findViewById(R.id.iv_right_send);
            waitFor(() -> { Host.layOut(activity); return send.isShown(); });
            Host.tap(send);
            // the room's public chat hands the line back from this viewer's name
            String line = LVDataTransfer.getInstance().getLvData().username + ": 老师好";
            waitFor(() -> { Host.layOut(activity); return Host.shownText(decor, line) != null; });
            // the line passed moderation and went out on the room's public chat, which hands it back to the room
            assertEquals(1, Host.appRequests(server, "/living/check4Yundun").size());
            assertNotNull(Host.shownText(decor, line));
        }
    }

    private Intent openRoomFromPush() {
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
        assertEquals(LivingActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }
}
