/*
 * Builds the record page from a plain intent, after writing a two-item didList reply and setting
 * subject 31, then waits until the adapter holds both records. It checks that names and error
 * counts come straight from the reply and that the list request went by POST. It then drives the
 * adapter's own click listener for each position: doStatus 100 must start the practise report with
 * its doUserPaperId and state 100, and doStatus 0 must start the answer page with its
 * doUserPaperId.
 */
package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;

import com.evdanix.qbank.bean.QuestionRecordEntity;
import com.evdanix.qbank.ui.answer.QbankAnswerActivity;
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity;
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
import unnamed.AppInfo;

/**
 * The question bank home's "做题记录" module (QbankHomeFragment, module -103) opens the record
 * page, which lists the papers the server says the user did in the current subject; a record opens
 * the paper's report or its answer page (QbankAnswerJumper).
 */
@RunWith(RobolectricTestRunner.class)
public class QbankQuestionRecordActivityTest {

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
    public void theRecordPageListsTheDonePapersAndOpensTheirReportOrAnswers() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/records/didList");
        Files.createDirectories(answer.getParent());
        // The two records differ where the click routing looks: doStatus 100 against 0, and each
        // has its own doUserPaperId; both are type 2.
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"id\":501,\"type\":2,\"paperName\":\"Chapter one\",\"doStatus\":100,\"doUserPaperId\":\"u-501\",\"totalNums\":20,\"errorNums\":3},"
                + "{\"id\":502,\"type\":2,\"paperName\":\"Chapter two\",\"doStatus\":0,\"doUserPaperId\":\"u-502\",\"totalNums\":50,\"errorNums\":0}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The subject id lives in the shared AppInfo singleton and is set before the page is
        // built, so the page's request sees it.
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankQuestionRecordActivity.class);
        QbankQuestionRecordActivity page = Robolectric.buildActivity(QbankQuestionRecordActivity.class, intent).setup().get();
        // The records arrive after the page is built, so the test polls for both before reading
        // the adapter.
        Host.waitFor(() -> page.recordAdapter.getData().size() == 2);

        assertEquals(2, page.recordAdapter.getData().size());
        QuestionRecordEntity first = page.recordAdapter.getData().get(0);
        assertEquals("Chapter one", first.getPaperName());
        assertEquals(3, first.getErrorNums());
        assertEquals("Chapter two", page.recordAdapter.getData().get(1).getPaperName());
        assertTrue(appRequests(server).toString(), appRequests(server, "/records/didList").get(0).startsWith(
                "stand-in: POST https://ntk.api.service.example/records/didList"));

        // a finished paper (doStatus 100) opens its report, an unfinished one the answer page where it stopped
        page.recordAdapter.getOnItemClickListener().onItemClick(page.recordAdapter, null, 0);
        // The first click's intent is taken before the second click, so each assertion sees the
        // intent its own click started. The view argument is null; only the adapter and position
        // are passed.
        Intent report = Host.nextStartedActivity(page);
        assertEquals(QbankPractiseReportActivity.class.getName(), report.getComponent().getClassName());
        // QBANK_ID carries the record's doUserPaperId, not its numeric id 501.
        assertEquals("u-501", report.getStringExtra("QBANK_ID"));
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(100, report.getIntExtra("QBANK_PAPER_STATE", -1));
        page.recordAdapter.getOnItemClickListener().onItemClick(page.recordAdapter, null, 1);
        Intent resumed = Host.nextStartedActivity(page);
        assertEquals(QbankAnswerActivity.class.getName(), resumed.getComponent().getClassName());
        // Only the target and the paper id are checked for the unfinished record.
        assertEquals("u-502", resumed.getStringExtra("QBANK_ID"));
    }
}
