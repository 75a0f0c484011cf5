/*
 * Robolectric tests of QbankPSCListActivity for two "code" values, each against a ServerStandIn
 * answering from files in a temporary folder. With code 2, the page shows QbankTestChapterFragment
 * and fills its chapter list from papers/chapters. With code 10, openTestingPoints serves eight
 * testing points from papers/points and waits for them to show. It then unfolds the first point,
 * whose child list gets the same eight points. The star tests then count lit stars through the
 * row, children and lit helpers after a list redraws.
 */
package com.evdanix.qbank.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.chapter.QbankChapterOneAdapter;
import com.evdanix.qbank.adpater.points.QbankPointOneAdapter;
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment;
import com.evdanix.signature.SignatureUtils;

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
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

import standin.server.ServerStandIn;
import unnamed.AppInfo;

/**
 * The question bank home's chapter practice module (QbankHomeFragment, module code 2) opens the
 * list page with "code" 2, which shows the subject's chapters as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankPSCListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void chapterPracticeListsTheSubjectsChapters() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/papers/chapters");
        Files.createDirectories(answer.getParent());
        // Two chapters: the first has one paper, the second an empty paper list, which must still
        // count as a chapter.
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"id\":71,\"name\":\"Chapter 1 Basics\",\"paperList\":[{\"id\":711,\"name\":\"1.1 Terms\"}]},"
                + "{\"id\":72,\"name\":\"Chapter 2 Accounts\",\"paperList\":[]}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The subject id the page sends with its request.
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankPSCListActivity.class).putExtra("code", 2);
        QbankPSCListActivity page = Robolectric.buildActivity(QbankPSCListActivity.class, intent).setup().get();
        // Runs the main looper's pending work before the list is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.findViewById(R.id.qbank_fragment_list_chapter_rv);
        // The list is found before the answer is applied, so the test waits until its adapter is
        // the chapter adapter.
        Host.waitFor(() -> list.getAdapter() instanceof QbankChapterOneAdapter);

        assertEquals("章节测试卷", ((TextView) page.findViewById(R.id.qbank_list_title_tv)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.qbank_list_frame) instanceof QbankTestChapterFragment);
        QbankChapterOneAdapter chapters = (QbankChapterOneAdapter) list.getAdapter();
        // Both chapters arrive, including the one with no papers.
        assertEquals(2, chapters.getData().size());
        assertEquals("Chapter 1 Basics", chapters.getData().get(0).getName());
        assertEquals("1.1 Terms", chapters.getData().get(0).getPaperList().get(0).getName());
        assertEquals("Chapter 2 Accounts", chapters.getData().get(1).getName());
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(
                request -> request.startsWith("stand-in: POST https://ntk.api.service.example/papers/chapters")));
    }

    /**
     * The home's testing-points module (module 21) opens the list with "code" 10: eight points, the
     * first with a child point, the second never practised, the others practised to three stars.
     * The host answers the top level and each unfolded point alike.
     */
    private QbankPSCListActivity openTestingPoints() throws Exception {
        // Builds the answer text for the eight points by hand.
        StringBuilder points = new StringBuilder("{\"code\":200,\"msg\":\"ok\",\"result\":[");
        for (int i = 1; i <= 8; i++) {
            // Points 1 and 2 get doTitleCount 0 and starNum 0; points 3 to 8 get 8 and 3. For
            // example, i = 3 yields {"id":3,"name":"Point
            // 3","titleCount":10,"doTitleCount":8,"starNum":3,"lastDoStatus":1,"childCount":0}.
            boolean done = i > 2;
            // A comma goes before every entry but the first, so the JSON array stays valid.
            points.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Point ").append(i)
                    .append("\",\"titleCount\":10,\"doTitleCount\":").append(done ? 8 : 0).append(",\"starNum\":")
                    .append(done ? 3 : 0).append(",\"lastDoStatus\":1,\"childCount\":").append(i == 1 ? 1 : 0)
                    .append(i == 1 ? ",\"childPoints\":[{\"id\":11,\"name\":\"Point 1.1\",\"titleCount\":5}]" : "")
                    .append("}");
        }
        // One file answers every POST to papers/points, so the top level and each unfolded point
        // get the same eight points.
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/papers/points");
        Files.createDirectories(answer.getParent());
        Files.write(answer, points.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankPSCListActivity.class).putExtra("code", 10);
        QbankPSCListActivity page = Robolectric.buildActivity(QbankPSCListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_fragment_list_testing_points_rv);
        // The test waits until three papers/points requests have gone out and the list holds all
        // eight rows.
        Host.waitFor(() -> appRequests(server, "papers/points").size() == 3
                && list.getAdapter() instanceof QbankPointOneAdapter && list.getAdapter().getItemCount() == 8);
        // Laying the page out gives the rows sizes, so isShown holds for them and Host.tap can
        // reach them.
        Host.layOut(page);
        assertEquals("考点练习", ((TextView) page.findViewById(R.id.qbank_list_title_tv)).getText().toString());

        // unfold the first point: its child list shows the points the host answers
        Host.tap(row(list, "Point 1", R.id.qbank_item_points_item_one_tv).findViewById(R.id.qbank_item_points_one_cl));
        // Unfolding sends a fourth request. The child list, answered with the same eight points,
        // must be shown with eight rows before the tests read it.
        Host.waitFor(() -> appRequests(server, "papers/points").size() == 4 && children(list) != null && children(list).isShown()
                && children(list).getChildCount() == 8);
        Host.layOut(page);
        return page;
    }

    @Test
    public void anUnpractisedPointShowsNoStarsAfterTheListRedraws() throws Exception {
        RecyclerView list = openTestingPoints().findViewById(R.id.qbank_fragment_list_testing_points_rv);

        // Point 3 has starNum 3, so three stars are lit; Point 2 has starNum 0, so none are.
        assertEquals(3, lit(row(list, "Point 3", R.id.qbank_item_points_item_one_tv), ONE_STARS));
        assertEquals(0, lit(row(list, "Point 2", R.id.qbank_item_points_item_one_tv), ONE_STARS));
    }

    @Test
    public void anUnpractisedChildPointShowsNoStarsAfterItsListRedraws() throws Exception {
        QbankPSCListActivity page = openTestingPoints();
        RecyclerView list = page.findViewById(R.id.qbank_fragment_list_testing_points_rv);
        // Inside the child list, Point 3 also shows three stars before any redraw.
        assertEquals(3, lit(row(children(list), "Point 3", R.id.qbank_item_points_item_two_tv), TWO_STARS));

        // unfold the first point of the child list: that list redraws
        Host.tap(row(children(list), "Point 1", R.id.qbank_item_points_item_two_tv).findViewById(R.id.qbank_item_points_two_cl));
        Host.layOut(page);
        assertEquals(3, lit(row(children(list), "Point 3", R.id.qbank_item_points_item_two_tv), TWO_STARS));
        assertEquals(0, lit(row(children(list), "Point 2", R.id.qbank_item_points_item_two_tv), TWO_STARS));
    }

    /** The shown row of a list whose name (the TextView of the given id) is the given one, or null. */
    private static View row(RecyclerView list, String name, int nameId) {
        // Only rows the RecyclerView currently holds as children are searched, so a row scrolled
        // out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            // isShown skips rows whose name view is hidden; contentEquals compares the text
            // whatever CharSequence type holds it.
            if (text != null && text.isShown() && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // Returns null when no shown row carries that name.
        return null;
    }

    /** The child list of the unfolded first point. */
    private static RecyclerView children(RecyclerView list) {
        // The child list lives inside the first point's row, so it is null until that row is
        // shown.
        View first = row(list, "Point 1", R.id.qbank_item_points_item_one_tv);
        return first == null ? null : first.findViewById(R.id.qbank_item_points_item_two_rv);
    }

    /**
     * The five star ids of a top-level point row, first to fifth.
     */
    private static final int[] ONE_STARS = {R.id.qbank_item_points_item_one_start1, R.id.qbank_item_points_item_one_start2,
            R.id.qbank_item_points_item_one_start3, R.id.qbank_item_points_item_one_start4, R.id.qbank_item_points_item_one_start5};
    /**
     * The matching five star ids of a row in a child list.
     */
    private static final int[] TWO_STARS = {R.id.qbank_item_points_item_two_start1, R.id.qbank_item_points_item_two_start2,
            R.id.qbank_item_points_item_two_start3, R.id.qbank_item_points_item_two_start4, R.id.qbank_item_points_item_two_start5};

    /** How many of a point row's five stars (their ids) are lit. */
    private static int lit(View row, int[] stars) {
        int lit = 0;
        for (int id : stars) {
            ImageView star = row.findViewById(id);
            // A star counts as lit when the shadow records that its drawable was created from the
            // nqbank_points_item_star_sel resource.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.nqbank_points_item_star_sel) {
                lit++;
            }
        }
        return lit;
    }
}
