/*
 * Opens a finished chapter test's report the way the list pages do, through QbankAnswerJumper with
 * paper source 2 and state 100. The test confirms that this combination starts the practise report
 * activity. The report reply is written under the server's folder before the jump, and the built
 * activity fetches it. The test waits for the right-count view to fill, then checks the title, the
 * type line, the counts and two percentages.
 */
package com.evdanix.qbank.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evdanix.qbank.R;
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
import unnamed.QbankAnswerJumper;

/**
 * A finished chapter test (paper source 2, state 100) opens its practice report through QbankAnswerJumper, as
 * the record and chapter lists do; the report shows the server's counts and the accuracy as the code rounds it.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankPractiseReportActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // A fresh server per test, rooted at this test's temporary folder and closed in tearDown,
        // so replies never carry over between tests.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aFinishedChapterTestShowsItsReport() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/reports/reports");
        Files.createDirectories(answer.getParent());
        // count 20 and rightCount 17 are expected as "17" and "/20". correct 84.6 is expected as
        // "85" and avgCorrect 61.2 as "61%", both matching rounding to the nearest whole number.
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":{\"id\":\"501\",\"userPaperId\":\"u-501\","
                + "\"name\":\"Chapter one\",\"recordTime\":1700000000000,\"correct\":84.6,\"maxCorrect\":100.0,"
                + "\"avgCorrect\":61.2,\"overcome\":40.0,\"difficulty\":2.5,\"count\":20,\"rightCount\":17,\"errorCount\":3}}")
                .getBytes(StandardCharsets.UTF_8));

        Application app = RuntimeEnvironment.getApplication();
        // The jumper's effect is read back as the next started intent, not as a returned value, so
        // the intent is fetched from the application right after.
        new QbankAnswerJumper(app, 2, 100).setId("501").setUserPaperId("u-501").setAnalysisType(-1).goToAnswer();
        Intent intent = Host.nextStartedActivity(app);
        assertEquals(QbankPractiseReportActivity.class.getName(), intent.getComponent().getClassName());

        QbankPractiseReportActivity page = Robolectric.buildActivity(QbankPractiseReportActivity.class, intent).setup().get();
        TextView right = page.findViewById(R.id.qbank_tv_r_topic_rightnum);
        // The texts are set only after the reply is parsed, so an empty right-count view means the
        // page has not heard back yet.
        Host.waitFor(() -> right.getText().length() > 0);

        assertTrue(appRequests(server).toString(), appRequests(server, "/reports/reports").get(0).startsWith(
                "stand-in: POST https://ntk.api.service.example/reports/reports"));
        assertEquals("测试报告", ((TextView) page.findViewById(R.id.qbank_tv_pr_title)).getText().toString());
        // The type line prefixes the reply's name with the chapter-test label, which follows from
        // paper source 2.
        assertEquals("章节测试：Chapter one", ((TextView) page.findViewById(R.id.qbank_tv_ptr_type)).getText().toString());
        assertEquals("17", right.getText().toString());
        assertEquals("/20", ((TextView) page.findViewById(R.id.qbank_tv_r_topic_num)).getText().toString());
        assertEquals("85", ((TextView) page.findViewById(R.id.qbank_tv_r_rate_rightrate)).getText().toString());
        assertEquals("61%", ((TextView) page.findViewById(R.id.qbank_tv_ptr_ascore)).getText().toString());
    }
}
