package com.evdanix.duiabang.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.evdanix.posters.ui.PosterWebActivity;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * A notice push that the user opens (JPush's NOTIFICATION_OPENED to the manifest's JiGuangReceiver): the app comes
 * up, the notice is looked up among the pushed messages and counted, and it opens in the poster web page, which shows
 * its title and closes by its back icon.
 */
@RunWith(RobolectricTestRunner.class)
public class JiGuangReceiverTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void anOpenedNoticePushOpensTheNotice() throws Exception {
        // Two messages are served; only the second, id 7 with appAdManageId 11, matches the push's
        // messageId 7 and ad id 11.
        answer("GET/app/ad/getAppPushMsgs", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":6,\"appAdManageId\":10,\"type\":2,\"jumpType\":1,\"title\":\"模考报名\"},"
                + "{\"id\":7,\"appAdManageId\":11,\"type\":2,\"jumpType\":1,\"title\":\"报名开始\",\"topTitle\":\"报名开始\","
                + "\"displayType\":1,\"jumpButtonText\":\"立即报名\",\"jumpButtonColor\":\"#FF7043\",\"jumpButtonFontColor\":\"#FFFFFF\"}]}");
        answer("POST/app/ad/appAdPushMsgStatistics", "{\"code\":0,\"message\":\"ok\"}");
        Application app = RuntimeEnvironment.getApplication();
        // The category and package are the app's own, so the manifest's receiver matches the
        // broadcast.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"ad\":\"{\\\"id\\\":11,\\\"messageId\\\":7}\"}");

        app.sendBroadcast(push);
        // A one-element array holds the match because a lambda can assign to an array element but
        // not to a local variable.
        Intent[] notice = new Intent[1];
        Host.waitFor(() -> {
            for (Intent next; (next = Host.nextStartedActivity(app)) != null; ) {
                if (PosterWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    notice[0] = next;
                }
            }
            return notice[0] != null;
        });

        // If no poster screen opened, the message shows the push-message requests the server
        // received.
        assertNotNull(Host.appRequests(server, "getAppPushMsgs").toString(), notice[0]);
        assertEquals("报名开始", ((com.evdanix.posters.model.PosterBean) notice[0].getSerializableExtra("poster_data")).getTitle());

        // the notice's page shows its title, and its back icon closes it
        PosterWebActivity page = org.robolectric.Robolectric.buildActivity(PosterWebActivity.class, notice[0]).setup().get();
        Host.layOut(page);
        assertNotNull(Host.shownText(page.getWindow().getDecorView(), "报名开始"));
        Host.tap(page.findViewById(com.evdanix.posters.R.id.poster_web_back));
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    private void answer(String path, String body) throws IOException {
        // Every answer goes under the advert host's folder, at the method and path given.
        Path file = data.getRoot().toPath().resolve("advert-api.example/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
