/*
 * Exercises the wrong set, the collected set and the wrong-question PDF export against reply files
 * under the temporary folder. A logged-in user is set for every test. The answer helper wraps each
 * reply in the code 200 envelope and files it under its POST path, so each test states only the
 * results it needs. Screens are checked through shown, which lays out the window and requires a
 * visible, non-zero-sized view with the text; taps go only to such views. tearDown deletes the
 * download records titled Wrong questions.
 */
package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duia_offline.ui.offlinecache.view.TkSkuPdfActivity;
import com.evdanix.qbank.R;
import com.evdanix.qbank.utils.OpenPdfActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.dao.TextDownBeanDao;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder5;
import unnamed.AppInfo;
import unnamed.DaoManager;
import unnamed.TextDownManager2;

/**
 * The question bank home's 错题集 and 收藏夹 modules (-100, -101) open the wrong set and the collected set with no
 * extras, logged in: each asks the server whether the subject has model points; when it has, the wrong set shows
 * its three tabs (newest, random, by exam point) and opens on the exam points, and its newest tab lists the wrong
 * questions; the collected set lists the collected questions. On the exam points the more menu's 导出错题 exports the
 * chosen points as a PDF, which comes down; the dialog's 去看看 opens the download page, which lists it under 已完成 and
 * opens it in the PDF page. Each screen is laid out at a phone's size and only shown views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankWrongTopicSetActivityTest {

    /**
     * One single-choice question. Its des and typeName are the texts the newest tab and the
     * collected set must show.
     */
    private static final String QUESTIONS = "{\"titleCount\":1,\"titles\":[{\"titleId\":11,\"typeModel\":1,"
            + "\"typeName\":\"单选题\",\"des\":\"Cash is an asset?\",\"didTime\":\"2026-12-01\",\"errorCount\":2,\"doCount\":3}]}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        // A logged-in user with id 7 is in place before any page is built; tearDown resets it.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws IOException {
        // the exported PDF's records (the download store outlives the test)
        TextDownManager2.getInstance().clickDelete(TextDownManager2.queryAllDowninginfo().stream()
                .filter(info -> "Wrong questions".equals(info.getTitle())).collect(Collectors.toList()));
        // Both the download manager's list and the TextDownBean table are matched by the exported
        // title, so only records carrying that title are removed.
        DaoManager.getInstance().getDaoSession().getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.Title.eq("Wrong questions")).buildDelete().executeDeleteWithoutDetachingEntities();
        // Logout and server close come last, after the records are gone.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    /**
     * Wraps result in the code/msg/result envelope and writes it where a POST to path is looked
     * up. result is raw JSON, so "true" becomes a boolean, and a string value would need its own
     * quotes.
     */
    private void answer(String path, String result) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntk.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"code\":200,\"msg\":\"ok\",\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theWrongSetOpensOnItsExamPointsAndItsNewestTabListsTheWrongQuestions() throws Exception {
        // The model-point check answers true. statistic feeds the exam point tab with one point,
        // and do_titles feeds the question lists.
        answer("subject/model/point", "true");
        answer("titles/statistic", "[{\"id\":81,\"name\":\"Assets and liabilities\",\"doTitleCount\":4}]");
        answer("titles/do_titles", QUESTIONS);
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankWrongTopicSetActivity.class);
        QbankWrongTopicSetActivity page = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, intent).setup().get();
        // The exam point's name appearing shows the page has settled on the exam point tab with
        // the statistic reply loaded.
        waitFor(() -> shown(page, "Assets and liabilities"));

        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/model/point").get(0).startsWith(
                "stand-in: POST https://ntk.api.service.example/subject/model/point"));
        ViewPager pager = page.findViewById(R.id.qbank_wrong_vp);
        // Index 2 is the third tab, the exam points, after newest and random.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(page, "错题集"));
        assertTrue(shown(page, "随机"));
        // doTitleCount 4 is expected to show as 4道.
        assertTrue(shown(page, "4道"));

        tap(shownText(page.getWindow().getDecorView(), "最新"));
        // The wait needs both the pager at 0 and the question shown, because the list can fill
        // after the switch.
        waitFor(() -> pager.getCurrentItem() == 0 && shown(page, "Cash is an asset?"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(page, "Cash is an asset?"));
        assertTrue(shown(page, "单选题"));
    }

    @Test
    public void theCollectedSetListsTheCollectedQuestions() throws Exception {
        answer("subject/model/point", "true");
        answer("titles/statistic", "[{\"id\":81,\"name\":\"Assets and liabilities\",\"doTitleCount\":4}]");
        answer("titles/do_titles", QUESTIONS);
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankCollectSetActivity.class);
        QbankCollectSetActivity page = Robolectric.buildActivity(QbankCollectSetActivity.class, intent).setup().get();
        waitFor(() -> shown(page, "Cash is an asset?"));

        // The collected set is identified by its own 更多收藏夹 text rather than by the wrong set's
        // tabs.
        assertTrue(shown(page, "更多收藏夹"));
        assertTrue(shown(page, "单选题"));
        // The collected set's do_titles request must carry "SC" in its body; that is what tells it
        // apart from the wrong set's request to the same path.
        assertTrue(appRequests(server, "/titles/do_titles").get(0).contains("\"SC\""));
    }

    @Test
    public void exportedWrongQuestionsComeDownAndOpenFromTheDownloadPage() throws Exception {
        answer("subject/model/point", "true");
        answer("titles/statistic", "[{\"id\":81,\"name\":\"Assets and liabilities\",\"doTitleCount\":4}]");
        answer("titles/do_titles", QUESTIONS);
        // The pdf reply names a file that the same folder tree serves under GET below. Its name is
        // the title the PDF page lists and tearDown deletes.
        answer("pdf", "{\"code\":1,\"url\":\"https://files.service.example/pdf/wrong-31.pdf\",\"name\":\"Wrong questions\","
                + "\"startDateTime\":\"1764547200000\"}");
        // A minimal one-page PDF, kept in a variable so its byte length can be compared with the
        // downloaded file at the end.
        byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                .getBytes(StandardCharsets.US_ASCII);
        // Served under GET, since the file is fetched, not posted.
        Path served = data.getRoot().toPath().resolve("files.service.example/GET/pdf/wrong-31.pdf");
        Files.createDirectories(served.getParent());
        Files.write(served, pdf);
        // Reports an active, connected Wi-Fi network for the download to run under.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppInfo.INSTANCE.setSubjectId(31);

        // the wrong set on its exam points; the more menu's 导出错题, 全选 and 导出
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankWrongTopicSetActivity.class);
        QbankWrongTopicSetActivity page = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, intent).setup().get();
        waitFor(() -> shown(page, "Assets and liabilities"));
        // The guide overlay may cover the more button, so it is tapped away only when shown; the
        // test proceeds either way.
        View guide = page.findViewById(R.id.nqbank_rl_guide_wrong_more);
        if (guide.isShown()) {
            tap(guide);
        }
        tap(page.findViewById(R.id.qbank_wrongs_more));
        // The menu lives in a popup window outside the activity's view tree, so its root is taken
        // from the latest popup and laid out on its own before text can be found in it.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        layOut(menu);
        tap(shownText(menu, "导出错题"));
        // the first export tells which question types it takes
        Dialog notice = ShadowDialog.getLatestDialog();
        // Dismissed only when a dialog is present and showing; otherwise the flow goes on straight
        // to selection.
        if (notice != null && notice.isShowing()) {
            layOut(notice.getWindow().getDecorView());
            tap(shownText(notice.getWindow().getDecorView(), "知道了"));
        }
        // 全选 must be shown before it is tapped. Selecting everything on a page with one point
        // makes the request's pointIds just "81".
        assertTrue(shown(page, "全选"));
        tap(shownText(page.getWindow().getDecorView(), "全选"));
        tap(shownText(page.getWindow().getDecorView(), "导出"));
        // The confirming dialog with 去看看 appears only after the pdf reply, so it is polled for.
        waitFor(() -> dialogShowing("去看看"));
        // The pdf request body must name point 81, the only point the statistic reply listed.
        assertTrue(appRequests(server, "/pdf").toString(), appRequests(server, "/pdf").get(0).contains("\"pointIds\":\"81\""));

        // 去看看 opens the download page; once the PDF is down it is listed under 已完成
        Dialog added = ShadowDialog.getLatestDialog();
        tap(shownText(added.getWindow().getDecorView(), "去看看"));
        // The download page is started from AppContextHolder5's context rather than from the
        // activity, so its intent is read from there.
        Intent downloads = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(downloads);
        assertEquals(OfflineCacheActivity.class.getName(), downloads.getComponent().getClassName());
        // The download row is titled with the SKU name plus 错题下载, so the expected text is built
        // from AppInfo instead of written out.
        String name = AppInfo.INSTANCE.getSkuName() + " 错题下载";
        OfflineCacheActivity offline = Robolectric.buildActivity(OfflineCacheActivity.class, downloads).setup().get();
        // The row appears asynchronously, so it is waited for before its section is checked.
        waitFor(() -> shown(offline, name));
        assertTrue(shown(offline, "已完成"));
        tap(shownText(offline.getWindow().getDecorView(), name));
        // This intent is started by the offline page itself, so it is read from that activity's
        // own shadow.
        Intent sku = Shadows.shadowOf(offline).getNextStartedActivity();
        assertEquals(TkSkuPdfActivity.class.getName(), sku.getComponent().getClassName());

        // the PDF opens in the PDF page, the file as long as the one served
        TkSkuPdfActivity list = Robolectric.buildActivity(TkSkuPdfActivity.class, sku).setup().get();
        waitFor(() -> shown(list, "Wrong questions"));
        tap(shownText(list.getWindow().getDecorView(), "Wrong questions"));
        // A one-slot array lets the polling lambda keep the intent it finds; a plain local could
        // not be assigned inside a lambda.
        Intent[] reader = new Intent[1];
        // The reader may not start at once after the row tap, so the app context's
        // started-activity queue is polled.
        waitFor(() -> (reader[0] = Host.nextStartedActivity(AppContextHolder.context())) != null);
        assertEquals(OpenPdfActivity.class.getName(), reader[0].getComponent().getClassName());
        assertEquals("Wrong questions", reader[0].getStringExtra("fileName"));
        // Equal length with the served bytes ties the file at filePath to the download. The
        // server's log of the file request is the failure message.
        assertEquals(appRequests(server, "wrong-31.pdf").toString(), pdf.length, new File(reader[0].getStringExtra("filePath")).length());
        OpenPdfActivity open = Robolectric.buildActivity(OpenPdfActivity.class, reader[0]).setup().get();
        layOut(open);
        // The reader counts as opened when its pdfView is visible after layout.
        assertTrue(open.findViewById(R.id.pdfView).isShown());
    }

    /**
     * True only when the latest dialog is showing and, once laid out, has a shown view with the
     * text; a dismissed or absent dialog gives false.
     */
    private static boolean dialogShowing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        // A dialog has its own window, so its decor view is laid out separately from the
        // activity's.
        layOut(dialog.getWindow().getDecorView());
        return shownText(dialog.getWindow().getDecorView(), text) != null;
    }

    // The screen laid out at a phone's size, with a shown view of this text at a non-zero size.
    private static boolean shown(Activity screen, String text) {
        layOut(screen);
        View view = shownText(screen.getWindow().getDecorView(), text);
        // A matched view with zero width or height counts as not shown.
        return view != null && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
