package com.evdanix.duiabang.mainpage.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.bang.ui.me.MeFragment;
import com.evdanix.duiabang.R;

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

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;
import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The settings that the Me tab's setting row opens (HomeAppUtils/HomeNavigation): the WeChat row shows the binding
 * state the server gives, and the message row opens the message settings; a logged-in user logs out there, and the
 * Me tab offers 登录/注册 again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void theMeTabsSettingRowOpensTheSettingsWithTheWeChatBinding() throws Exception {
        // The bind-status answer has resInfo "0", which the test expects the settings screen to
        // show as 已绑定.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/wechat/bindStatus");
        Files.createDirectories(file.getParent());
        Files.write(file, "{\"state\":0,\"resInfo\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        me.getView().findViewById(com.evdanix.bang.R.id.me_fragment_set_rl).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.toolbarTitle)).getText().toString());
        TextView status = settings.findViewById(R.id.activity_setting_wechat_status_tv);
        // The status comes from an asynchronous request, so the test waits for the text before
        // asserting it.
        Host.waitFor(() -> "已绑定".contentEquals(status.getText()));
        assertEquals("已绑定", status.getText().toString());

        settings.findViewById(R.id.activity_setting_message_rl).performClick();
        ShadowLooper.idleMainLooper();
        Intent message = shadowOf(settings).getNextStartedActivity();
        assertNotNull(message);
        assertEquals(MesssageSettingActivity.class.getName(), message.getComponent().getClassName());
        MesssageSettingActivity rows = Robolectric.buildActivity(MesssageSettingActivity.class, message).setup().get();
        // The rows are laid out first because the check below needs each label to have a nonzero
        // height, which a view gets only from a layout pass.
        Host.layOut(rows);
        for (String row : new String[]{"回复我的提醒", "每日一练提醒", "直播开课提醒"}) {
            TextView label = Host.shownText(rows.getWindow().getDecorView(), row);
            assertNotNull(row, label);
            assertTrue(row, label.getHeight() > 0);
        }
    }

    @Test
    public void aLoggedInUserLogsOutInTheSettings() throws Exception {
        // Three answers are written before anything runs: a login for user 7, an empty logout
        // success, and the same binding status as in the first test.
        answer("users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        answer("users/loginOut", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"\"}");
        answer("wechat/bindStatus", "{\"state\":0,\"resInfo\":\"0\"}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        Host.waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        Host.layOut(host);
        // The settings row is found by its shown text 设置, and the settings screen is built from
        // the Intent that the tap recorded.
        Host.tap(Host.shownText(host.getWindow().getDecorView(), "设置"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        Host.layOut(settings);

        Host.tap(Host.shownText(settings.getWindow().getDecorView(), "退出登录"));
        // Logout finishes asynchronously, so the test waits for the helper to report no user; if
        // it fails, the assertion message lists the logout requests the server saw.
        Host.waitFor(() -> !LoginUserInfoHelper.getInstance().isLogin());

        assertFalse(Host.appRequests(server, "users/loginOut").toString(), LoginUserInfoHelper.getInstance().isLogin());
        // The Me tab is laid out again so its header reflects the logged-out state before 登录/注册 is
        // looked for.
        Host.layOut(host);
        assertNotNull(Host.shownText(host.getWindow().getDecorView(), "登录/注册"));
    }

    /**
     * Writes a response body under the login host's POST folder at the given path, creating parent
     * directories first.
     */
    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
