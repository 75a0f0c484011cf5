package com.evdanix.qbank.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.library.share.selfshare.SelfModuleShare;
import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.qbank.R;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity;
import com.evdanix.signature.SignatureUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.AppInfo;
import unnamed.CommonDialog;

/**
 * A chapter paper answered on the screen, logged in: chapter practice (the home's chapter module) lists the
 * chapters; tapping one opens its papers, 开始测试 opens the paper (whose more menu's 分享 opens the share panel with
 * the server's share text), tapping an option of each question answers it
 * and moves on, 交卷 and the dialog's 交卷 hand it in with the chosen answers, and the practice report opens and
 * shows the server's result. Each screen is laid out at a phone's size and only shown views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankAnswerActivityTest {

    private static final String PAPER = "{\"id\":711,\"userPaperId\":\"u-9\",\"name\":\"1.1 Terms\",\"status\":-1,"
            + "\"totalCount\":2,\"titleTypes\":["
            + "{\"typeName\":\"单选题\",\"titles\":[{\"titleId\":11,\"typeModel\":1,\"typeName\":\"单选题\",\"status\":-1,"
            + "\"des\":\"Cash is an asset?\",\"answers\":[\"A\"],"
            + "\"options\":[{\"sortStr\":\"A\",\"optionContent\":\"Debit side\"},{\"sortStr\":\"B\",\"optionContent\":\"Credit side\"}]}]},"
            + "{\"typeName\":\"判断题\",\"titles\":[{\"titleId\":12,\"typeModel\":3,\"typeName\":\"判断题\",\"status\":-1,"
            + "\"des\":\"A ledger balances.\",\"answers\":[\"A\"],"
            + "\"options\":[{\"sortStr\":\"A\",\"optionContent\":\"Right\"},{\"sortStr\":\"B\",\"optionContent\":\"Wrong\"}]}]}]}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws IOException {
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    private void answer(String path, String result) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntk.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"code\":200,\"msg\":\"ok\",\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aChapterPaperIsAnsweredByTappingItsOptionsHandedInAndItsReportShows() throws Exception {
        answer("papers/chapters", "[{\"id\":71,\"name\":\"Chapter 1 Basics\",\"paperList\":"
                + "[{\"id\":711,\"name\":\"1.1 Terms\",\"lastDoStatus\":-1}]}]");
        answer("titles/titles", PAPER);
        answer("titles/submits", "{\"id\":711,\"userPaperId\":\"u-9\",\"status\":100}");
        answer("reports/reports", "{\"id\":\"711\",\"userPaperId\":\"u-9\",\"name\":\"1.1 Terms\",\"recordTime\":1700000000000,"
                + "\"correct\":50.0,\"maxCorrect\":100.0,\"avgCorrect\":61.2,\"overcome\":40.0,\"difficulty\":2.5,"
                + "\"count\":2,\"rightCount\":1,\"errorCount\":1}");
        Path share = data.getRoot().toPath().resolve("ketang.api.service.example/POST/appShare/findCommonShareList");
        Files.createDirectories(share.getParent());
        Files.write(share, ("{\"state\":0,\"resInfo\":{\"txTitle\":\"Ask a friend\",\"txContent\":\"Let us do this one together\","
                + "\"txLink\":\"https://www.eduhub.example/q/11\"}}").getBytes(StandardCharsets.UTF_8));
        AppInfo.INSTANCE.setSubjectId(31);

        // chapter practice, as the home's chapter module starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankPSCListActivity.class).putExtra("code", 2);
        QbankPSCListActivity chapters = Robolectric.buildActivity(QbankPSCListActivity.class, intent).setup().get();
        waitFor(() -> shown(chapters, "Chapter 1 Basics"));
        tap(shownText(chapters.getWindow().getDecorView(), "Chapter 1 Basics"));
        waitFor(() -> shown(chapters, "开始测试"));
        assertTrue(shown(chapters, "1.1 Terms"));
        tap(shownText(chapters.getWindow().getDecorView(), "开始测试"));

        Intent paperIntent = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), paperIntent.getComponent().getClassName());
        QbankAnswerActivity paper = Robolectric.buildActivity(QbankAnswerActivity.class, paperIntent).setup().get();
        ViewPager pages = paper.findViewById(R.id.qbank_answer_vp_title);
        waitFor(() -> shown(paper, "Debit side"));
        assertTrue(shown(paper, "Cash is an asset?"));
        // the first question of a kind may show its guide over the page; a tap on it closes it
        View guide = paper.findViewById(R.id.qbank_answer_agv_guide);
        if (guide.isShown()) {
            tap(guide);
        }

        // the more menu's 分享 asks the server for the share text; the app's receiver opens the share panel with it
        tap(paper.findViewById(R.id.qbank_title_iv_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        View menu = more.getContentView().getRootView();
        layOut(menu);
        tap(shownText(menu, "分享"));
        Intent[] panel = new Intent[1];
        waitFor(() -> (panel[0] = shadowOf(paper).getNextStartedActivity()) != null);
        assertNotNull(appRequests(server).toString(), panel[0]);
        assertEquals(ShareActivity.class.getName(), panel[0].getComponent().getClassName());
        assertEquals("Ask a friend", SelfModuleShare.getInstance().getTitle());
        assertEquals("Let us do this one together", SelfModuleShare.getInstance().getContentText());

        tap(shownText(paper.getWindow().getDecorView(), "Debit side"));
        waitFor(() -> pages.getCurrentItem() == 1 && shown(paper, "Right"));
        tap(shownText(paper.getWindow().getDecorView(), "Right"));
        waitFor(() -> pages.getCurrentItem() == 2 && shown(paper, "交卷"));
        tap(shownText(paper.getWindow().getDecorView(), "交卷"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());

        Dialog confirm = ShadowDialog.getLatestDialog();
        View dialogWindow = layOutDialog(confirm);
        assertNotNull(shownText(dialogWindow, "是否继续交卷？"));
        tap(shownText(dialogWindow, "交卷"));
        waitFor(() -> !appRequests(server, "/titles/submits").isEmpty() && paper.isFinishing());

        String submit = appRequests(server, "/titles/submits").get(0);
        assertTrue(submit, submit.matches(".*\"titleId\":11,\"answers\":\\[\"A\"\\].*\"titleId\":12,\"answers\":\\[\"A\"\\].*"));
        Intent reportIntent = shadowOf(paper).getNextStartedActivity();
        assertEquals(QbankPractiseReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        QbankPractiseReportActivity report = Robolectric.buildActivity(QbankPractiseReportActivity.class, reportIntent).setup().get();
        waitFor(() -> shown(report, "50"));
        // the first report shows its guide over the page; a tap on it closes it
        View reportGuide = report.findViewById(R.id.qbank_ptr_gui);
        if (reportGuide.isShown()) {
            tap(reportGuide);
        }
        assertTrue(shown(report, "测试报告"));
        assertTrue(shown(report, "50"));
        assertTrue(shown(report, "全部解析"));
    }

    // The screen laid out at a phone's size, with a shown view of this text at a non-zero size.
    private static boolean shown(Activity screen, String text) {
        layOut(screen);
        View view = shownText(screen.getWindow().getDecorView(), text);
        return view != null && view.getWidth() > 0 && view.getHeight() > 0;
    }

    // A dialog's window laid out as the window manager lays it out on a phone's screen (1080 x 1920, the dialog
    // as wide as its content asks and no taller than the screen).
    private static View layOutDialog(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        return decor;
    }
}
