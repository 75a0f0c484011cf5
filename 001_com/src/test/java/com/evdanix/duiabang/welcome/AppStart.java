package com.evdanix.duiabang.welcome;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;
import com.evdanix.privacyguide.tools.PrivacyFragment;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;

/**
 * The README's start command: runs the app under the host as the launcher starts it, with the
 * server stand-in serving the data folder -Dstandin.data names (default: the example data).
 * WelcomeActivity shows the privacy dialog, the user agrees, the splash routes on (the guide for a
 * new user, else the main page), and each screen reached is started in turn and printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ServerStandIn.start(Paths.get(System.getProperty("standin.data", "../stubs/server/example-data")));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        for (String line : server.requests()) {
            System.out.println(line);
        }
        server.close();
    }

    @Test
    public void startsAsTheLauncherStartsIt() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        System.out.println("screen: " + welcome.getClass().getName());
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyGuideDialog privacy = privacyDialog(welcome);
        if (privacy != null) {
            System.out.println("privacy dialog: agree");
            privacy.getView().findViewById(R.id.tv_guide_right).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static PrivacyGuideDialog privacyDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof PrivacyGuideDialog) {
                        return (PrivacyGuideDialog) c;
                    }
                }
            }
        }
        return null;
    }
}
