/*
 * Opens ZhiboListActivity with answers for findRecent and findToday, each wrapped in a state-0
 * envelope under ketang.api.example/POST. In the first test, one class today (states 1) and one
 * recent class (states 0) give four rows. The list is laid out by hand so that the first three
 * rows can be read by position. In the second test, user 7 is logged in with calendar permissions
 * and taps 预约. The test then expects 已预约 and the count 13 from getSubscribeNum, and exactly one
 * booking request carrying liveCourseId=1 and userId=7. The login is reset in a finally block.
 */
package com.evdanix.duiabang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.signature.SignatureUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The live list: ZhiboListActivity holds the public-class list, which draws each day's header row and a row per
 * class with its title, time, bookings, teacher and the action its state gives (live: 上课, preview: 预约); a
 * logged-in user's 预约 books the class and the row shows it booked with the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theListDrawsADayHeaderAndTheClassRows() throws Exception {
        // This class has a teacherName, so its row shows that name; the class today has none.
        answer("live/findRecent", "[{\"id\":1,\"title\":\"Ledgers\",\"startDate\":200,\"startTime\":\"19:00\","
                + "\"endTime\":\"20:00\",\"subscribeNum\":12,\"teacherName\":\"Ms. Lin\",\"states\":0}]");
        // With no teacherName, row 1 shows the fallback teacher 对啊网老师.
        answer("live/findToday", "[{\"id\":3,\"title\":\"Tax basics\",\"startDate\":200,\"startTime\":\"18:00\","
                + "\"endTime\":\"19:00\",\"subscribeNum\":40,\"states\":1}]");

        ZhiboListActivity page = Robolectric.buildActivity(ZhiboListActivity.class).setup().get();
        RecyclerView list = page.findViewById(com.android.duia.courses.R.id.ssx_course_rv);
        // Both answers arrive asynchronously, so the test waits for the full count of four before
        // laying out.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // A 1080x4000 exact size is tall enough for the checked rows to get view holders.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(text(list, 0, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_date_header));
        // Position 1 is the class with states 1, so its action reads 上课 and the live indicator is
        // visible.
        View live = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tax basics", text(list, 1, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_title));
        assertEquals("18:00-19:00", text(list, 1, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_period));
        assertEquals("40人预约", text(list, 1, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_subscribe_num));
        assertEquals("对啊网老师", text(list, 1, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_teacher_name));
        assertEquals("上课", text(list, 1, com.android.duia.courses.R.id.ssx_course_iv_item_public_class_action));
        assertEquals(View.VISIBLE, live.findViewById(com.android.duia.courses.R.id.ssx_course_v_living_state).getVisibility());
        // Position 2 is the class with states 0, whose action reads 预约, with its own teacher's
        // name.
        assertEquals("Ledgers", text(list, 2, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_title));
        assertEquals("预约", text(list, 2, com.android.duia.courses.R.id.ssx_course_iv_item_public_class_action));
        assertEquals("Ms. Lin", text(list, 2, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_teacher_name));
        // The header holds a month-and-day date, so its text contains 月.
        assertTrue(text(list, 0, com.android.duia.courses.R.id.ssx_course_tv_item_public_class_date_header).contains("月"));
    }

    @Test
    public void aLoggedInUserBooksAClassWithItsButton() throws Exception {
        answer("live/findRecent", "[{\"id\":1,\"title\":\"Ledgers\",\"startDate\":200,\"startTime\":\"19:00\","
                + "\"endTime\":\"20:00\",\"subscribeNum\":12,\"teacherName\":\"Ms. Lin\",\"states\":0}]");
        // With no class today, Ledgers is the only class row, and the 预约 tapped below can only be
        // its button.
        answer("live/findToday", "[]");
        // The booking answer is the new count: the row goes from 12 to 13 bookings.
        answer("live/getSubscribeNum", "13");
        UserInfoEntity user = new UserInfoEntity();
        // The booking request must carry this id as userId.
        user.setId(7);
        user.setUsername("xiaoming");
        user.setMobile("13812345678");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // Both calendar permissions are granted before the page opens, so the booking runs with
        // them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        try {
            ZhiboListActivity page = Robolectric.buildActivity(ZhiboListActivity.class).setup().get();
            View root = page.getWindow().getDecorView();
            // The page is laid out again on each poll, because the rows appear only after the
            // answers arrive and must be laid out to be found.
            Host.waitFor(() -> {
                Host.layOut(page);
                return Host.shownText(root, "Ledgers") != null;
            });
            assertNotNull(Host.shownText(root, "12人预约"));

            Host.tap(Host.shownText(root, "预约"));
            Host.waitFor(() -> {
                Host.layOut(page);
                return Host.shownText(root, "已预约") != null;
            });

            assertNotNull(Host.shownText(root, "已预约"));
            assertNotNull(Host.shownText(root, "13人预约"));
            List<String> booked = Host.appRequests(server, "live/getSubscribeNum");
            // Exactly one booking request must have been made, and the log is shown if the count
            // differs.
            assertEquals(booked.toString(), 1, booked.size());
            assertTrue(booked.get(0), booked.get(0).contains("liveCourseId=1") && booked.get(0).contains("userId=7"));
        } finally {
            // The login is cleared even when an assertion fails, so no later test starts logged in
            // as user 7.
            LoginUserInfoHelper.getInstance().resetUserInfo();
        }
    }

    /**
     * This throws a NullPointerException if the row at that position has no laid-out view holder.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void answer(String path, String list) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.example/POST/" + path);
        Files.createDirectories(file.getParent());
        // Each list is wrapped as resInfo of a state-0 answer, so `list` is only the JSON array or
        // value.
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + list + "}").getBytes(StandardCharsets.UTF_8));
    }
}
