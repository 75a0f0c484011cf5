package com.evdanix.bang.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * The Me tab (MainActivity adds MeFragment): for a logged-in user its offline videos row opens the
 * offline cache page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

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
        LoginUserInfoHelper.getInstance().resetUserInfo();
    }

    @Test
    public void offlineVideosRowOpensTheOfflineCachePage() throws Exception {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();

        me.getView().findViewById(com.evdanix.bang.R.id.me_fragment_down_rl).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OfflineCacheActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
