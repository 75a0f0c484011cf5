/*
 * Writes a canned getPaperList body to a file under a temporary folder and starts ServerStandIn on
 * that folder. It then opens the chapter list, clicks the first chapter, and builds the
 * second-level page from the Intent that click started. Only getPaperList gets a body, and both
 * pages fill with its two entries. The grid's buttons are then clicked, and the Intents they start
 * are checked for their target and extras.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity;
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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank's chapter tests: the chapters of the course, a chapter's papers in a
 * grid; a finished paper (state 100) shows its score and opens its report, a new one (state 0)
 * starts the paper by its number.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankChapterTestActivityTest {

    /**
     * Gives each test an empty folder that JUnit deletes afterwards, so served answers never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        // The answer file is written after this start, so the server must read it when a request
        // comes, not at start-up.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers first
     * wait until that row's holder exists.
     */
    private static TextView cell(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aChaptersPapersOpenTheirReportOrStart() throws Exception {
        // The answer is found by host, then HTTP method, then endpoint path, in that folder order.
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/paper/getPaperList");
        Files.createDirectories(answer.getParent());
        // Entry a 12 has g 100, so it is the finished paper: its cell shows n 80 and its report
        // gets e u-7. Entry a 13 has g 0, so its button starts paper 13.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":["
                + "{\"a\":\"12\",\"b\":\"Chapter one\",\"c\":\"30\",\"g\":\"100\",\"e\":\"u-7\",\"n\":\"80\"},"
                + "{\"a\":\"13\",\"b\":\"Chapter two\",\"c\":\"20\",\"g\":\"0\"}]}}").getBytes(StandardCharsets.UTF_8));

        QbankChapterTestActivity chapters = Robolectric.buildActivity(QbankChapterTestActivity.class).setup().get();
        RecyclerView list = chapters.findViewById(R.id.qbank_rc_chapter_test);
        // Loading is asynchronous. The wait polls until both rows are adapted and the second is
        // laid out.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Chapter two", cell(list, 1, R.id.qbank_tv_chapter_name).getText().toString());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // No view is passed, so the chapter page's listener must work from the position alone:
        // here row 0, chapter 12.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent second = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QbankChapterTestLev2Activity.class.getName(), second.getComponent().getClassName());
        assertEquals("12", second.getStringExtra(QbankChapterTestLev2Activity.ExtraKeys.getExtraFatherId()));

        // Building from the captured Intent passes the father id exactly as the app would.
        QbankChapterTestLev2Activity papers = Robolectric.buildActivity(QbankChapterTestLev2Activity.class, second).setup().get();
        RecyclerView grid = papers.findViewById(R.id.qbank_rc_chapter_test_lev2);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        // Checks that the second page asked for the chosen chapter's papers by sending its id, 12.
        assertTrue(appRequests(server).stream().anyMatch(r -> r.contains("/paper/getPaperList") && r.contains("12")));
        assertEquals("80", cell(grid, 0, R.id.qbank_tv_grade).getText().toString());
        assertEquals("查看报告", cell(grid, 0, R.id.qbank_tv_begin_btn).getText().toString());
        assertEquals("开始考试", cell(grid, 1, R.id.qbank_tv_begin_btn).getText().toString());

        cell(grid, 0, R.id.qbank_tv_begin_btn).performClick();
        Intent report = shadowOf(papers).getNextStartedActivity();
        assertEquals(QbankAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("u-7", report.getStringExtra("QBANK_USERPAPERNUMBER"));
        assertEquals(2, report.getIntExtra("QBANK_PAPERTYPE", 0));

        cell(grid, 1, R.id.qbank_tv_begin_btn).performClick();
        Intent start = shadowOf(papers).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(5, start.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("13", start.getStringExtra("QBANK_PRIMARY_KEY"));
    }
}
