/*
 * Starts ServerStandIn on a shared data folder instead of a temporary one. It opens
 * QbankRealQuestionsActivity with the city filter extra and the real-exam paper type, then checks
 * the three papers it lists and the Intents their buttons start. It then picks a city and a year
 * from the page's popups. After each pick it waits for one more getFilteredPapers request,
 * checking that e carries the city and d the year, with -1 before any pick.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity;
import com.evdanix.qbankbase.ui.answer.QbankStartExamActivity;
import com.evdanix.qbankbase.utils.FilterPopupHelper;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank's past papers (QbankRealQuestionsActivity), opened as the home's
 * past-paper module opens it, with its city choice on: the stand-in's papers (example-data), a
 * submitted one opening its report and the others their paper; a city and a year picked from the
 * stand-in's choices ask the host for that city's and year's papers.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankRealQuestionsActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        // The standin.data system property can point the server at another data folder. The
        // default is relative to the test's working directory.
        server = ServerStandIn.start(Paths.get(System.getProperty("standin.data", "../stubs/server/example-data")));
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    private static TextView cell(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Keeps the server's order, so index 0 is the first load and each later index follows one
     * pick.
     */
    private List<String> filtered() {
        return appRequests(server).stream().filter(r -> r.contains("/paper/getFilteredPapers"))
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void pastPapersOfTheChosenCityAndYear() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankRealQuestionsActivity.class);
        intent.putExtra("QBANK_CITY_FILTER_ENABLE", 2);
        intent.putExtra("QBANK_PAPERTYPE", FilterPopupHelper.PaperType.realExam());
        QbankRealQuestionsActivity page = Robolectric.buildActivity(QbankRealQuestionsActivity.class, intent).setup().get();

        RecyclerView list = page.findViewById(R.id.qbank_rc_real_question);
        // Three papers come from the shared data. Row 2 must be laid out too, as its button is
        // clicked below.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("历年真题卷", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("2023年北京卷", cell(list, 0, R.id.qbank_tv_test_paper_name).getText().toString());
        assertEquals("88.5", cell(list, 0, R.id.qbank_tv_grade).getText().toString());
        assertEquals("查看报告", cell(list, 0, R.id.qbank_tv_begin_btn).getText().toString());
        assertEquals("继续考试", cell(list, 1, R.id.qbank_tv_begin_btn).getText().toString());
        assertEquals("开始考试", cell(list, 2, R.id.qbank_tv_begin_btn).getText().toString());
        // Before any pick, the first request sends -1 for both d and e.
        assertTrue(filtered().get(0).contains("\"d\":-1") && filtered().get(0).contains("\"e\":-1"));

        // Row 0 is a submitted paper, so its button opens the report with user paper number u-41
        // and source 4.
        cell(list, 0, R.id.qbank_tv_begin_btn).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("u-41", report.getStringExtra("QBANK_USERPAPERNUMBER"));
        assertEquals(4, report.getIntExtra("QBANK_PAPER_SOURCE", 0));
        // Row 1 shows "继续考试" and goes to QbankStartExamActivity with its own key u-42. Row 2
        // starts with the paper key p-2022-11.
        cell(list, 1, R.id.qbank_tv_begin_btn).performClick();
        Intent goOn = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankStartExamActivity.class.getName(), goOn.getComponent().getClassName());
        assertEquals("u-42", goOn.getStringExtra("QBANK_PRIMARY_KEY"));
        cell(list, 2, R.id.qbank_tv_begin_btn).performClick();
        assertEquals("p-2022-11", shadowOf(page).getNextStartedActivity().getStringExtra("QBANK_PRIMARY_KEY"));

        page.findViewById(R.id.rl_choic_city).performClick();
        // The city popup just opened is the latest one. Its content is a ListView whose choices
        // load asynchronously, hence the wait for three.
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.waitFor(() -> cities.getAdapter().getCount() == 3);
        // Clicking position 1 picks "北京", which the next request sends as e 11.
        cities.performItemClick(null, 1, 1);
        // A size of 2 means exactly one new request followed the pick.
        Host.waitFor(() -> filtered().size() == 2);
        assertEquals("北京", ((TextView) page.findViewById(R.id.tv_choice_city)).getText().toString());
        assertTrue(filtered().get(1).contains("\"e\":11") && filtered().get(1).contains("\"d\":-1"));

        page.findViewById(R.id.rl_choic_year).performClick();
        ListView years = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.waitFor(() -> years.getAdapter().getCount() == 4);
        // Position 2 picks 2022. The next request keeps e 11 and sends d 2022, so the city pick
        // survives a year pick.
        years.performItemClick(null, 2, 2);
        Host.waitFor(() -> filtered().size() == 3);
        assertEquals("2022", ((TextView) page.findViewById(R.id.tv_choice_year)).getText().toString());
        assertTrue(filtered().get(2).contains("\"e\":11") && filtered().get(2).contains("\"d\":2022"));
    }
}
