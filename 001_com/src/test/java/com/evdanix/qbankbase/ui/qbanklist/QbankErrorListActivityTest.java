/*
 * Writes canned answers with the answer helper into a temporary folder served by ServerStandIn,
 * opens QbankErrorListActivity, and checks what the list, the filter popup and a tap produce. The
 * first test checks a row's paper-kind label and the Intent a tap starts. The second waits for the
 * subject request, clicks until the filter popup shows, then clicks its first row and waits for
 * the error-list request carrying the type list.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;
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
 * The older question bank's wrong-question list (the home page's "错题集"): the wrong questions the
 * server gives, each with its paper kind, a tap opening the answer page on it; its filter offers
 * "all" and the subject's VIP modules as paper types, and "all" asks for each of those types.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankErrorListActivityTest {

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
     * Maps an endpoint path to its answer file under host/POST and writes the body as UTF-8,
     * creating folders as needed. A second write to the same path replaces the first.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds and fully sets up the page, so a test must write its answers before calling this.
     */
    private QbankErrorListActivity open() {
        return Robolectric.buildActivity(QbankErrorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QbankErrorListActivity.class)).setup().get();
    }

    @Test
    public void wrongQuestionsShowAndOpenOnTheAnswerPage() throws Exception {
        // Entry 501 has HTML in b. Entry 502 has n 3 and u 1, and it is the row whose label is
        // checked below.
        answer("wrong/getErrorList", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":["
                + "{\"a\":501,\"b\":\"<p>Which <b>account</b>?</p>\",\"n\":8,\"u\":3,\"l\":\"0\"},"
                + "{\"a\":502,\"b\":\"Pick the year\",\"n\":3,\"u\":1,\"l\":\"0\"}]}}");

        QbankErrorListActivity page = open();
        RecyclerView list = page.findViewById(R.id.qbank_rc_error_list);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("错题集", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        TextView type = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.qbank_tv_item_type);
        // Row 1 is entry 502, so "真题试卷" is the label the page derives for that entry's kind.
        assertEquals("真题试卷", type.getText().toString());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Position 0 is entry 501, so the jump id below is 501, with source 6.
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals(501, next.getIntExtra("QBANK_JUMP_TITLE_ID", 0));
    }

    @Test
    public void allTypesAreTheSubjectsVipModules() throws Exception {
        answer("subject/getSubjects", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[{\"a\":301,\"b\":\"Basics\","
                + "\"as\":[{\"a\":10,\"c\":2},{\"a\":11,\"c\":1},{\"a\":12,\"c\":2},{\"a\":15,\"c\":2}]}]}}");
        // The error list is empty, because this test checks the requests and the filter, not rows.
        answer("wrong/getErrorList", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[]}}");

        QbankErrorListActivity page = open();
        // Waits until the subject list has been asked for, so the filter is opened after the page
        // had a chance to get the modules.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(r -> r.contains("/subject/getSubjects")));
        PopupWindow[] filter = new PopupWindow[1];
        Host.waitFor(() -> {
            page.findViewById(R.id.rl_right).performClick();
            filter[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return filter[0] != null && filter[0].isShowing();
        });
        ViewGroup rows = (ViewGroup) filter[0].getContentView();
        // There are three rows: the all entry plus two module rows. So not every module in the
        // answer gets a row.
        assertEquals(3, rows.getChildCount());
        assertEquals("全部", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("章节练习", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("考点练习", ((TextView) rows.getChildAt(2)).getText().toString());

        rows.getChildAt(0).performClick();
        // Clicking all sends c as "2,10,": each type is followed by a comma, trailing comma
        // included.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(r -> r.contains("/wrong/getErrorList") && r.contains("\"c\":\"2,10,\"")));
        assertEquals(true, appRequests(server).stream().anyMatch(r -> r.contains("/wrong/getErrorList") && r.contains("\"c\":\"2,10,\"")));
    }
}
