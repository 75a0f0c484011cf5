/*
 * Robolectric tests for the mock-exam pages, opened the way callers open them: MockExamManager
 * jumps from a plain Activity, and each test builds the page from the intent that jump started.
 * Every test writes its server answers as files under the temporary folder before the page is
 * built. It then waits for the lists to fill, lays the window out, and reads the texts that are
 * actually shown. setUp registers NoShareBridge with MockExamManager and tearDown destroys it
 * again, so each test starts from a fresh registration. The singletons a test changes, the
 * logged-in user and the InfoConfig sku name, are reset in tearDown or at the test's end. Two
 * tests recreate the page to check that the share card's dialog fragment is restored with its exam
 * name.
 */
package com.evdanix.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.dialog.ClassMockExamShareDialog;
import com.evdanix.mock.dialog.MockShareDialog;
import com.evdanix.mock.dialog.NewShareDialog;
import com.evdanix.mock.dialog.ShareDialog;
import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.MockPdfRecordBean;
import com.evdanix.mock.entity.MockPdfUploadEntity;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix_mock.R;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import standin.server.ServerStandIn;
import unnamed.InfoConfig;
import unnamed.MockExamManager;
import unnamed.MockViewBridge;

/**
 * The study tab's mock-exam entry (FunctionItemAdapter: MockExamManager.jumpToMockExamOrder) opens
 * the open mock exam page, which shows the exam the mock host answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamOrderActivityTest {

    /**
     * The host that answer() writes under. The login answer in the leaderboard test sits under a
     * different host and is written inline.
     */
    private static final String HOST = "ketang.api.eduapp.example";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // what the app registers at its start (ApplicatonDelegate, still out): here, no share gate
        MockExamManager.init(new NoShareBridge());
    }

    @After
    public void tearDown() throws IOException {
        // Pairs with the init in setUp, so no bridge or manager state carries over into the next
        // test.
        MockExamManager.destroy();
        server.close();
        // Undoes the login the leaderboard test makes, so later tests do not start logged in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void theOrderPageShowsTheOpenMockExam() throws Exception {
        // One class mock exam in the answer gives one row. Its report time, 4102531200000, is
        // 86,400,000 ms (one day) after its start time.
        answer("openMock/getOpenMockExam", "{\"state\":0,\"resInfo\":{\"mockExamId\":31,\"openMockExamId\":7,"
                + "\"name\":\"Spring contest\",\"classMockExams\":[{\"id\":31,\"openMockExamId\":7,\"name\":\"Paper one\","
                + "\"examStartTime\":4102444800000,\"reportTime\":4102531200000}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The 12 comes back as the skuId extra, and the 0 shows up in the request as mockType=0.
        MockExamManager.getInstance().jumpToMockExamOrder(caller, 0, 12);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MockExamOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("skuId", -1));

        MockExamOrderActivity page = Robolectric.buildActivity(MockExamOrderActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_open_mock_exam);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View decor = page.getWindow().getDecorView();
        // Measuring and laying out the window at 1080 x 1920 makes the RecyclerView create its row
        // views, without which getChildAt(0) would be null. The idle then runs whatever the layout
        // posted.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Paper one", ((TextView) list.getChildAt(0).findViewById(R.id.tv_mock_title)).getText().toString());
        // The logged request line has to start with the method, the full URL and mockType=0, so a
        // different type or path fails.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://" + HOST + "/openMock/getOpenMockExam mockType=0")));
    }

    @Test
    public void theHistoryListShowsEachExamAsARow() throws Exception {
        // Two exams with the same times, so each row gets the same status.
        answer("openMock/getUserMockExamHistory", "{\"state\":0,\"resInfo\":{\"classMockExams\":["
                + "{\"id\":31,\"paperId\":5,\"name\":\"Paper one\",\"examStartTime\":4102444800000,\"reportTime\":4102531200000},"
                + "{\"id\":32,\"paperId\":6,\"name\":\"Paper two\",\"examStartTime\":4102444800000,\"reportTime\":4102531200000}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MockExamManager.getInstance().jumpToMockExamHistory(caller, 0, 12);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MockExamActivity.class.getName(), intent.getComponent().getClassName());

        MockExamActivity page = Robolectric.buildActivity(MockExamActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.lv_mock_exam);
        // the page asks again when it resumes; the list shows once the last answer is in
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.isShown());
        layOut(page);

        View root = page.getWindow().getDecorView();
        assertNotNull(shownText(root, "历史模考"));
        // getChildCount counts the row views laid out, so 2 means both rows were drawn, not only
        // that the adapter holds two.
        assertEquals(2, list.getChildCount());
        for (String name : new String[]{"Paper one", "Paper two"}) {
            TextView row = shownText(root, name);
            assertNotNull(name, row);
            // A height above zero shows the title was laid out with room on screen, not only that
            // it is present in the view tree.
            assertTrue(row.getHeight() > 0);
        }
        // The row's start time lies far ahead of the clock, which is when the row shows 等待考试.
        assertNotNull(shownText(list.getChildAt(1), "等待考试"));
        // Only the history calls are checked, and any one of them carrying mockType=0 is enough,
        // since the page asks again when it resumes.
        assertTrue(appRequests(server, "getUserMockExamHistory").toString(), appRequests(server, "getUserMockExamHistory")
                .stream().anyMatch(r -> r.contains("mockType=0")));
    }

    @Test
    public void theLeaderboardOfAnExamTheUserHasNoRecordOfSaysSo() throws Exception {
        // The login answer returns user id 7 under its own host, which the login page posts to.
        Path login = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(login.getParent());
        Files.write(login, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"id\":7,\"username\":\"xiaoming\"}}"
                .getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) account.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) account.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        account.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Login goes through the real password page, then waits until LoginUserInfoHelper reports
        // a login, the same helper that tearDown resets.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
        // the exam and its report time are past, and the user has no record of it
        answer("openMock/getOpenMockExam", "{\"state\":0,\"resInfo\":{\"mockExamId\":31,\"openMockExamId\":7,"
                + "\"name\":\"Spring contest\",\"classMockExams\":[{\"id\":31,\"openMockExamId\":7,\"paperId\":5,"
                + "\"name\":\"Paper one\",\"examStartTime\":1000000000000,\"reportTime\":1000000000000}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MockExamManager.getInstance().jumpToMockExamOrder(caller, 0, 12);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        MockExamOrderActivity page = Robolectric.buildActivity(MockExamOrderActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_open_mock_exam);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(page);
        // The leaderboard label is looked up inside the list, so the tap lands on the row's own
        // button.
        testsupport.Host.tap(shownText(list, "排行榜"));

        // Read from the toast's custom tv_toast view.
        assertEquals("试卷已禁用", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
    }

    @Test
    public void theShareCardOfAnOpenMockExamComesBackAfterTheScreenTurns() throws Exception {
        // the exam the user picked in the guide names the card's link
        InfoConfig.getInstance(RuntimeEnvironment.getApplication()).setSkuName("Accounting");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MockExamManager.getInstance().jumpToMockExamHistory(caller, 0, 12);
        ActivityController<MockExamActivity> screen = Robolectric.buildActivity(MockExamActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // what a row's share check (MockExamHelper.isShare) shows for an exam the user has not shared
        OpenMockExamBean exam = new OpenMockExamBean();
        exam.setOpenMockExamId(7);
        exam.setName("Paper one");
        exam.setExamStartTime(4102444800000L);
        exam.setReportTime(4102531200000L);
        // The prompt is a dialog fragment shown through the page's fragment manager, so the card
        // it leads to can be found among that manager's fragments after recreation.
        MockShareDialog.getInstance().setData(screen.get(), exam, 2).show(screen.get().getSupportFragmentManager(), "");
        // Idling commits the fragment transaction so the dialog is actually showing before it is
        // read.
        ShadowLooper.idleMainLooper();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(prompt);
        // The tap replaces the prompt with the card, which then becomes the latest dialog.
        testsupport.Host.tap(shownText(prompt, "立即分享"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(card);
        assertNotNull(shownText(card, "Paper one"));

        // recreate destroys the activity and builds a new one from its saved state, as a screen
        // turn does. The idle lets the restored fragments show their dialogs.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        Dialog restored = null;
        // The card is found by its type among the restored fragments. If more than one matched,
        // the last one in the list would be taken.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDialog) {
                restored = ((DialogFragment) fragment).getDialog();
            }
        }
        assertNotNull(restored);
        layOut(restored.getWindow().getDecorView());
        assertNotNull(shownText(restored.getWindow().getDecorView(), "Paper one"));
        // The sku name lives in the InfoConfig singleton, so it is cleared here to keep it out of
        // later tests.
        InfoConfig.getInstance(RuntimeEnvironment.getApplication()).setSkuName(null);
    }

    @Test
    public void theShareCardOfAClassMockExamComesBackAfterTheScreenTurns() throws Exception {
        InfoConfig.getInstance(RuntimeEnvironment.getApplication()).setSkuName("Accounting");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MockExamManager.getInstance().jumpToMockExamHistory(caller, 0, 12);
        ActivityController<MockExamActivity> screen = Robolectric.buildActivity(MockExamActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        ClassMockExam exam = new ClassMockExam();
        exam.setOpenMockExamId(7);
        exam.setName("Paper two");
        exam.setExamStartTime(4102444800000L);
        exam.setReportTime(4102531200000L);
        ClassMockExamShareDialog.getInstance().setData(screen.get(), exam, 0).show(screen.get().getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(prompt);
        testsupport.Host.tap(shownText(prompt, "立即分享"));

        screen.recreate();
        ShadowLooper.idleMainLooper();
        Dialog restored = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            // The class exam's card is looked up as NewShareDialog, while the open exam's card in
            // the test above is a ShareDialog.
            if (fragment instanceof NewShareDialog) {
                restored = ((DialogFragment) fragment).getDialog();
            }
        }
        assertNotNull(restored);
        layOut(restored.getWindow().getDecorView());
        assertNotNull(shownText(restored.getWindow().getDecorView(), "Paper two"));
        InfoConfig.getInstance(RuntimeEnvironment.getApplication()).setSkuName(null);
    }

    private void answer(String path, String body) throws IOException {
        // Answers for this class's pages always go under HOST, followed by POST and the request
        // path.
        Path file = data.getRoot().toPath().resolve(HOST + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }


    /** The app side of the mock module as far as this page asks it: sharing is not required. */
    private static class NoShareBridge implements MockViewBridge {
        public boolean isWXAppInstalled() { return false; }
        public void mockToXcx(String uri) { }
        public void shareMoment(String uri) { }
        public void shareWeChat(int sort, int trackType) { }
        public void shareWeChat(String uri) { }
        public void resetTkSkuInfo() { }
        /**
         * Returns a new empty record rather than null.
         */
        public MockPdfRecordBean getPdfRecord(int type, int year, int month) { return new MockPdfRecordBean(); }
        public void uploadRecord(MockPdfUploadEntity data, String file, String title) { }
        public void toMockLiving(String a, String b, int c, long d, int e, String f, String g, String h, String i, int j, String k, String l, int m, int n, int o) { }
        public void toMockRecord(String a, String b, int c, long d, int e, String f, String g, String h, String i, String j, String k, int l, String m, String n, int o) { }
        public boolean hasClassBySku(long sku) { return false; }
        public void jumpToGoodsList() { }
        /**
         * The only boolean in this bridge that answers true. isWXAppInstalled, hasClassBySku and
         * isShowBaoBan all answer false.
         */
        public boolean hideShareDialog() { return true; }
        public void delRecord(String id, int upLoadId, int wxLoadId, String sharePath, String toPath) { }
        public int getMockHistoryPosterViewPosition() { return 0; }
        public boolean isShowBaoBan() { return false; }
        public void trackLookOnlineMaterialAdd(int classType, int type, String title, int position, String code) { }
    }
}
