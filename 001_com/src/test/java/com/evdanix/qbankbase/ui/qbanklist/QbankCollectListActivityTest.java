/*
 * Serves canned answers from a temporary folder through ServerStandIn and opens
 * QbankCollectListActivity with a plain Intent. The first test serves two collected questions, one
 * with HTML markup, and checks the rendered text and the Intent a tap starts. The second serves an
 * empty subject list and opens the filter popup by tapping the title bar's right side until it
 * shows.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
 * The older question bank's collected questions (the home page's "收藏夹"): the questions the server
 * gives, as text without their HTML; a tap opens the answer page on the collected set at that
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankCollectListActivityTest {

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
    public void collectedQuestionsShowAndOpenOnTheAnswerPage() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/collect/getCollectList");
        Files.createDirectories(answer.getParent());
        // Question 601's body "<p>Which <b>tax</b> applies?</p>" must render as "Which tax
        // applies?". The test trims the text because converting an HTML paragraph can leave
        // trailing line breaks.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":["
                + "{\"a\":601,\"b\":\"<p>Which <b>tax</b> applies?</p>\",\"n\":2,\"l\":\"0\"},"
                + "{\"a\":602,\"b\":\"Name the ledger\",\"n\":8,\"l\":\"0\"}]}}").getBytes(StandardCharsets.UTF_8));

        QbankCollectListActivity page = Robolectric.buildActivity(QbankCollectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QbankCollectListActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_rc_collect_list);
        // Waits for both rows to exist and for row 1 to be laid out, since the tap below uses row
        // 1's view.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("收藏夹", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qbank_tv_collect_content);
        assertEquals("Which tax applies?", first.getText().toString().trim());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // getChildAt counts laid-out children, so index 1 matches adapter position 1 only while
        // the list is scrolled to the top, as it is here.
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(1), 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("QBANK_PAPER_SOURCE", 0));
        // 602 is the a field of the second entry, so the jump id is taken from the tapped row's
        // question, not from its position.
        assertEquals(602, next.getIntExtra("QBANK_JUMP_TITLE_ID", 0));
    }

    @Test
    public void aSubjectListWithoutSubjectsStillGivesTheFilter() throws Exception {
        Path subjects = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/subject/getSubjects");
        Files.createDirectories(subjects.getParent());
        // An empty "as" list, so the filter must still be buildable with no subjects.
        Files.write(subjects, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[]}}".getBytes(StandardCharsets.UTF_8));

        QbankCollectListActivity page = Robolectric.buildActivity(QbankCollectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QbankCollectListActivity.class)).setup().get();
        Host.layOut(page);
        // A one-slot array lets the lambda hand the popup out, since a lambda may only capture
        // effectively final locals.
        PopupWindow[] filter = new PopupWindow[1];
        Host.waitFor(() -> {
            // The tap is retried on each poll until a showing popup is found, so an early tap that
            // opens nothing does not fail the test.
            Host.tap(page.findViewById(R.id.rl_right));
            filter[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return filter[0] != null && filter[0].isShowing();
        });
        ViewGroup rows = (ViewGroup) filter[0].getContentView();
        // With no subjects, the first row is still the all entry.
        assertEquals("全部", ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
