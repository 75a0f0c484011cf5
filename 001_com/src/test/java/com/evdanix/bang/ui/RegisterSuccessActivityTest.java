package com.evdanix.bang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evdanix.bang.R;
import com.evdanix.duiabang.mainpage.MainActivity;

import duia.duiaapp.login.core.constant.LoginConstants;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import standin.server.ServerStandIn;
import unnamed.AppLauncher;

/**
 * The welcome page for a user whose code login registered the account (the login leaves is_register_login set): the
 * main page opens it for a result, and its "next" hands the result back to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessActivityTest {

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
        LoginConstants.is_register_login = false;
        server.close();
    }

    @Test
    public void theMainPageWelcomesANewlyRegisteredUser() {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.setLastPermissionRequestedDate(app, System.currentTimeMillis());
        LoginConstants.is_register_login = true;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = home.get();

        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        while (opened != null && (opened.intent.getComponent() == null
                || !RegisterSuccessActivity.class.getName().equals(opened.intent.getComponent().getClassName()))) {
            opened = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull(opened);
        assertEquals(18, opened.requestCode);

        RegisterSuccessActivity page = Robolectric.buildActivity(RegisterSuccessActivity.class, opened.intent).setup().get();
        page.findViewById(R.id.tv_next).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        home.pause().stop().destroy();
    }
}
