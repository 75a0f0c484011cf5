package com.evdanix.qbank.ui.answer.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;

import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.signature.SignatureUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.server.ServerStandIn;

/**
 * The rules the answer page and its answer card rest on, for a paper as the server sends it: the
 * answered count (each answered child of a material question counts, a fill-in question counts
 * once), the question numbers across material children, and the calculator tool, which the
 * server's tool list for the first question turns on (tool code 1) or leaves off.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankAnswerViewModelTest {

    private static final String PAPER = "{\"name\":\"第一章\",\"status\":-1,\"totalCount\":5,\"titleTypes\":["
            + "{\"typeName\":\"单选题\",\"titles\":["
            + "{\"titleId\":11,\"typeModel\":1,\"status\":1},"
            + "{\"titleId\":12,\"typeModel\":1,\"status\":-1}]},"
            + "{\"typeName\":\"材料题\",\"titles\":["
            + "{\"titleId\":13,\"typeModel\":4,\"status\":-1,\"childTitles\":["
            + "{\"titleId\":131,\"typeModel\":1,\"status\":0},{\"titleId\":132,\"typeModel\":1,\"status\":-1}]}]},"
            + "{\"typeName\":\"填空题\",\"titles\":["
            + "{\"titleId\":14,\"typeModel\":9,\"status\":0,\"answers\":[\"借\",\"贷\"],\"analyzeTexts\":[\"a\",\"b\"],"
            + "\"options\":[{\"optionContent\":\"第一空\"},{\"optionContent\":\"第二空\"}]}]}]}";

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
    public void countsAnsweredQuestionsAndNumbersThemAcrossMaterialChildren() throws Exception {
        QbankAnswerViewModel model = new QbankAnswerViewModel();
        model.analysisData(new Gson().fromJson(PAPER, PaperEntity.class));

        // 11 answered, 131 answered, the fill-in 14 once; 12 and 132 not answered
        assertEquals(3, model.getDidTitleSum());
        assertEquals(1, model.getTitleIndex(11));
        assertEquals(2, model.getTitleIndex(12));
        assertEquals(3, model.getTitleIndex(131));
        assertEquals(4, model.getTitleIndex(132));
        assertEquals(5, model.getTitleIndex(14));
        assertEquals(0, model.getTitleIndex(99));
        // the material question's children share one pager page
        assertEquals(model.getTitlePageIndex(131), model.getTitlePageIndex(132));
    }

    @Test
    public void aLaterPageOfTheCollectionKeepsOneBlankPerOptionOfAFillInQuestion() throws Exception {
        QbankAnswerViewModel model = new QbankAnswerViewModel();
        // the collection (source -101) answers page by page, each page added to the paper already held
        model.initParameters(new Intent().putExtra("QBANK_PAPER_SOURCE", -101));
        model.analysisData(new Gson().fromJson(PAPER, PaperEntity.class));
        model.analysisData(new Gson().fromJson("{\"status\":-1,\"titleTypes\":[{\"typeName\":\"单选题\",\"titles\":["
                + "{\"titleId\":15,\"typeModel\":1,\"status\":-1}]}]}", PaperEntity.class));

        // the fill-in question 14 has two options, so two blanks, however many pages came
        assertEquals(2, model.getTitle(model.getTitlePageIndex(14)).getChildTitles().size());
        assertEquals(15, model.getTitle(model.getTitlePageIndex(15)).getTitleId());
    }

    @Test
    public void theServersToolListTurnsTheCalculatorOn() throws Exception {
        serveTools("[{\"toolsCoder\":2},{\"toolsCoder\":1}]");
        QbankAnswerViewModel model = new QbankAnswerViewModel();
        model.analysisData(new Gson().fromJson(PAPER, PaperEntity.class));

        waitFor(() -> model.isShowCalculator());
        assertTrue(model.isShowCalculator());
        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/tools").get(0).matches(
                "stand-in: POST https://ntk.api.service.example/subject/tools\\?.* \\{\"titleId\":11\\} -> 200"));
    }

    @Test
    public void withoutTheCalculatorToolItStaysOff() throws Exception {
        serveTools("[{\"toolsCoder\":2}]");
        QbankAnswerViewModel model = new QbankAnswerViewModel();
        model.analysisData(new Gson().fromJson(PAPER, PaperEntity.class));

        waitFor(() -> !appRequests(server, "/subject/tools").isEmpty());
        settle();
        assertFalse(model.isShowCalculator());
    }

    private void serveTools(String tools) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/subject/tools");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":" + tools + "}").getBytes(StandardCharsets.UTF_8));
    }

    // The answer comes on an io thread and is handed to the main looper, which the test runs.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
