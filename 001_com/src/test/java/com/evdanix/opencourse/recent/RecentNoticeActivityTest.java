/*
 * Drives RecentNoticeActivity for SKU 7 against a local ServerStandIn whose answers are files
 * written under the test's temporary folder, then checks the RecyclerView's rows, the requests the
 * app made and the empty state. Each test writes its answers first, builds the activity with
 * setup(), and polls with Host.waitFor until the adapter or the state layout has caught up, since
 * the list fills only after the requests are answered. The server and any built page belong to one
 * test and are closed in tearDown, page first.
 */
package com.evdanix.opencourse.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.opencourse.R;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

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

import standin.server.ServerStandIn;

/**
 * The open classes' recent notices: the coming days' classes of the SKU, each day under its date;
 * without an answer (and without today's classes from the home page) the page says there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentNoticeActivityTest {

    /**
     * A fresh folder for each test; ServerStandIn serves answers from it and answer() writes into
     * it, so one test's answers never reach another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Set only once a test builds the page; stays null otherwise, which tearDown checks.
     */
    private ActivityController<RecentNoticeActivity> page;

    @Before
    public void setUp() throws IOException {
        // The privacy agreement is recorded before the server starts and before any page is built.
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // A test that failed before building the page leaves page null, so the lifecycle is only
        // wound down when there is one; the page is torn down before the server closes.
        if (page != null) {
            page.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void theComingClassesAreListedUnderTheirDays() throws Exception {
        // Midnight of 4 March 2031 in the default time zone, with milliseconds cleared so
        // startDate is an exact day start; march5 adds 24 x 3600 x 1000 = 86,400,000 ms.
        Calendar day = Calendar.getInstance();
        day.set(2031, Calendar.MARCH, 4, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long march4 = day.getTimeInMillis();
        long march5 = march4 + 24L * 3600 * 1000;
        // Two classes on 4 March and one on 5 March. The list puts a date row before each day's
        // classes, so it reaches 3 + 2 = 5 rows: index 0 "03月04日", 1 Tax basics, 2 Ledgers, 3
        // "03月05日", 4 Vouchers.
        answer("live/findRecent", "{\"state\":0,\"resInfo\":["
                + "{\"id\":31,\"title\":\"Tax basics\",\"teacherName\":\"Mr. Wu\",\"startDate\":" + march4
                + ",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":0,\"subscribeNum\":12},"
                + "{\"id\":32,\"title\":\"Ledgers\",\"teacherName\":\"Ms. Lin\",\"startDate\":" + march4
                + ",\"startTime\":\"20:00\",\"endTime\":\"21:00\",\"states\":0,\"subscribeNum\":3},"
                + "{\"id\":33,\"title\":\"Vouchers\",\"teacherName\":\"Ms. Lin\",\"startDate\":" + march5
                + ",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":0,\"subscribeNum\":5}]}");

        // The SKU id travels as the long extra "skuId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentNoticeActivity.class)
                .putExtra("skuId", 7L);
        page = Robolectric.buildActivity(RecentNoticeActivity.class, intent).setup();
        RecyclerView list = page.get().findViewById(R.id.rlv_recent_notice);
        // Waits until all five rows exist; checking earlier would see an empty or partial adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/live/findRecent"));
        assertNotNull(list.getAdapter());
        assertEquals(5, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 x 1920 makes the RecyclerView create its child views;
        // without it getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView firstDay = list.getChildAt(0).findViewById(R.id.tv_recent_notice_content_title);
        assertEquals("03月04日", firstDay.getText().toString());
        TextView secondDay = list.getChildAt(3).findViewById(R.id.tv_recent_notice_content_title);
        assertEquals("03月05日", secondDay.getText().toString());
        TextView firstClass = list.getChildAt(1).findViewById(R.id.tv_course_name);
        assertEquals("Tax basics", firstClass.getText().toString());
    }

    @Test
    public void theHomePagesClassesAreListedOnceAfterComingBack() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2031, Calendar.MARCH, 4, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long march4 = day.getTimeInMillis();
        // One day before 4 March, for the class that findToday returns.
        long march3 = march4 - 24L * 3600 * 1000;
        // findRecent gives one class on 4 March and findToday one on 3 March; with a date row per
        // day the list holds 2 headers + 2 classes = 4 rows.
        answer("live/findRecent", "{\"state\":0,\"resInfo\":["
                + "{\"id\":31,\"title\":\"Tax basics\",\"teacherName\":\"Mr. Wu\",\"startDate\":" + march4
                + ",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":0,\"subscribeNum\":12}]}");
        answer("live/findToday", "{\"state\":0,\"resInfo\":["
                + "{\"id\":30,\"title\":\"Audit day\",\"teacherName\":\"Ms. Lin\",\"startDate\":" + march3
                + ",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":0,\"subscribeNum\":4}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentNoticeActivity.class)
                .putExtra("skuId", 7L);
        page = Robolectric.buildActivity(RecentNoticeActivity.class, intent).setup();
        RecyclerView list = page.get().findViewById(R.id.rlv_recent_notice);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        // leaving and coming back asks for the home page's classes again; they stay listed once
        page.pause().resume();
        // The first findToday request came with the first setup and the second with the resume, so
        // a count of two shows the reload happened.
        waitFor(() -> appRequests(server, "/live/findToday").size() == 2);
        // A pause of about one second lets any further request or list update land, so the counts
        // below catch a third request or a class listed twice.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(2, appRequests(server, "/live/findToday").size());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutAnAnswerThePageSaysThereAreNoClasses() throws Exception {
        // No answer() call here, so neither findRecent nor findToday has an answer file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentNoticeActivity.class)
                .putExtra("skuId", 7L);
        page = Robolectric.buildActivity(RecentNoticeActivity.class, intent).setup();
        ProgressFrameLayout state = page.get().findViewById(R.id.state_layout);
        // The request log in the assert message below shows what was asked when the empty state
        // does not appear.
        waitFor(state::isEmpty);

        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/live/findRecent"));
        assertTrue(state.isEmpty());
        TextView title = state.findViewById(R.id.text_title);
        assertEquals("今日无课", title.getText().toString());
    }

    /**
     * Writes the body where ServerStandIn looks for a POST to ketang.api.learnhub.example/<path>:
     * host, method, then path under the folder root. Parent directories are created first, and
     * writing the same path again replaces the earlier answer.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
