/*
 * Builds OpenLiveActivity against ServerStandIn answers written under a temporary folder and
 * checks its list pages: the today page's row for a live that is on, the replay page's row leading
 * to the replay screen, and the no-data state. setUp gives findRecent and findLivePlayBack empty
 * answers that tests overwrite as needed; listPage finds a page fragment by its type, and the
 * local waitFor idles the main looper while polling. Taps start activities that are read from the
 * started-activity queue of AppContextHolder5's context, and LVDataTransfer carries the live ids,
 * so tearDown resets both.
 */
package com.evdanix.openlive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.openlive.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.view.LivingActivity;
import duia.living.sdk.record.play.view.RecordActivity;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import unnamed.AppContextHolder5;

/**
 * The open-live list: its "today" page shows the lives the live host gives for the SKU, and
 * tapping a live that is on opens the live room for its live id (LivingAutoJumper through the
 * app's live helper); a page whose answer has no lives shows the no-data state.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLiveActivityTest {

    /**
     * A fresh folder for each test, read by ServerStandIn and written by answer().
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Null until a test builds the page, which tearDown checks.
     */
    private ActivityController<OpenLiveActivity> page;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Fresco is initialized before any activity is built, as Fresco requires before its views
        // are inflated.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = ServerStandIn.start(data.getRoot().toPath());
        // Default empty answers for the other pages' requests; a test that needs replay rows
        // writes findLivePlayBack again, replacing this file. findToday has no default, so each
        // test writes its own.
        answer("live/findRecent", "{\"state\":0,\"resInfo\":[]}");
        answer("live/findLivePlayBack", "{\"state\":0,\"resInfo\":[]}");
    }

    @After
    public void tearDown() throws IOException {
        if (page != null) {
            page.pause().stop().destroy();
        }
        // LVDataTransfer is a singleton, so its live data is cleared after the page is destroyed,
        // keeping one test's liveId and actions out of the next test's asserts.
        LVDataTransfer.getInstance().resetLVData();
        // Drains every intent left in the started-activity queue, so a later test's
        // nextStartedActivity does not return a screen started here.
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // screens started and not taken by the test are dropped
        }
        server.close();
    }

    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("live.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    private OpenLivePageFragment todayPage() {
        return listPage(1);
    }

    /**
     * Looks up the fragment hosted in ol_content_fl, then among its child fragments for an
     * OpenLivePageFragment whose getMType() equals type; the today page is type 1 and the replay
     * test uses type 3. No match fails the test with an AssertionError naming the type instead of
     * returning null.
     */
    private OpenLivePageFragment listPage(int type) {
        Fragment list = page.get().getSupportFragmentManager().findFragmentById(R.id.ol_content_fl);
        for (Fragment child : list.getChildFragmentManager().getFragments()) {
            if (child instanceof OpenLivePageFragment && ((OpenLivePageFragment) child).getMType() == type) {
                return (OpenLivePageFragment) child;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and running the main looper's pending tasks each time,
     * so it gives up silently after about 250 x 20 ms = 5 s; the assertions that follow report the
     * timeout.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aLiveOnTodayOpensTheLiveRoom() throws Exception {
        // One live with states 1, operator company 2 and liveId "live-31"; its row should show
        // "进入直播" and lead to LivingActivity.
        answer("live/findToday", "{\"state\":0,\"resInfo\":[{\"id\":31,\"title\":\"Tax basics\",\"teacherName\":\"Mr. Wu\","
                + "\"startDate\":1700000000000,\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":1,"
                + "\"operatorCompany\":2,\"liveId\":\"live-31\"}]}");
        page = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        OpenLivePageFragment today = todayPage();
        RecyclerView rows = today.mListRv;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Laying out at 1080 x 1920 makes the RecyclerView bind its first rows so getChildAt(0)
        // has a view.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/live/findToday"));

        View row = rows.getChildAt(0);
        assertNotNull(row);
        assertEquals("Tax basics", ((TextView) row.findViewById(R.id.ol_live_title_tv)).getText().toString());
        assertEquals("进入直播", ((TextView) row.findViewById(R.id.ol_live_action_tv)).getText().toString());

        // The click goes to the row's ol_open_live_click_v view, not to the row itself.
        row.findViewById(R.id.ol_open_live_click_v).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent room = nextStartedActivity(AppContextHolder5.context());
        // Other screens may be started before the live room, so intents are skipped until one
        // names LivingActivity; if none does, room ends null and the next assert fails.
        while (room != null && !LivingActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = nextStartedActivity(AppContextHolder5.context());
        }
        assertNotNull(room);
        // The live id is checked on the LVDataTransfer singleton's data, which tearDown resets.
        assertEquals("live-31", LVDataTransfer.getInstance().getLvData().liveId);
        assertTrue(LVDataTransfer.getInstance().getLvData().containAction(32));
    }

    @Test
    public void aReplayOpensTheReplayPageWhichClosesWhenCCRefusesIt() throws Exception {
        // One replay with operator company 1 and three CC ids; ccliveId should become the intent's
        // record_playurl extra and ccPlaybackId the shared vodccRecordId, as the asserts below
        // check.
        answer("live/findLivePlayBack", "{\"state\":0,\"resInfo\":[{\"id\":32,\"title\":\"Tax review\",\"teacherName\":\"Mr. Wu\","
                + "\"startDate\":1700000000000,\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":2,"
                + "\"operatorCompany\":1,\"ccliveId\":\"cc-room-8\",\"recordRoomId\":\"cc-live-8\",\"ccPlaybackId\":\"cc-rec-8\"}]}");
        // Today's page gets an empty answer so only the replay page has a row.
        answer("live/findToday", "{\"state\":0,\"resInfo\":[]}");
        page = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        OpenLivePageFragment replays = listPage(3);
        RecyclerView rows = replays.mListRv;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.ol_open_live_click_v).performClick();

        Intent replay = nextStartedActivity(AppContextHolder5.context());
        while (replay != null && !RecordActivity.class.getName().equals(replay.getComponent().getClassName())) {
            replay = nextStartedActivity(AppContextHolder5.context());
        }
        assertNotNull(replay);
        assertEquals("cc-room-8", replay.getStringExtra("record_playurl"));
        assertEquals("cc-rec-8", LVDataTransfer.getInstance().getLvData().vodccRecordId);

        // The replay page binds the CC replay kit, which logs in with the replay's ids; CC's
        // replay service cannot be reached (its stand-in refuses the login), so the kit closes
        // the page with "播放失败,请重新进入".
        ActivityController<RecordActivity> record = Robolectric.buildActivity(RecordActivity.class, replay).setup();
        // The replay page is built from the very intent the tap started, so it receives the same
        // extras; it finishing marks that the login was refused.
        waitFor(record.get()::isFinishing);
        assertTrue(record.get().isFinishing());
        // The toast uses a custom view, so its text is read from tv_toast inside that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("播放失败,请重新进入", toast.getText().toString());
        // This controller is not the page field, so it is destroyed here instead of in tearDown.
        record.pause().stop().destroy();
    }

    @Test
    public void aDayWithoutLivesShowsNoData() throws Exception {
        answer("live/findToday", "{\"state\":0,\"resInfo\":[]}");
        page = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        OpenLivePageFragment today = todayPage();
        // The text view is looked up on each poll because it exists only once the loading layout
        // shows its state text.
        waitFor(() -> today.mLoadingLayout.findViewById(R.id.cet_loadding_exception_text_tv) != null);

        TextView state = today.mLoadingLayout.findViewById(R.id.cet_loadding_exception_text_tv);
        assertNotNull(state);
        assertEquals("无数据", state.getText().toString());
        // While no data is shown the refresh view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, today.mRefreshView.getVisibility());
    }
}
