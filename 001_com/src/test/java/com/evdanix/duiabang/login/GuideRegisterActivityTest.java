/*
 * Each test builds the register prompt after setting the privacy flag and the current SKU, clicks
 * one of its two buttons and inspects the activity the prompt started. The server over the
 * temporary folder runs for every test, with no answer files written.
 */
package com.evdanix.duiabang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.teacherCard.R;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.ClassTipStateHelper;

/**
 * The register prompt after the exam is chosen (SkuSelectActivity opens it with a plain intent):
 * it names the chosen exam; skipping opens the main page, registering opens the login page with
 * the exam in its "scheme" bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideRegisterActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // The server runs for the whole of each test and is closed in tearDown.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    private GuideRegisterActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        // SKU 1 is what both the shown title and the login bundle's sku are checked against;
        // changing it changes both expectations.
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(1);
        GuideRegisterActivity activity = Robolectric.buildActivity(GuideRegisterActivity.class,
                new Intent(app, GuideRegisterActivity.class)).setup().get();
        // Runs work the activity posted during start-up before the test reads its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void skippingOpensTheMainPage() {
        GuideRegisterActivity activity = start();
        // The title is derived from SKU 1, which start set.
        assertEquals("会计从业资格考试", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.tv_jump).performClick();

        // getNextStartedActivity returns the intent the click started, or null if the click
        // started none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Skipping also finishes the prompt.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringOpensTheLoginPageForTheChosenExam() {
        GuideRegisterActivity activity = start();

        activity.findViewById(R.id.go_register).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login page gets the exam through the "scheme" bundle: sku 1 from start, and task
        // "finish".
        Bundle scheme = next.getBundleExtra("scheme");
        assertEquals(1, scheme.getInt("sku"));
        assertEquals("finish", scheme.getString("task"));
    }
}
