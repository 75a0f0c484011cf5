package com.evdanix.duiabang.mainpage.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.ui.me.MeFragment;
import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.mine.score.activity.ScoreExchangeActivity;
import com.evdanix.duiabang.mainpage.mine.score.activity.ScoreTaskActivity;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;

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
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The Me tab's rows for a signed-in user that open the shell's pages through HomeAppUtils and
 * HomeNavigation: the score tasks and the score exchange (web pages on the bang host's no-login
 * address) and the activities the user joined.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabPagesTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start(data.getRoot().toPath());
        // The login answer carries user id 7; it is served for the password login POST that the
        // screen sends below.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Login completes asynchronously, so setUp waits until LoginUserInfoHelper reports a
        // signed-in user.
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // The helper is reached through getInstance, so its user outlives the test unless it is
        // cleared here.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    /** Taps a row of the Me tab and returns the screen it opens. */
    private static Intent tapOnTheMeTab(int row) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null when the row is
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        me.getView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The shadow records startActivity calls instead of launching them, so the row's
        // navigation shows up here as an Intent; null means the row started nothing.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void theScoreRowOpensTheScoreTasksOnTheNoLoginAddress() {
        Intent next = tapOnTheMeTab(com.evdanix.bang.R.id.me_jifen);
        assertEquals(ScoreTaskActivity.class.getName(), next.getComponent().getClassName());

        // Building the screen from the recorded Intent keeps whatever extras the row put on it.
        ScoreTaskActivity tasks = Robolectric.buildActivity(ScoreTaskActivity.class, next).setup().get();
        WebView page = tasks.findViewById(R.id.activity_mine_score_task_layout);
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull(url);
        // Only the prefix is checked, so any path or query the page appends after the no-login
        // address is accepted.
        assertTrue(url, url.startsWith(HttpUrlUtils.Companion.getDuiaBangNoLoginUrl()));
    }

    @Test
    public void theExchangeRowOpensTheExchangeWithItsTwoTabs() {
        Intent next = tapOnTheMeTab(com.evdanix.bang.R.id.me_exchange);
        assertEquals(ScoreExchangeActivity.class.getName(), next.getComponent().getClassName());

        ScoreExchangeActivity exchange = Robolectric.buildActivity(ScoreExchangeActivity.class, next).setup().get();
        // The idle runs posted work before the pager and its page views are read.
        ShadowLooper.idleMainLooper();
        ViewPager pages = exchange.findViewById(R.id.activity_mine_score_exchange_vp);
        // Two tabs are expected, and the unpaid tab's WebView must already have loaded a no-login
        // URL.
        assertEquals(2, pages.getAdapter().getCount());
        WebView unredeemed = exchange.findViewById(R.id.activity_mine_score_exchange_unpay_layout);
        assertNotNull(unredeemed);
        assertTrue(shadowOf(unredeemed).getLastLoadedUrl().startsWith(HttpUrlUtils.Companion.getDuiaBangNoLoginUrl()));
    }

    @Test
    public void theActivitiesRowOpensTheJoinedActivities() {
        Intent next = tapOnTheMeTab(com.evdanix.bang.R.id.me_fragment_exercise_rl);
        assertEquals(ParticipateActivity.class.getName(), next.getComponent().getClassName());

        ParticipateActivity joined = Robolectric.buildActivity(ParticipateActivity.class, next).setup().get();
        assertEquals("我参加的活动", ((TextView) joined.findViewById(R.id.toolbarTitle)).getText().toString());
    }
}
