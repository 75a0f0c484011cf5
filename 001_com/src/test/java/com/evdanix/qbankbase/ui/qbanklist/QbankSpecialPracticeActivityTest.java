/*
 * Checks the special practice list and its second level under Robolectric, with paper/getPaperList
 * answered from a file in the temporary folder. The first test serves one group and waits until it
 * loads expanded. It then opens the group's child into QbankSpecialPracticeLiv2Activity and from
 * there starts a random practice in QbankAnswerActivity, building each next activity from the
 * recorded intent. The second test swaps RxJava's io scheduler so that every request is parked in
 * a list. It then releases the requests one at a time in a chosen order, rewriting the answer file
 * before each release, so the late answer for one group arrives after another group was tapped.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank's special practice: the first group opens with its child papers; a child
 * opens its papers, counted, and a paper not yet practised starts a random practice by its chapter. A group's
 * child papers that come after another group was tapped do not show under that other group.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankSpecialPracticeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aChildOpensItsPapersAndANewOneStartsARandomPractice() throws Exception {
        // The group list and each group's children come from this one path, so whatever the file
        // holds answers every request.
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/paper/getPaperList");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[{\"a\":\"80\",\"b\":\"Tax law\","
                + "\"c\":\"150000\",\"f\":\"ch-3\",\"g\":\"0\",\"h\":4,\"j\":40,\"k\":75,\"m\":3,\"n\":\"66\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        QbankSpecialPracticeActivity page = Robolectric.buildActivity(QbankSpecialPracticeActivity.class).setup().get();
        ExpandableListView list = page.findViewById(R.id.expandablelistview);
        // The first group expands by itself once loaded, so the wait covers both the load and the
        // expansion.
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0));
        // The child view is requested from the adapter directly rather than found among the
        // laid-out rows.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("99999", ((TextView) child.findViewById(R.id.qbank_tv_hot)).getText().toString());
        assertEquals("75", ((TextView) child.findViewById(R.id.qbank_tv_right_part)).getText().toString());

        child.performClick();
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankSpecialPracticeLiv2Activity.class.getName(), second.getComponent().getClassName());
        // The tapped child's id "80" is passed on as the father id.
        assertEquals("80", second.getStringExtra(QbankSpecialPracticeLiv2Activity.Companion.getExtraFatherId()));

        QbankSpecialPracticeLiv2Activity papers = Robolectric.buildActivity(QbankSpecialPracticeLiv2Activity.class, second).setup().get();
        RecyclerView rows = papers.findViewById(R.id.qbank_rc_special_practice_lev2);
        // The wait covers the row's view holder as well as the count, because the button is read
        // from that holder.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("共1篇", ((TextView) papers.findViewById(R.id.qbank_tv_all_num)).getText().toString());
        TextView start = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qbank_tv_random_practice);
        assertEquals("随机练习", start.getText().toString());

        start.performClick();
        Intent practice = shadowOf(papers).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), practice.getComponent().getClassName());
        // Source 1 with the paper's "ch-3" as primary key starts a practice by chapter.
        assertEquals(1, practice.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("ch-3", practice.getStringExtra("QBANK_PRIMARY_KEY"));
    }

    /**
     * The arguments are id and name pairs: papers("80", "Tax law", "81", "Audit") gives two
     * objects. An odd count throws ArrayIndexOutOfBoundsException at the last index.
     */
    private static byte[] papers(String... numberAndName) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < numberAndName.length; i += 2) {
            // Only the first object is written without a leading comma.
            list.append(i == 0 ? "" : ",").append("{\"a\":\"").append(numberAndName[i]).append("\",\"b\":\"")
                    .append(numberAndName[i + 1]).append("\"}");
        }
        return ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[" + list + "]}}").getBytes(StandardCharsets.UTF_8);
    }

    /** Runs a held request's work on a worker thread, as the io scheduler would, and hands its answer to the screen. */
    private static void answer(Runnable request) throws InterruptedException {
        // join waits until the request has finished, so any result it hands to the main thread is
        // queued before idleMainLooper runs it.
        Thread worker = new Thread(request);
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSlowAnswerForOneGroupDoesNotShowUnderTheGroupTappedAfterIt() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/paper/getPaperList");
        Files.createDirectories(answer.getParent());
        // the requests wait until the test answers them, so the first tapped group's answer can come last
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // Every io scheduler made from here on queues its work in held instead of running it. The
        // CopyOnWriteArrayList lets held be appended to from any thread while the test reads it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        try {
            QbankSpecialPracticeActivity page = Robolectric.buildActivity(QbankSpecialPracticeActivity.class).setup().get();
            ExpandableListView list = page.findViewById(R.id.expandablelistview);
            // Each held request reads whatever the file holds when it runs. The first request, the
            // group list, gets three groups.
            Files.write(answer, papers("80", "Tax law", "81", "Audit", "82", "Economics"));
            answer(held.get(0));
            // The second held request, for the expanded first group's children, gets one paper.
            Files.write(answer, papers("80-1", "Tax paper"));
            answer(held.get(1));
            Host.layOut(page);
            assertNotNull(Host.shownText(list, "Tax paper"));

            Host.tap(Host.shownText(list, "Audit"));
            Host.layOut(page);
            Host.tap(Host.shownText(list, "Economics"));
            // Four requests so far: the groups, the first group's children, then one for Audit and
            // one for Economics.
            assertEquals(4, held.size());
            Files.write(answer, papers("82-1", "Economics paper"));
            // Economics' request is answered before Audit's, so Audit's answer arrives last, after
            // Economics was tapped.
            answer(held.get(3));
            Files.write(answer, papers("81-1", "Audit paper"));
            answer(held.get(2));

            Host.layOut(page);
            assertNotNull(Host.shownText(list, "Economics paper"));
            // The late Audit answer must not appear, while the papers of the last tapped group do.
            assertNull(Host.shownText(list, "Audit paper"));
        } finally {
            // Clearing the handler in finally restores the default io scheduler even when an
            // assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
