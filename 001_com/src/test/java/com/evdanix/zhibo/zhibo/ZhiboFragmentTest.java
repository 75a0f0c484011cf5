/*
 * Robolectric tests that drive ZhiboFragment against a ServerStandIn that serves answer files laid
 * out as host/method/path in a temporary folder. Each test writes its answers before open()
 * attaches the fragment to HostActivity. child() waits for a tab fragment to appear among the
 * page's child fragments, and todayList() waits until the today list holds both sessions.
 * HostActivity keeps the session passed to jumpLiving so a test can check which live room was
 * opened. setUp answers findRecent with an empty list, and tearDown destroys the host, clears the
 * stored subscription for session 71 and closes the server.
 */
package com.evdanix.zhibo.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.zhibo.bean.Msgdesc;
import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhibo.jinqi.JinqiFragment;
import com.evdanix.zhibo.zhibo.today.TodayFragment;
import com.facebook.drawee.backends.pipeline.Fresco;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.server.ServerStandIn;
import unnamed.SharedPreferenceHelper;
import unnamed.ZhiboLiveHelper;

/**
 * The older live-show page: its today tab lists the sessions the live host gives for the SKU (on now
 * first) and a session that is on goes to the host's live room; an upcoming session's subscribe button
 * subscribes at the live host and marks the session subscribed; the recent tab shows its no-data picture for an empty answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboFragmentTest {

    /** The host screen of the page: it opens the live room and recordings the page hands it. */
    public static class HostActivity extends FragmentActivity
            implements ZhiboFragment.LivingJumpListener, ZhiboFragment.RecordJumpListener, ZhiboFragment.WebMessageJumpListener {
        /**
         * The session last handed to jumpLiving; it stays null until a row that is on now is
         * clicked.
         */
        VideoList living;

        @Override
        public void jumpLiving(VideoList liveItem) {
            living = liveItem;
        }

        @Override
        public void jumpRecord(VideoList videoList) {
        }

        @Override
        public void jumpWebMessage(Msgdesc msgdesc) {
        }
    }

    /**
     * Two sessions for the today tab: 71 with states 0 (the upcoming one the subscribe test taps)
     * and 72 with states 1. The tests expect 72 in the first row even though it is listed second.
     */
    private static final String TODAY = "{\"state\":0,\"resInfo\":["
            + "{\"id\":71,\"title\":\"Cost accounting\",\"teacherName\":\"Ms. Lin\",\"startDate\":1700000000000,"
            + "\"startTime\":\"21:00\",\"endTime\":\"22:00\",\"states\":0,\"subscribeNum\":40,\"trueSubscribeNum\":12,\"liveId\":\"live-71\"},"
            + "{\"id\":72,\"title\":\"Tax basics\",\"teacherName\":\"Mr. Wu\",\"startDate\":1700000000000,"
            + "\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":1,\"subscribeNum\":55,\"liveId\":\"live-72\"}]}";

    /**
     * Fresh for each test; it is both the server's answer root and the place answer() writes to.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<HostActivity> host;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = ServerStandIn.start(data.getRoot().toPath());
        // Every test gets an empty recent list; each test writes its own findToday answer.
        answer("live/findRecent", "{\"state\":0,\"resInfo\":[]}");
    }

    @After
    public void tearDown() throws IOException {
        // host stays null when a test fails before open() runs.
        if (host != null) {
            host.pause().stop().destroy();
        }
        // The subscribe test stores a subscribed mark for session 71 under the current SKU in
        // shared preferences, and preferences outlive a test, so the mark is cleared here.
        SharedPreferenceHelper.saveBooleanData(ZhiboLiveHelper.getSkuId() + "_71_IS_SUBSCRIBE", false);
        server.close();
    }

    private void answer(String path, String body) throws IOException {
        // For example, answer("live/findToday", TODAY) writes live.example/POST/live/findToday
        // under the temporary folder.
        Path file = data.getRoot().toPath().resolve("live.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    private ZhiboFragment open() {
        // setup() brings the host to resumed, and commitNow attaches the fragment synchronously,
        // so its view exists when open() returns.
        host = Robolectric.buildActivity(HostActivity.class).setup();
        ZhiboFragment page = ZhiboFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * The tab fragments are added later, so the method waits first; the AssertionError is reached
     * only if the fragment is gone by the time of the search.
     */
    private <T extends Fragment> T child(ZhiboFragment page, Class<T> type) throws InterruptedException {
        waitFor(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private StickyListHeadersListView todayList(ZhiboFragment page) throws InterruptedException {
        TodayFragment today = child(page, TodayFragment.class);
        StickyListHeadersListView list = today.getView().findViewById(com.evdanix.zhibo.R.id.today_lv);
        // Two rows, one per session in TODAY; the list's pull header is not counted in the
        // adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void aSessionOnNowOpensTheHostsLiveRoom() throws Exception {
        answer("live/findToday", TODAY);
        ZhiboFragment page = open();
        StickyListHeadersListView list = todayList(page);

        ListAdapter rows = list.getAdapter();
        assertEquals(72, ((VideoList) rows.getItem(0)).getId());
        assertEquals(71, ((VideoList) rows.getItem(1)).getId());
        // The recorded requests serve as the failure message, so a miss shows what the page
        // actually asked for.
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/live/findToday"));

        // the list's pull header is row 0, the first session row 1
        list.getWrappedList().performItemClick(null, 1, 1);

        // Clicking a session that is on now must reach jumpLiving with that session, whose liveId
        // names the room.
        assertNotNull(host.get().living);
        assertEquals("live-72", host.get().living.getLiveId());
    }

    @Test
    public void subscribingToAnUpcomingSessionAsksTheLiveHost() throws Exception {
        answer("live/findToday", TODAY);
        // The fragment posts getSubscribeNum when subscribing, so the request needs an answer
        // file.
        answer("live/getSubscribeNum", "{\"state\":0,\"resInfo\":41}");
        ZhiboFragment page = open();
        StickyListHeadersListView list = todayList(page);
        // Kept before the tap so the assertion checks the same adapter item the page marks
        // subscribed.
        VideoList upcoming = (VideoList) list.getAdapter().getItem(1);
        // Lays out the window so shownText can find the title by its visible text.
        testsupport.Host.layOut(host.get());
        View title = testsupport.Host.shownText(host.get().getWindow().getDecorView(), "Cost accounting");

        // the session row's state button, beside its title
        testsupport.Host.tap(((View) title.getParent().getParent()).findViewById(com.evdanix.zhibo.R.id.kuaiji_item_zhuangtai));
        // The subscription is stored asynchronously after the answer arrives, so the test waits
        // for the stored mark.
        waitFor(() -> ZhiboLiveHelper.isSubscribe("71"));

        assertTrue(upcoming.isSubscribe());
        assertTrue(ZhiboLiveHelper.isSubscribe("71"));
        assertTrue(appRequests(server).toString(), appRequests(server).toString()
                .contains("/live/getSubscribeNum liveCourseId=71&type=0"));
    }

    @Test
    public void anEmptyRecentListShowsTheNoDataPicture() throws Exception {
        answer("live/findToday", TODAY);
        ZhiboFragment page = open();
        // The kuaiji_bt_jinqi button switches the page to its recent tab, which adds the
        // JinqiFragment.
        page.getView().findViewById(com.evdanix.zhibo.R.id.kuaiji_bt_jinqi).performClick();
        JinqiFragment recent = child(page, JinqiFragment.class);
        // The recent tab's view and its empty answer both arrive later, so the test waits for the
        // no-data picture to show.
        waitFor(() -> recent.getView() != null
                && recent.getView().findViewById(com.evdanix.zhibo.R.id.jin_frg_tu).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, recent.getView().findViewById(com.evdanix.zhibo.R.id.jin_frg_tu).getVisibility());
        // The other picture stays gone, so only the no-data picture is visible.
        assertEquals(View.GONE, recent.getView().findViewById(com.evdanix.zhibo.R.id.jin_frg_tu_net).getVisibility());
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/live/findRecent"));
    }
}
