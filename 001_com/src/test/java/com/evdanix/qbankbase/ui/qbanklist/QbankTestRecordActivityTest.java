/*
 * Exercises the test record page under Robolectric, with subject/getSubjects and
 * paper/getPaperList answered from files in the temporary folder. The page first loads the records
 * of all types. The test then opens the type filter, which is built from the served subject, and
 * picks its third row. It checks that the list is requested again with type 5 and shows the
 * finished record's grade and report button. Finally, tapping that button must open the report
 * screen with the record's user paper number and source 5.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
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
 * The older question bank's test records (the home page's "做题记录"): the records of all types at
 * first; the filter offers the subject's VIP modules, and picking the mock papers (type 5, which the
 * page labels "章节测试") shows them as chapter tests, a finished one with its accuracy.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankTestRecordActivityTest {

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

    /**
     * Writes the body exactly as given, envelope included, under ntiku.api.service.example/POST/
     * followed by the path.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads a text cell from the row at position. The row's view holder must already exist; if
     * findViewHolderForAdapterPosition returns null, this throws.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsOfAPickedTypeShowTheirResults() throws Exception {
        // The filter is built from this subject's list, so it is served before the page is built.
        answer("subject/getSubjects", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[{\"a\":301,\"b\":\"Basics\","
                + "\"as\":[{\"a\":10,\"b\":0,\"c\":2},{\"a\":14,\"b\":0,\"c\":2}]}]}}");
        // Served once, this file answers both the all-types request and the filtered one, so the
        // same two records come back both times.
        answer("paper/getPaperList", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":["
                + "{\"a\":\"41\",\"b\":\"Test one\",\"c\":\"10\",\"g\":\"100\",\"e\":\"u-41\",\"l\":7},"
                + "{\"a\":\"42\",\"b\":\"Test two\",\"c\":\"10\",\"g\":\"2\",\"e\":\"u-42\"}]}}");

        QbankTestRecordActivity page = Robolectric.buildActivity(QbankTestRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QbankTestRecordActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_rc_test_record);
        TextView type = page.findViewById(R.id.qbank_tv_type);
        // Waiting for the second row's view holder makes sure cell can read row 1.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("全部", type.getText().toString());
        assertEquals("Test two", cell(list, 1, R.id.qbank_tv_test_paper_name));
        assertEquals("继续练习", cell(list, 1, R.id.qbank_tv_begin_btn));

        // The filter is opened only after the subject list was requested, so it has rows to show.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(r -> r.contains("/subject/getSubjects")));
        // A one-element array lets the lambda below store the popup it finds.
        PopupWindow[] filter = new PopupWindow[1];
        // The click is retried inside the wait until a showing popup appears, since an early click
        // may come before the page can show it.
        Host.waitFor(() -> {
            page.findViewById(R.id.rl_right).performClick();
            filter[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return filter[0] != null && filter[0].isShowing();
        });
        ViewGroup rows = (ViewGroup) filter[0].getContentView();
        assertEquals(3, rows.getChildCount());
        assertEquals("模拟试卷", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();

        // Picking the row closes the popup and sets the label to "章节测试", although the row itself
        // reads "模拟试卷".
        assertTrue(!filter[0].isShowing());
        assertEquals("章节测试", type.getText().toString());
        // The new list request must carry type 5 as "c":5 in its body.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(r -> r.contains("/paper/getPaperList") && r.contains("\"c\":5")));
        // Grade 70 on the first row shows that the filtered list has been drawn.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "70".equals(cell(list, 0, R.id.qbank_tv_grade)));
        assertEquals("查看报告", cell(list, 0, R.id.qbank_tv_begin_btn));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qbank_tv_begin_btn).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // The report opens for the first record's user paper number, u-41, with source 5, the
        // picked type.
        assertEquals("u-41", report.getStringExtra("QBANK_USERPAPERNUMBER"));
        assertEquals(5, report.getIntExtra("QBANK_PAPER_SOURCE", 0));
    }
}
