/*
 * Drives QbankTransferHelper.toHomePage() under Robolectric with a logged-in user and checks which
 * page it opens for the subject id held in AppInfo.INSTANCE: 0 leads to the subject choice and 31
 * leads to the question bank home. Responses are files written under the temporary folder, named
 * by host, HTTP method and path, which the server started in setUp returns. appRequests reads back
 * what the app sent, so the tests can check paths and bodies. Each started Intent is taken from a
 * shadow and built into a real activity, laid out, and tapped only on views that have a size, so
 * each next page is reached as a user would reach it.
 */
package com.evdanix.qbank_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.qbank.R;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.evdanix.qbank.ui.home.QbankHomeNActivity;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.qbank_transfer.init.QbankInitHelper;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import standin.server.ServerStandIn;
import unnamed.AppContextHolder;
import unnamed.AppInfo;
import unnamed.QbankConfigSource;
import unnamed.ResultCallback;

/**
 * The study tab's question bank entry (FunctionItemAdapter calls QbankTransferHelper.toHomePage()), logged in:
 * with no subject chosen yet it opens the subject choice, listed from the server stand-in, where tapping a
 * subject's row chooses it and opens the home; with a subject it opens the question bank home, which shows the
 * subject's modules, and its chapter practice module opens the chapter list. Each screen is laid out at a phone's
 * size and only shown views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankTransferHelperTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so answer files
     * written by one test never reach the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        app = RuntimeEnvironment.getApplication();
        // what the app's start does: request signing, the question bank's settings from the app
        SignatureUtils.init(app, 5, "device-token");
        // Hands the question bank the AppQbankConfig values defined at the end of this class,
        // before the server starts and before any page is opened.
        QbankInitHelper.Companion.init(new AppQbankConfig());
        // Serves files under the folder root; the directory names are the host, then the HTTP
        // method, then the path, as answer() builds them.
        server = ServerStandIn.start(data.getRoot().toPath());
        // A user with id 7 is set on the login helper, so the entry runs for a logged-in user.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws IOException {
        // The login helper is reached through getInstance, so the user set in setUp is cleared
        // here and does not carry over into later tests.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    /**
     * Writes the response for POST <path> on the ntk host, wrapped in an envelope with code 200
     * and msg ok; result is pasted in as raw JSON, so a string result must carry its own quotes,
     * as resetDoTitle's "\"\"" does.
     */
    private void answer(String path, String result) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntk.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"code\":200,\"msg\":\"ok\",\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void withoutSubjectTheEntryOpensTheSubjectChoiceWhereTappingARowChoosesIt() throws Exception {
        // Uses the same layout answer() writes, spelled out here with a complete envelope:
        // subject/list answers with two subjects, ids 31 and 32.
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/subject/list");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"id\":31,\"subName\":\"Accounting basics\"},"
                + "{\"id\":32,\"subName\":\"Tax law\"}]}").getBytes(StandardCharsets.UTF_8));

        // Subject id 0 counts as no subject chosen, which sends toHomePage to the subject choice.
        AppInfo.INSTANCE.setSubjectId(0);

        QbankTransferHelper.toHomePage();

        // toHomePage starts its page without an activity, so the intent is read from
        // AppContextHolder's context.
        Intent started = nextStartedActivity(AppContextHolder.context());
        assertEquals(QBankHomeSelectSubjectActivity.class.getName(), started.getComponent().getClassName());
        // Builds the page from the intent toHomePage sent, so it sees the same extras; setup()
        // takes it through create, start and resume.
        QBankHomeSelectSubjectActivity page = Robolectric.buildActivity(QBankHomeSelectSubjectActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_home_select_subject_rv);
        // The subject list loads asynchronously, so the test waits until the adapter exists and
        // holds both served rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The adapter's data list shows the names in the order the response gave them.
        @SuppressWarnings("unchecked")
        List<HomeSubjectEntity> subjects = ((BaseQuickAdapter<HomeSubjectEntity, ?>) list.getAdapter()).getData();
        assertEquals("Accounting basics", subjects.get(0).getSubName());
        assertEquals("Tax law", subjects.get(1).getSubName());
        // On failure the message prints every logged request; the pattern requires a query string
        // after the path.
        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/list").get(0).matches(
                "stand-in: POST https://ntk.api.service.example/subject/list\\?.* -> 200"));

        // Rows get a size only after layout, and shownText finds only views that are shown, so the
        // tap below needs this pass.
        layOut(page);
        tap(shownText(page.getWindow().getDecorView(), "Tax law"));
        // Tapping the row for id 32 stores both its id and its name in AppInfo, the same field the
        // second test sets to 31 by hand.
        assertEquals(32, AppInfo.INSTANCE.getSubjectId());
        assertEquals("Tax law", AppInfo.INSTANCE.getSubjectName());
        // Choosing a subject opens the home from the choice page and finishes that page.
        assertEquals(QbankHomeNActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withASubjectTheEntryOpensTheHomeWhoseChapterAndSpecialModulesOpenTheirLists() throws Exception {
        // The server lists only two modules, codes 2 and 8, both with isVip 0.
        answer("subject/modelinfos", "[{\"code\":2,\"modelName\":\"章节练习\",\"isVip\":0,\"isDefault\":0},"
                + "{\"code\":8,\"modelName\":\"专项练习\",\"isVip\":0,\"isDefault\":0}]");
        // userinfo, chapters, specials and resetDoTitle answer the later requests from the home
        // and the two lists; resetDoTitle's result is the JSON empty string.
        answer("subject/userinfo", "{\"doTitleCount\":128,\"accuracy\":86.4}");
        answer("papers/chapters", "[{\"id\":71,\"name\":\"Chapter 1 Basics\",\"paperList\":[{\"id\":711,\"name\":\"1.1 Terms\"}]}]");
        answer("papers/specials", "[{\"id\":81,\"name\":\"Special one\"},{\"id\":82,\"name\":\"Special two\"}]");
        answer("titles/resetDoTitle", "\"\"");
        // A non-zero subject id, so toHomePage opens the home directly.
        AppInfo.INSTANCE.setSubjectId(31);

        QbankTransferHelper.toHomePage();

        Intent started = nextStartedActivity(AppContextHolder.context());
        assertEquals(QbankHomeNActivity.class.getName(), started.getComponent().getClassName());
        QbankHomeNActivity home = Robolectric.buildActivity(QbankHomeNActivity.class, started).setup().get();
        // The module list arrives asynchronously; once the chapter cell is shown, the test lays
        // the home out again and checks the others.
        waitFor(() -> shownModule(home, "章节练习"));
        layOut(home);
        assertTrue(shownModule(home, "专项练习"));
        // The server listed only codes 2 and 8, yet these three cells are shown too, so the home
        // adds them without modelinfos listing them.
        assertTrue(shownModule(home, "错题集"));
        assertTrue(shownModule(home, "收藏夹"));
        assertTrue(shownModule(home, "做题记录"));
        // The logged request must carry "subId":31, tying the module list to the chosen subject.
        assertTrue(appRequests(server, "/subject/modelinfos").toString(), appRequests(server, "/subject/modelinfos").get(0).matches(
                "stand-in: POST https://ntk.api.service.example/subject/modelinfos\\?.*\"subId\":31.* -> 200"));

        tap(shownText(home.getWindow().getDecorView(), "章节练习"));
        // The chapter list is started from the home activity, so its intent comes from the home's
        // shadow.
        Intent chapters = shadowOf(home).getNextStartedActivity();
        assertEquals(QbankPSCListActivity.class.getName(), chapters.getComponent().getClassName());
        QbankPSCListActivity list = Robolectric.buildActivity(QbankPSCListActivity.class, chapters).setup().get();
        // Chapter rows load after the page is set up; each poll lays the page out again so newly
        // bound rows get a size before shownText looks for them.
        waitFor(() -> {
            layOut(list);
            return shownText(list.getWindow().getDecorView(), "Chapter 1 Basics") != null;
        });
        // "章节测试卷" is in no served response, so the list shows it on its own; it and the served
        // chapter must both have a non-zero height.
        assertTrue(shownText(list.getWindow().getDecorView(), "章节测试卷").getHeight() > 0);
        assertTrue(shownText(list.getWindow().getDecorView(), "Chapter 1 Basics").getHeight() > 0);

        // the special practice module opens its list, whose title bar's reset asks first and then resets the module
        tap(shownText(home.getWindow().getDecorView(), "专项练习"));
        // The special module's intent carries module code 8 under "code", the code modelinfos
        // served for it.
        Intent specials = shadowOf(home).getNextStartedActivity();
        assertEquals(8, specials.getIntExtra("code", 0));
        QbankPSCListActivity special = Robolectric.buildActivity(QbankPSCListActivity.class, specials).setup().get();
        waitFor(() -> {
            layOut(special);
            return shownText(special.getWindow().getDecorView(), "Special two") != null;
        });
        // The reset icon in the list's title bar opens a confirmation dialog before anything is
        // sent.
        tap(special.findViewById(R.id.qbank_list_title_iv_reset));
        // ShadowDialog keeps the most recently shown dialog, which here is the one the reset just
        // opened.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog has its own window, so it is laid out on its own before its confirm text can
        // be found.
        layOut(ask.getWindow().getDecorView());
        tap(shownText(ask.getWindow().getDecorView(), "确定"));
        // The reset request is sent asynchronously after confirming, so the test waits until it is
        // logged; its body must carry "type":8, the special module's code.
        waitFor(() -> !appRequests(server, "/titles/resetDoTitle").isEmpty());
        assertTrue(appRequests(server, "/titles/resetDoTitle").get(0), appRequests(server, "/titles/resetDoTitle").get(0)
                .matches("stand-in: POST https://ntk.api.service.example/titles/resetDoTitle\\?.*\"type\":8.*"));
    }

    // The home's module cell with this name, shown at a non-zero size once the window is laid out.
    private static boolean shownModule(QbankHomeNActivity home, String name) {
        // Lays the home out on each call, since cells added after the last pass have no size yet.
        layOut(home);
        android.widget.TextView cell = shownText(home.getWindow().getDecorView(), name);
        // A cell that exists but has zero width or height counts as not shown.
        return cell != null && cell.getWidth() > 0 && cell.getHeight() > 0;
    }

    // The app's settings for the question bank (ApplicatonDelegate gives the same values).
    private static class AppQbankConfig implements QbankConfigSource {
        @Override
        public int getMockRankPosterviewPosition() {
            return 20;
        }

        @Override
        public String getSpeechAppId() {
            return "YOUR_SPEECH_APP_ID";
        }

        @Override
        public String getWxAppId() {
            return "wx-app-id";
        }

        @Override
        public int getBannerPosition() {
            return 8;
        }

        @Override
        public boolean isShowGHS() {
            return true;
        }

        @Override
        public boolean isShowRobot() {
            return false;
        }

        /**
         * Answers the VIP check at once with false, on the caller's thread, so nothing waits on
         * it.
         */
        @Override
        public void refreshVipState(ResultCallback<Boolean> listener) {
            listener.onSuccess(false);
        }
    }
}
