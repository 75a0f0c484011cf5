/*
 * Each test agrees to privacy, starts the server on a temporary folder and sets user id 1001.
 * answer writes a canned JSON body for topic/c-ts into that folder. The page is then opened from
 * the Intent that LunTanAppUtils.jumpCollectActivity starts, and waitFor lays it out until the
 * topic's title shows. The tests check the tab strip and pager and the uid in the request. They
 * also check that after recreate the list container holds one child, and that answers delivered
 * only after recreate still reach the turned page. tearDown resets the user id to -1.
 */
package com.evdanix.duiba.luntan.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ServerStandIn;

/**
 * 我的收藏, opened as the Me tab's row opens it (LunTanAppUtils.jumpCollectActivity): its tab strip names the four
 * collections over the pager, and the first page lists the collected topics the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Each test gets its own folder, which holds the answer files the server reads and is removed
     * after the test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // The server is started on the same root that answer writes its files into.
        server = ServerStandIn.start(data.getRoot().toPath());
        // UserHelper.INSTANCE is shared across tests; the id set here is the uid=1001 checked in
        // the request, and it is reset in tearDown.
        UserHelper.INSTANCE.setUSERID(1001);
    }

    @After
    public void tearDown() throws IOException {
        // The user id is reset before the server closes, so later tests do not run as user 1001.
        UserHelper.INSTANCE.setUSERID(-1);
        server.close();
    }

    @Test
    public void myCollectionsShowsItsFourTabsAndTheCollectedTopics() throws Exception {
        // One collected topic, id 70 with collectId 5. Its title, "Kept for later", is what
        // waitFor looks for.
        answer("topic/c-ts", "{\"state\":0,\"resInfo\":[{\"id\":70,\"collectId\":5,\"title\":\"Kept for later\","
                + "\"content\":\"Tax law notes\",\"type\":0,\"user\":{\"id\":8,\"username\":\"Wu\"}}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LunTanAppUtils.jumpCollectActivity(caller);
        // The test uses the Intent the helper actually started rather than building one, so the
        // page gets the same extras it gets from the Me tab.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), intent.getComponent().getClassName());
        MyCollectActivity page = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().visible().get();
        // The answer arrives asynchronously, so each round lays the page out again until the
        // title's row has been bound and shown.
        waitFor(() -> {
            layOut(page);
            return shownText(page.getWindow().getDecorView(), "Kept for later") != null;
        });

        NavigationTabStrip tabs = page.findViewById(R.id.fragent_mine_collect_navigationtabstrip);
        assertTrue(tabs.isShown() && tabs.getWidth() > 0 && tabs.getHeight() > 0);
        // The titles must come in this order, and the pager's count of 4 gives one page per title.
        assertArrayEquals(new String[]{"帖子", "活动", "辅材", "电台"}, tabs.getTitles());
        ViewPager pages = page.findViewById(R.id.fragent_mine_collect_vp);
        assertTrue(pages.isShown() && pages.getHeight() > 0);
        assertEquals(4, pages.getAdapter().getCount());
        // appRequests collects the requests the server saw for this path; the string also serves
        // as the failure message.
        String asked = appRequests(server, "topic/c-ts").toString();
        assertTrue(asked, asked.contains("uid=1001"));
    }

    @Test
    public void afterARotationMyCollectionsShowsItsListOnce() throws Exception {
        answer("topic/c-ts", "{\"state\":0,\"resInfo\":[{\"id\":71,\"collectId\":6,\"title\":\"Read on the train\","
                + "\"content\":\"Audit notes\",\"type\":0,\"user\":{\"id\":8,\"username\":\"Wu\"}}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LunTanAppUtils.jumpCollectActivity(caller);
        ActivityController<MyCollectActivity> controller =
                Robolectric.buildActivity(MyCollectActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible();

        // the phone is turned: the screen is made again and its fragment comes back from the saved state
        controller.recreate();

        // After recreate, controller.get() returns the new activity instance, which is the one
        // checked here.
        MyCollectActivity page = controller.get();
        waitFor(() -> {
            layOut(page);
            return shownText(page.getWindow().getDecorView(), "Read on the train") != null;
        });
        // A single child in the fragment container means that the fragment restored from saved
        // state and a freshly added one did not both end up there.
        ViewGroup collections = page.findViewById(R.id.lt_mycollection_fragment_layout);
        assertEquals(1, collections.getChildCount());
    }

    @Test
    public void theCollectionsAnsweredAfterARotationShowOnTheTurnedPage() throws Exception {
        answer("topic/c-ts", "{\"state\":0,\"resInfo\":[{\"id\":72,\"collectId\":7,\"title\":\"Saved on Monday\","
                + "\"content\":\"Audit notes\",\"type\":0,\"user\":{\"id\":8,\"username\":\"Wu\"}}]}");
        // a slow network: the tabs' requests go out only once the phone has been turned, and the other tabs' lists
        // are not answered (404)
        TestScheduler network = new TestScheduler();
        // Every Rx io scheduler becomes this TestScheduler, so no request runs until
        // triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            LunTanAppUtils.jumpCollectActivity(caller);
            ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().visible();
            controller.recreate();
            // The queued requests run only now, after the turn, so their answers must find the
            // recreated page.
            network.triggerActions();

            MyCollectActivity page = controller.get();
            waitFor(() -> {
                layOut(page);
                return shownText(page.getWindow().getDecorView(), "Saved on Monday") != null;
            });
            // This explicit assertion makes the test fail here if the title never appears.
            assertTrue(shownText(page.getWindow().getDecorView(), "Saved on Monday") != null);
        } finally {
            // Resetting in finally keeps a failing test from leaving the TestScheduler installed
            // for later tests' io work.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /**
     * The full URL is built from the app's base URL and stored as host/POST followed by the URL's
     * path under the folder. For a base URL with host H and path P, topic/c-ts is written to
     * root/H/POST/P/topic/c-ts.
     */
    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
