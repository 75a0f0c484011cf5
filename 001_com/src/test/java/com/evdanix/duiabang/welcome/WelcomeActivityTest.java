package com.evdanix.duiabang.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evdanix.bang.ui.home.HomeFragment;
import com.evdanix.bang.ui.learn.StudyFragment;
import com.evdanix.bang.ui.me.MeFragment;
import com.evdanix.bang.ui.radio.RadioFragment;
import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.privacyguide.PrivacyGuide;
import com.evdanix.privacyguide.tools.PrivacyFragment;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;

import java.io.IOException;
import java.time.Duration;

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
import unnamed.AppPrefs;
import unnamed.GuideManager;

/**
 * The app's start: the launcher opens WelcomeActivity, the user agrees to the privacy guide, the
 * splash opens the main page (the guide already done), and the main page shows its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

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
    }

    @Test
    public void theLauncherOpensTheMainPageWithItsFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        GuideManager.getInstance().setGuidingFinished(app);
        firstRun(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyGuideDialog privacy = null;
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof PrivacyGuideDialog) {
                        privacy = (PrivacyGuideDialog) c;
                    }
                }
            }
        }
        assertNotNull(privacy);
        privacy.getView().findViewById(R.id.tv_guide_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rl_forum).performClick();
        assertTrue(shown(main) instanceof RadioFragment);
        main.findViewById(R.id.rl_learn).performClick();
        assertTrue(shown(main) instanceof StudyFragment);
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue(shown(main) instanceof MeFragment);
    }

    /**
     * A fresh install: nothing agreed yet, and the guide set up as BangApplication sets it up. The
     * host keeps static preference caches from earlier tests in the same sandbox.
     */
    public static void firstRun(Application app) {
        AppPrefs.setPriacyGuideShow(false);
        PrivacyGuide.getINSTANCE().init(app);
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_mainActivity && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }
}
