package com.evdanix.qbankbase.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.evdanix.qbankbase.view.AnswerDialog;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older answer page, opened as its callers open it (a practice paper: source 1 and the paper's key): the
 * stand-in's paper is shown title by title with its options; a title answered shows its analysis, marked by the
 * page's own rule; handing in with nothing answered asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankAnswerActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<QbankAnswerActivity> controller;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = ServerStandIn.start(data.getRoot().toPath());
        PaperManager.getInstance().clear();
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/answer/loadPaper");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"a\":\"u-1\",\"b\":\"p-1\",\"c\":1,\"d\":\"Chapter one\",\"f\":0,\"h\":2,"
                + "\"as\":[{\"a\":1,\"c\":\"Single choice\",\"as\":["
                + "{\"a\":11,\"j\":1,\"k\":1,\"w\":\"单选题\",\"b\":\"1 + 1 = ?\",\"e\":\"One and one make two.\","
                + "\"as\":[{\"a\":1,\"b\":\"2\"},{\"a\":2,\"b\":\"3\"}],\"bs\":[{\"a\":\"A\"}]},"
                + "{\"a\":12,\"j\":1,\"k\":1,\"w\":\"单选题\",\"b\":\"2 + 2 = ?\",\"as\":[{\"a\":1,\"b\":\"4\"},{\"a\":2,\"b\":\"5\"}],"
                + "\"bs\":[{\"a\":\"A\"}]}]}]}}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PaperStateTracker.getInstance().pause();
        PaperManager.getInstance().clear();
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
    }

    private View page(QbankAnswerActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QbankAnswerFragment && fragment.getArguments().getInt("QBANK_TITLE_INDEX") == index) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void aPaperIsAnsweredTitleByTitleAndHandingInEmptyAsksFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankAnswerActivity.class)
                .putExtra("QBANK_PAPER_SOURCE", 1)
                .putExtra("QBANK_PRIMARY_KEY", "p-1");
        controller = Robolectric.buildActivity(QbankAnswerActivity.class, intent).setup();
        QbankAnswerActivity activity = controller.get();
        Host.waitFor(() -> PaperManager.getInstance().getPaper() != null && !activity.getSupportFragmentManager().getFragments().isEmpty());

        assertEquals(2, PaperManager.getInstance().getTitles().size());
        View first = page(activity, 0);
        QbankSelectLayout options = first.findViewById(R.id.qbank_answer_select_qsl);
        assertEquals(2, options.getChildCount());
        assertEquals("A. 2", ((TextView) options.getChildAt(0)).getText().toString());
        QBankAnalyzeView<?> analysis = first.findViewById(R.id.qbank_answer_analyze_qav);
        assertEquals(View.GONE, analysis.getVisibility());

        // the title bar's back, card, hand-in and more icons show at a finger's size; handing in with no title
        // answered: the page's own prompt
        Host.layOut(activity);
        for (int icon : new int[] {R.id.qbank_title_iv_finish, R.id.qbank_title_iv_tika, R.id.qbank_title_iv_more}) {
            View shown = activity.findViewById(icon);
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        Host.tap(activity.findViewById(R.id.qbank_title_iv_jiaojuan));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnswerDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnswerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // practice: a choice title shows its analysis once answered, the answer marked by the right answer
        options.getChildAt(1).performClick();
        Host.waitFor(() -> analysis.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, analysis.getVisibility());
        assertEquals("正确答案：A    你的答案：B（错误）", ((TextView) analysis.getChildAt(0)).getText().toString());
        assertEquals(5, PaperManager.getInstance().getTitle(0).getTitleState());
        assertTrue(Host.appRequests(server, "/answer/").get(0), Host.appRequests(server, "/answer/").get(0).contains("/answer/loadPaper"));
    }
}
