/*
 * Each test agrees to privacy, starts the server on a temporary folder and writes canned answers
 * for topic/top-list and topic/g-t-list with answer. The home page is opened from the Intent that
 * ForumNavigation.startForumHomeActivity starts. The private waitFor then advances the main looper
 * and sleeps until the list or a title appears. The tests check the rows and top-3 list and the
 * order of the two requests. They also check the topic ids that tapped rows pass to
 * TopicDetailActivity, and that the message dot follows the current SkuHelper sku. SKU_ID_CURRENT
 * is shared state, saved before the test and restored after it.
 */
package com.evdanix.duiba.luntan.forumhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.eventbus.CustomerServiceNewMessageEvent;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiba.luntan.forumhome.view.ForumHomeFragment;
import com.evdanix.duiba.luntan.forumhome.view.ForumHomePageFragment;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ForumNavigation;

/**
 * The forum home, opened as the app opens it (ForumNavigation.startForumHomeActivity): its first
 * tab loads the most-liked topics, then the topic list, and shows the topics the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumHomeActivityTest {

    /**
     * Each test's answer files live in their own folder, removed after the test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // The server reads its answers from the same root that answer writes to.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theHomeTabListsTheTopicsTheServerSends() throws Exception {
        // A single most-liked topic, which the first tab's top-3 list must show as its only item.
        answer("topic/top-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":90,\"title\":\"Most liked\",\"content\":\"Pass in one go\",\"type\":0,"
                + "\"user\":{\"id\":7,\"username\":\"Zhao\"},\"upNum\":120}]}");
        // Two topics for the main list. With the header not counted, the list must reach exactly 2
        // rows.
        answer("topic/g-t-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":101,\"title\":\"Exam tips\",\"content\":\"Read the syllabus\",\"type\":0,"
                + "\"user\":{\"id\":9,\"username\":\"Lin\"},\"replyNum\":3,\"viewNum\":10},"
                + "{\"id\":100,\"title\":\"Exam dates\",\"content\":\"June and December\",\"type\":0,"
                + "\"user\":{\"id\":8,\"username\":\"Wu\"},\"replyNum\":1,\"viewNum\":4}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startForumHomeActivity(caller);
        // The Intent comes from the app's own navigation call, so the activity starts with
        // whatever extras that call adds.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ForumHomeActivity.class.getName(), intent.getComponent().getClassName());

        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class, intent).setup().visible().get();
        // The list or its adapter can still be null before the fragment has built it, so both are
        // checked before counting.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.sq_item_fragment_forum_main_page_list_rv);
            return list != null && list.getAdapter() != null && topics(list) == 2;
        });
        RecyclerView list = activity.findViewById(R.id.sq_item_fragment_forum_main_page_list_rv);
        // The requests the server saw are the failure message, which shows what was asked if the
        // count is wrong.
        assertEquals(appRequests(server).toString(), 2, topics(list));
        // The home fragment is looked up by its class name as the tag, and the first tab is taken
        // from its pager adapter's fragment list.
        ForumHomeFragment home = (ForumHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ForumHomeFragment.class.getName());
        ForumHomePageFragment firstTab = (ForumHomePageFragment) home.getForumVPAdapter().getForumVPAdapterFragmentList().get(0);
        RecyclerView top3 = firstTab.getForumListTop3RV();
        assertEquals(appRequests(server).toString(), 1, top3.getAdapter().getItemCount());
        String requests = appRequests(server).toString();
        // The top list must be asked for before the topic list: its path must appear earlier in
        // the recorded requests.
        assertTrue(requests, requests.indexOf("topic/top-list") < requests.indexOf("topic/g-t-list"));
    }

    @Test
    public void aTopicRowOpensItsTopicWithOrWithoutPictures() throws Exception {
        // An empty top list leaves only the two list topics on screen.
        answer("topic/top-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[]}");
        answer("topic/g-t-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":101,\"title\":\"My desk\",\"content\":\"Two photos\",\"type\":0,"
                + "\"imgs\":[\"a.png\",\"b.png\"],\"user\":{\"id\":9,\"username\":\"Lin\"}},"
                + "{\"id\":100,\"title\":\"Exam dates\",\"content\":\"June and December\",\"type\":0,"
                + "\"user\":{\"id\":8,\"username\":\"Wu\"}}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startForumHomeActivity(caller);
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> {
            Host.layOut(activity);
            return Host.shownText(screen, "Exam dates") != null;
        });

        android.widget.TextView pictureTopic = Host.shownText(screen, "My desk");
        // The pictures' RecyclerView is looked up under the title's parent, so it belongs to the
        // "My desk" row. Its two images must give two laid-out children.
        RecyclerView pictures = ((View) pictureTopic.getParent()).findViewById(R.id.lt_item_topic_list_topic_imgs_rv);
        assertTrue("the pictures are shown", pictures.isShown() && pictures.getChildCount() == 2
                && pictures.getChildAt(0).getWidth() > 0 && pictures.getChildAt(0).getHeight() > 0);
        // The tap must start TopicDetailActivity with topic id 101 as a long extra under the key
        // from TopicDetailLauncher.getTOPIC_ID().
        Host.tap(pictureTopic);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101L, opened.getLongExtra(TopicDetailActivity.TopicDetailLauncher.getTOPIC_ID(), 0));
        // The row without pictures opens its own topic, id 100, the same way.
        Host.tap(Host.shownText(screen, "Exam dates"));
        assertEquals(100L, shadowOf(activity).getNextStartedActivity().getLongExtra(TopicDetailActivity.TopicDetailLauncher.getTOPIC_ID(), 0));
    }

    @Test
    public void aNewMessageCountStaysWithTheSkuItCameIn() throws Exception {
        answer("topic/top-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[]}");
        answer("topic/g-t-list", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[]}");
        // The current sku is global, so it is saved here and restored in finally.
        int skuBefore = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        try {
            SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
            // A count of 2 is posted while sku 1 is current. A home opened under sku 2 must show
            // no dot, and one opened under sku 1 again must show it.
            EventBus.getDefault().post(new CustomerServiceNewMessageEvent(2));
            SkuHelper.INSTANCE.setSKU_ID_CURRENT(2);
            assertFalse("no new message for the other exam", messageDotShown());
            SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
            assertTrue("the new message of its own exam", messageDotShown());
        } finally {
            SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuBefore);
        }
    }

    /**
     * A new home page is opened on each call, so the dot reflects the current sku at the moment
     * the page is created. The dot counts as shown only if it is visible and has a nonzero width
     * and height.
     */
    private static boolean messageDotShown() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumNavigation.startForumHomeActivity(caller);
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        Host.layOut(activity);
        View dot = activity.findViewById(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv);
        return dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0;
    }

    // the list's rows, without the header it gets once loaded
    private static int topics(RecyclerView list) {
        // For example, 3 adapter items with 1 header give 2 topics. The cast assumes the list's
        // adapter is a BaseQuickAdapter.
        return list.getAdapter().getItemCount() - ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
    }

    /**
     * Same mapping as in the collect test: the base URL plus path is stored under the folder as
     * host/POST followed by the URL's path.
     */
    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs; the
    // refresh layout starts its refresh after a short delay, so the main looper's clock moves on too.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 20 ms each and stops as soon as the condition holds.
        // It does not fail on its own; the assertions after it report a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Idling advances the main looper's clock by 20 ms so that delayed posts run, while
            // the sleep gives the io threads real time to answer.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle runs whatever was posted after the last check.
        ShadowLooper.idleMainLooper();
    }
}
