/*
 * Drives the my-replies page end to end against a ServerStandIn started on a temporary folder,
 * into which answer writes canned JSON bodies by host, method and path. The test opens the page
 * through the app's own navigation call, waits for the list to fill, lays it out, then checks each
 * row and the request the page sent. tearDown closes the server after each test.
 */
package com.evdanix.duiba.luntan.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.R;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;
import unnamed.ForumNavigation;

/**
 * My replies, opened as the app opens it (ForumNavigation.startMyReplyActivity): the page lists
 * the replies the forum server sends, newest first as sent, unread ones with their dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReplyActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // The server is started on the same root that answer writes into, so each test's bodies go
        // to its own fresh folder.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void listsTheRepliesTheServerSends() throws Exception {
        // Two replies: id 31 unread (isRead 0) and id 30 read (isRead 1); the list is expected to
        // keep this order, so row 0 is the unread one.
        answer("reply/f-m-replys", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":31,\"topicId\":5,\"replyContent\":\"Thanks, that helped\",\"duiaTopicTime\":\"2小时前\",\"isRead\":0},"
                + "{\"id\":30,\"topicId\":4,\"replyContent\":\"Same question here\",\"duiaTopicTime\":\"昨天\",\"isRead\":1}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startMyReplyActivity(caller);
        // The navigation call only records the started intent on the caller's shadow; the page is
        // then built from that same intent, so any extras the app adds reach it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MyReplyActivity.class.getName(), intent.getComponent().getClassName());

        MyReplyActivity activity = Robolectric.buildActivity(MyReplyActivity.class, intent).setup().get();
        // The list view itself may not exist yet, hence the null checks before reading its
        // adapter; the wait ends only once both replies are in.
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = list(activity);
        // The message lists the requests the app made, to show what went out if the adapter is
        // missing.
        assertNotNull(appRequests(server).toString(), list.getAdapter());
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0);
        assertEquals("Thanks, that helped",
                ((TextView) first.findViewById(R.id.activity_mine_reply_me_content_tv)).getText().toString());
        assertEquals("2小时前", ((TextView) first.findViewById(R.id.activity_mine_reply_me_time_tv)).getText().toString());
        // The unread first reply shows its dot; the read one hides it as INVISIBLE, not GONE, so
        // the row keeps the dot's space.
        assertEquals(View.VISIBLE, first.findViewById(R.id.activity_mine_reply_me_reddot_sdv).getVisibility());
        assertEquals(View.INVISIBLE,
                list.getChildAt(1).findViewById(R.id.activity_mine_reply_me_reddot_sdv).getVisibility());
        // Only the first recorded call to reply/f-m-replys is checked, for its path and its mid=0
        // parameter.
        assertTrue(appRequests(server).toString(), appRequests(server, "reply/f-m-replys").get(0).contains("reply/f-m-replys"));
        assertTrue(appRequests(server).toString(), appRequests(server, "reply/f-m-replys").get(0).contains("mid=0"));
    }

    /**
     * Looked up fresh on each call because the view can appear after setup; findViewById returns
     * null until then.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.fragment_mine_reply_rv);
    }

    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
