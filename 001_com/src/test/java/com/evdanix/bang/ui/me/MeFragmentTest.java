/*
 * Runs two checks of the Me tab against ServerStandIn; setUp agrees to the privacy terms and
 * starts the server, and tearDown closes it and clears the login. The first logs in through the
 * login page, adds a MeFragment to a bare FragmentActivity, clicks the offline videos row and
 * expects OfflineCacheActivity. The second logs in and starts the full MainActivity, opens 我的 and
 * then 设置, and builds the settings page from the intent MainActivity recorded. It taps 退出登录 and
 * waits until the user is logged out and the advert is shown. It then taps the advert and expects
 * a PosterWebActivity carrying the first advert's poster.
 */
package com.evdanix.bang.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;

import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiabang.mainpage.mine.setting.SettingActivity;
import com.evdanix.posters.ui.PosterWebActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The Me tab (MainActivity adds MeFragment): for a logged-in user its offline videos row opens the
 * offline cache page; once the user has logged out, the tab's advert opens its poster.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Root of the answer tree; JUnit creates it for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // Clears the user so a login from one test does not leak into the next.
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void offlineVideosRowOpensTheOfflineCachePage() throws Exception {
        // The login answer is written by hand here, to the same host/POST/users/login file that
        // logIn's answer() call writes.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Polls through the local waitFor below until the login lands, or for about ten seconds.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // Idles the looper so work the fragment posted while starting runs before the click.
        ShadowLooper.idleMainLooper();

        me.getView().findViewById(com.evdanix.bang.R.id.me_fragment_down_rl).performClick();
        ShadowLooper.idleMainLooper();

        // assertNotNull comes first, so a click that starts nothing fails here rather than with a
        // NullPointerException on the next line.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OfflineCacheActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterLoggingOutTheAdvertOpensItsPoster() throws Exception {
        logIn();
        // loginOut is answered before MainActivity starts, so the logout call made from settings
        // gets a success reply.
        answer("ketang.api.learnhub.example/POST/users/loginOut", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"\"}");
        // The advert list is a GET under its own host. Both entries have loginStatus 0, and the
        // poster checked below is the first one, id 21, titled 暑期课程.
        answer("advert-api.example/GET/app/ad/getAppAdPositions", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":21,\"type\":2,\"jumpType\":1,\"title\":\"暑期课程\",\"imgUrl\":\"a.png\",\"loginStatus\":0},"
                + "{\"id\":22,\"type\":2,\"jumpType\":1,\"title\":\"考前冲刺\",\"imgUrl\":\"b.png\",\"loginStatus\":0}]}");
        Application app = RuntimeEnvironment.getApplication();
        // Records a permission request as made just now, before MainActivity starts.
        unnamed.AppLauncher.setLastPermissionRequestedDate(app, System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Host.layOut(main);
        Host.tap(Host.shownText(main.getWindow().getDecorView(), "我的"));
        Host.layOut(main);
        Host.tap(Host.shownText(main.getWindow().getDecorView(), "设置"));
        // Robolectric only records the intent MainActivity started for 设置, so the settings page is
        // built from that intent by hand.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(main).getNextStartedActivity())
                .setup().get();
        Host.layOut(settings);
        Host.tap(Host.shownText(settings.getWindow().getDecorView(), "退出登录"));
        // Looked up on MainActivity itself, which holds the Me tab's views after the tab switch.
        View advert = main.findViewById(com.evdanix.bang.R.id.me_adv);
        // Lays out on each poll and needs both conditions at once: the user logged out and the
        // advert view shown.
        Host.waitFor(() -> {
            Host.layOut(main);
            return !LoginUserInfoHelper.getInstance().isLogin() && advert.isShown();
        });

        Host.tap(advert);
        Intent[] poster = new Intent[1];
        // Drains every intent MainActivity has recorded and keeps the PosterWebActivity one, since
        // earlier screens also left intents behind. The array lets the lambda hand the intent out.
        Host.waitFor(() -> {
            for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
                if (PosterWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    poster[0] = next;
                }
            }
            return poster[0] != null;
        });

        // The failure message lists the getAppAdPositions requests, showing whether the advert
        // list was asked for at all.
        assertNotNull(Host.appRequests(server, "getAppAdPositions").toString(), poster[0]);
        assertEquals("暑期课程", ((com.evdanix.posters.model.PosterBean) poster[0].getSerializableExtra("poster_data")).getTitle());
    }

    private void logIn() throws Exception {
        answer("ketang.api.learnhub.example/POST/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
    }

    /**
     * Takes a path already relative to the root, in the form host/method/path, so one helper
     * covers both POST and GET answers.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries of idle plus 20 ms sleep, about ten seconds. It returns without
        // reporting whether the condition came true and does no final idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
