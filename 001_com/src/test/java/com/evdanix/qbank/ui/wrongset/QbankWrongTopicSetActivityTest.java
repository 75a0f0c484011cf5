package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.qbank.R;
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

import standin.server.ServerStandIn;
import unnamed.AppInfo;

/**
 * The question bank home's 错题集 and 收藏夹 modules (-100, -101) open the wrong set and the collected set with no
 * extras, logged in: each asks the server whether the subject has model points; when it has, the wrong set shows
 * its three tabs (newest, random, by exam point) and opens on the exam points, and its newest tab lists the wrong
 * questions; the collected set lists the collected questions. Each screen is laid out at a phone's size and only
 * shown views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankWrongTopicSetActivityTest {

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
    public void theWrongSetOpensOnItsExamPointsAndItsNewestTabListsTheWrongQuestions() throws Exception {
        answer("subject/model/point", "true");
        answer("titles/statistic", "[{\"id\":81,\"name\":\"Assets and liabilities\",\"doTitleCount\":4}]");
        answer("titles/do_titles", QUESTIONS);
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankWrongTopicSetActivity.class);
        QbankWrongTopicSetActivity page = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, intent).setup().get();
        waitFor(() -> shown(page, "Assets and liabilities"));

        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/model/point").get(0).startsWith(
                "stand-in: POST https://ntk.api.service.example/subject/model/point"));
        ViewPager pager = page.findViewById(R.id.qbank_wrong_vp);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(page, "错题集"));
        assertTrue(shown(page, "随机"));
        assertTrue(shown(page, "4道"));

        tap(shownText(page.getWindow().getDecorView(), "最新"));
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

        assertTrue(shown(page, "更多收藏夹"));
        assertTrue(shown(page, "单选题"));
        assertTrue(appRequests(server, "/titles/do_titles").get(0).contains("\"SC\""));
    }

    // The screen laid out at a phone's size, with a shown view of this text at a non-zero size.
    private static boolean shown(Activity screen, String text) {
        layOut(screen);
        View view = shownText(screen.getWindow().getDecorView(), text);
        return view != null && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
