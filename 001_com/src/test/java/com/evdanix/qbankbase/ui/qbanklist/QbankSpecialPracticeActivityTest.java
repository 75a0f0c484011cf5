package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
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
 * The older question bank's special practice: the first group opens with its child papers; a child
 * opens its papers, counted, and a paper not yet practised starts a random practice by its chapter.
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
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/paper/getPaperList");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"as\":[{\"a\":\"80\",\"b\":\"Tax law\","
                + "\"c\":\"150000\",\"f\":\"ch-3\",\"g\":\"0\",\"h\":4,\"j\":40,\"k\":75,\"m\":3,\"n\":\"66\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        QbankSpecialPracticeActivity page = Robolectric.buildActivity(QbankSpecialPracticeActivity.class).setup().get();
        ExpandableListView list = page.findViewById(R.id.expandablelistview);
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0));
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("99999", ((TextView) child.findViewById(R.id.qbank_tv_hot)).getText().toString());
        assertEquals("75", ((TextView) child.findViewById(R.id.qbank_tv_right_part)).getText().toString());

        child.performClick();
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankSpecialPracticeLiv2Activity.class.getName(), second.getComponent().getClassName());
        assertEquals("80", second.getStringExtra(QbankSpecialPracticeLiv2Activity.Companion.getExtraFatherId()));

        QbankSpecialPracticeLiv2Activity papers = Robolectric.buildActivity(QbankSpecialPracticeLiv2Activity.class, second).setup().get();
        RecyclerView rows = papers.findViewById(R.id.qbank_rc_special_practice_lev2);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("共1篇", ((TextView) papers.findViewById(R.id.qbank_tv_all_num)).getText().toString());
        TextView start = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qbank_tv_random_practice);
        assertEquals("随机练习", start.getText().toString());

        start.performClick();
        Intent practice = shadowOf(papers).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(1, practice.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("ch-3", practice.getStringExtra("QBANK_PRIMARY_KEY"));
    }
}
