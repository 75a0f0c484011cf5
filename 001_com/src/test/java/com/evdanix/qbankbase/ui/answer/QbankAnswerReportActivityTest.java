/*
 * Opens the report activity with the extras the answer page passes after a chapter practice,
 * against a local server that replies from files in a temporary folder. setUp writes two replies:
 * one with a group of three titles, and one with the report's figures. The single test waits for
 * the list adapter, lays the list out by hand, and reads the header and the title cells. It then
 * taps a title and the bottom bar's analysis text, and checks both started intents and that title
 * statistics are fetched first.
 */
package com.evdanix.qbankbase.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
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
 * The older report page, opened as the answer page opens it once a chapter practice is handed in: the stand-in's
 * report figures over the paper's titles marked right, wrong or not done; a title opens its analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankAnswerReportActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        // Three titles with ids 11, 12 and 13; the cells below show them as right, wrong and not
        // done, in that order.
        serve("answer/getTitlesStatistic", "{\"state\":0,\"resInfo\":{\"b\":\"p-1\",\"h\":\"3\",\"i\":\"1\",\"as\":["
                + "{\"a\":1,\"c\":\"Single choice\",\"as\":[{\"a\":11,\"j\":1,\"h\":1},{\"a\":12,\"j\":1,\"h\":0},{\"a\":13,\"j\":1}]}]}}");
        // The figures the header reads: 33.3 as the right rate, 75 as the time and "Chapter one"
        // as the heading.
        serve("answer/getTitlesReport", "{\"state\":0,\"resInfo\":{\"a\":33.3,\"b\":75,\"c\":60.5,\"d\":12,\"r\":\"Chapter one\"}}");
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * Writes the body returned for a POST to path on the served host.
     */
    private void serve(String path, String json) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theReportShowsItsFiguresAndEachTitlesMark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankAnswerReportActivity.class)
                .putExtra("QBANK_USERPAPERNUMBER", "u-1")
                .putExtra("QBANK_PAPERTYPE", 5)
                .putExtra("QBANK_MOKAOUNIQUE", 0)
                .putExtra("QBANK_EXAM_ID", 0L)
                .putExtra("QBANK_CLASS_ID", 0)
                .putExtra("QBANK_CHAPTER_TYPE", 2)
                .putExtra("QBANK_TOPIC_ID", 0L)
                .putExtra("QBANK_PAPER_SOURCE", 5);
        // QBANK_CHAPTER_TYPE 2 is checked again in the analysis intent.
        QbankAnswerReportActivity report = Robolectric.buildActivity(QbankAnswerReportActivity.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.report_listview);
        // The adapter is set only once the replies arrive, so measure and layout wait for it;
        // without the manual layout the list would have no children to read.
        Host.waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);

        assertEquals("纠错", ((TextView) report.findViewById(R.id.report_title)).getText().toString());
        // Row 0 is the header; its children 2 and 4 are not read here.
        LinearLayout header = (LinearLayout) list.getChildAt(0);
        assertEquals("Chapter one", ((TextView) header.getChildAt(0)).getText().toString());
        // The served 33.3 gets "正确率：" before it and "%" after.
        assertEquals("正确率：33.3%", ((TextView) header.getChildAt(1)).getText().toString());
        // The served 75 shows as 01:15, that is, one minute and fifteen seconds.
        assertEquals("用时：01:15", ((TextView) header.getChildAt(3)).getText().toString());
        // One of the three titles is right, giving 1/3.
        assertEquals("答对：1/3题", ((TextView) header.getChildAt(5)).getText().toString());

        // Row 1 holds the group's titles in its own RecyclerView, laid out by hand like the outer
        // list.
        RecyclerView titles = list.getChildAt(1).findViewById(R.id.qbank_answer_card_titles);
        titles.measure(0, 0);
        titles.layout(0, 0, 1000, 1000);
        assertEquals(R.drawable.nqbank_shape_dlpp_item_right_bg, shadowOf(titles.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.nqbank_shape_dlpp_item_error_bg, shadowOf(titles.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.nqbank_answercard_large_unanswer, shadowOf(titles.getChildAt(2).getBackground()).getCreatedFromResId());

        // Tapping title 12 opens the answer activity at that title in report analysis mode, with
        // the chapter type carried through.
        titles.getChildAt(1).performClick();
        Intent analysis = shadowOf(report).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(12, analysis.getIntExtra("QBANK_JUMP_TITLE_ID", 0));
        assertTrue(analysis.getBooleanExtra("QBANK_IS_REPORT_ANALYSIS", false));
        assertEquals(2, analysis.getIntExtra("QBANK_CHAPTER_TYPE", 0));
        // the bottom bar's 查看解析 opens the whole paper's analysis
        Host.layOut(report);
        Host.tap(Host.shownText(report.getWindow().getDecorView(), "查看解析"));
        // Each getNextStartedActivity call takes the next intent in turn, so this one is the
        // bottom bar's, not the earlier tap's.
        Intent whole = shadowOf(report).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), whole.getComponent().getClassName());
        assertTrue(whole.getBooleanExtra("QBANK_IS_REPORT_ANALYSIS", false));
        // The first /answer/ request must be the statistics call; the whole request log is the
        // failure message.
        assertTrue(Host.appRequests(server).toString(), Host.appRequests(server, "/answer/").get(0).contains("/answer/getTitlesStatistic"));
    }
}
