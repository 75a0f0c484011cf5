/*
 * Signs a user in through the account login page, then opens the daily practice ranking through
 * HomeAppUtils and checks what it shows from the server's answer. The login answer and the
 * practice answer are written as files under the server's folder before anything runs. The
 * ranking's intent is taken from the application's record of started activities, and the page is
 * then built from it. The page fills its texts asynchronously, so the test waits on the reward
 * text before asserting. tearDown resets the user info so that later tests start signed out.
 */
package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.duiabang.R;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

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

/**
 * The daily practice ranking (the study page's daily practice card opens it for a signed-in user
 * through HomeAppUtils): it shows today's practice from the server, with the points the first 20
 * get.
 */
@RunWith(RobolectricTestRunner.class)
public class RankMoreActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // The login helper's state outlives the test, so it is reset here, or the next test would
        // begin already signed in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void theRankingShowsTodaysPracticeAndItsPoints() throws Exception {
        // The login answer has state 0 and a user record, which is what lets isLogin() below
        // become true.
        write("ketang.api.learnhub.example/POST/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        // The practice answer is written under both API hosts because either may be in use. Its
        // mon of 5 and its title are what the ranking is expected to show.
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            write(host + "/POST/api/practice/g-cr", "{\"state\":0,\"resInfo\":{\"id\":1,\"groupId\":3,"
                    + "\"title\":\"Ledger basics\",\"paperId\":12,\"mon\":5,\"beginDate\":0,\"beginTime\":0,"
                    + "\"reportTime\":0,\"topicId\":0,\"data\":null}}");
        }
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // This tick is tapped before the login button; the test relies on it being set for the
        // login to go ahead.
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Login completes on another thread, so the test polls until the helper reports a
        // signed-in user.
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        HomeAppUtils.jumpRankMoreActivity(RuntimeEnvironment.getApplication());
        // The jump starts from the application context, so its intent is read from the application
        // and not from an activity.
        Intent next = Host.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertNotNull(next);
        assertEquals(RankMoreActivity.class.getName(), next.getComponent().getClassName());

        RankMoreActivity rank = Robolectric.buildActivity(RankMoreActivity.class, next).setup().get();
        TextView reward = rank.findViewById(R.id.tv_everyprise_reward);
        // Waits for the reward text to be filled from the practice answer. With mon 5, it reads
        // 前20名可获得5积分, and tv_everyprise_tip carries the title, Ledger basics.
        Host.waitFor(() -> reward.getText().length() > 0);
        assertEquals("前20名可获得5积分", reward.getText().toString());
        assertEquals("Ledger basics", ((TextView) rank.findViewById(R.id.tv_everyprise_tip)).getText().toString());
    }

    /**
     * Creates the host and method directories as needed; the path runs relative to the folder the
     * server was started on.
     */
    private void write(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
