/*
 * Robolectric test that starts QbankHomeActivity for a logged-in user, with a ServerStandIn
 * answering subject/userinfo from a file in a temporary folder. setUp records the privacy
 * agreement, initialises request signing and starts the server before any page exists. The test
 * writes the totals answer, sets subject 31 and a user, and starts the page with a one-subject
 * list. It then checks the shown totals and the three-item "more" popup. tearDown clears the
 * logged-in user and closes the server.
 */
package com.evdanix.qbank.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.UserInfoHelper;
import com.evdanix.qbank.R;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity;
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity;
import com.evdanix.signature.SignatureUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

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
 * The older question-bank home (QbankHomeActivity, started with the subject list under "data"): it
 * shows the user's totals from subject/userinfo (accuracy rounded by PointsStarHelper), and its
 * "more" icon drops down the wrong set, the collect set and the answer record.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankHomeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        app = RuntimeEnvironment.getApplication();
        SignatureUtils.init(app, 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // LoginUserInfoHelper is a shared singleton, so the user set by the test is cleared here;
        // without this, later tests would start logged in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    private void answer(String path, String json) throws IOException {
        Path file = data.getRoot().toPath().resolve("ntk.api.service.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theHomeShowsTheUsersTotalsAndItsMoreMenuOpensTheSets() throws Exception {
        // 128 must appear as the question count, and 86.4 must appear as "86%" once rounded.
        answer("subject/userinfo", "{\"code\":200,\"msg\":\"ok\",\"result\":{\"doTitleCount\":128,\"accuracy\":86.4}}");
        // The subject id matches the id of the subject passed to the page below.
        AppInfo.INSTANCE.setSubjectId(31);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // With a user set on the login helper, UserInfoHelper reports the user as logged in, which
        // the home needs before it asks for the totals.
        assertTrue(UserInfoHelper.isLogin());

        ArrayList<HomeSubjectEntity> subjects = new ArrayList<>();
        HomeSubjectEntity subject = new HomeSubjectEntity();
        subject.setId(31);
        subject.setSubName("Accounting basics");
        subjects.add(subject);
        // The subject list travels as a serializable ArrayList under "data".
        Intent intent = new Intent(app, QbankHomeActivity.class).putExtra("data", subjects);
        QbankHomeActivity page = Robolectric.buildActivity(QbankHomeActivity.class, intent).setup().get();

        TextView quantity = page.findViewById(R.id.qbank_home_topic_quantity_tv);
        TextView accuracy = page.findViewById(R.id.qbank_home_accuracy_tv);
        // The totals arrive asynchronously, so the test waits for the count before checking the
        // accuracy set with it.
        waitFor(() -> "128".contentEquals(quantity.getText()));
        assertEquals("86%", accuracy.getText().toString());

        page.findViewById(R.id.qbank_home_more_iv).performClick();
        // The application shadow keeps the most recently shown popup window.
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertTrue(more.isShowing());
        ViewGroup items = (ViewGroup) more.getContentView();
        assertEquals(3, items.getChildCount());
        assertEquals("错题集", ((TextView) items.getChildAt(0)).getText().toString());
        // The first item opens the wrong set; the started activity is read back through
        // Host.nextStartedActivity.
        items.getChildAt(0).performClick();
        assertEquals(QbankWrongTopicSetActivity.class.getName(), Host.nextStartedActivity(page).getComponent().getClassName());
        // Choosing an item also closes the popup.
        assertTrue(!more.isShowing());
        // After reopening the menu, the test keeps using the content view it took from the first
        // opening to pick the second item, the collect set.
        page.findViewById(R.id.qbank_home_more_iv).performClick();
        items.getChildAt(1).performClick();
        assertEquals(QbankCollectSetActivity.class.getName(), Host.nextStartedActivity(page).getComponent().getClassName());
    }
}
