/*
 * Each test gets an empty temporary folder and its own ServerStandIn serving it, and answer writes
 * response files into that folder before the app asks. firstRun resets the static start-up state
 * that the sandbox carries over between tests. A test then launches the welcome screen as the
 * launcher does and clicks a button of the privacy dialog, found among the privacy fragment's
 * children. Finally it advances the main looper's clock and checks which activity was started,
 * which fragments show, or which dialog texts appear.
 */
package com.evdanix.duiabang.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.evdanix.bang.ui.home.HomeFragment;
import com.evdanix.bang.ui.learn.StudyFragment;
import com.evdanix.bang.ui.me.MeFragment;
import com.evdanix.bang.ui.radio.RadioFragment;
import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.guide.activity.GuideActivity;
import com.evdanix.posters.ui.PosterSplashFragment;
import com.evdanix.privacyguide.PrivacyGuide;
import com.evdanix.privacyguide.tools.PrivacyFragment;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.ClassTipStateHelper;
import unnamed.GuideManager;
import unnamed.InfoConfig;
import unnamed.NumberFormatUtil;

/**
 * The app's start: the launcher opens WelcomeActivity, the user agrees to the privacy guide, the
 * splash opens the main page (the guide already done), and the main page shows its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * A new empty folder for each test, so the server serves only the files that this test's
     * answer calls write.
     */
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
        // Marking the guide finished sends the splash to MainActivity. The guide test leaves this
        // out and gets GuideActivity instead.
        GuideManager.getInstance().setGuidingFinished(app);
        firstRun(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyGuideDialog privacy = null;
        // The dialog is a child of the privacy fragment, not of the activity's own manager; if
        // several match, the last one is kept.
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
        // One second on the main looper's clock lets the splash's delayed steps run after
        // agreeing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // shown idles first, so the fragment transaction that each click posts is committed before
        // the check.
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rl_forum).performClick();
        assertTrue(shown(main) instanceof RadioFragment);
        main.findViewById(R.id.rl_learn).performClick();
        assertTrue(shown(main) instanceof StudyFragment);
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue(shown(main) instanceof MeFragment);
    }

    @Test
    public void aNewUserIsGuidedAfterAgreeing() throws Exception {
        // Written under the data folder as host, then method, then path. The answer has state 0
        // and a guide whose exam popup is titled 你想考什么.
        answer("api.github.com/POST/guide/getGuideInfo", "{\"state\":0,\"resInfo\":{"
                + "\"robotBoxColor\":\"#3366ff\",\"robotFontColor\":\"#ffffff\",\"userBoxColor\":\"#eeeeee\",\"userFontColor\":\"#000000\","
                + "\"skuPop\":{\"titleCn\":\"你想考什么\",\"titleEn\":\"Which exam\"},"
                + "\"professionPop\":{\"titleCn\":\"你的身份\",\"titleEn\":\"You are\",\"options\":[{\"text\":\"学生\"}]},"
                + "\"addressPop\":{\"titleCn\":\"你在哪里\",\"titleEn\":\"Where\",\"options\":[]}}}");
        answer("ketang.api.service.example/POST/sku/getMainPageForSku", "{\"state\":0,\"resInfo\":["
                + "{\"skuId\":1,\"skuName\":\"会计\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        firstRun(app);
        WelcomeActivity welcome = launch(app);
        privacyDialog(welcome).getView().findViewById(R.id.tv_guide_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        DialogFragment sku = null;
        // Polls up to 300 times, each time running 100 ms of the looper clock and sleeping 10 ms
        // so the io threads can deliver the guide answer. It stops once the sku fragment exists
        // with a dialog.
        for (int i = 0; i < 300 && (sku == null || sku.getDialog() == null); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            sku = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("sku");
        }
        assertNotNull("the guide's first step (the exam) did not show", sku);
        // The title comes from titleCn of skuPop in the getGuideInfo answer written above.
        assertEquals("你想考什么", ((TextView) sku.getDialog().findViewById(R.id.tv_cn_desc)).getText().toString());
    }

    @Test
    public void refusingThePrivacyGuideOnceAsksAgainAndOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        firstRun(app);
        WelcomeActivity welcome = launch(app);
        PrivacyGuideDialog privacy = privacyDialog(welcome);
        // The left button refuses. One refusal keeps the dialog up and only relabels this button.
        privacy.getView().findViewById(R.id.tv_guide_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(privacy.getDialog().isShowing());
        assertEquals(app.getString(R.string.login_privacyNextOrOut),
                ((TextView) privacy.getView().findViewById(R.id.tv_guide_left)).getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void leavingAndReturningDuringThePosterShowsItOnce() {
        Application app = RuntimeEnvironment.getApplication();
        firstRun(app);
        // a later start of this version with an exam chosen: the start poster is shown
        InfoConfig.getInstance(app).setSkuId(1);
        // The key is the version name itself, so the flag belongs to this version only.
        SharedPreferences prefs = app.getSharedPreferences("base_core_share", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(NumberFormatUtil.Companion.getVersionName(app), true).commit();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, WelcomeActivity.class.getName());
            ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
            shadowOf(Looper.getMainLooper()).idle();
            privacyDialog(controller.get()).getView().findViewById(R.id.tv_guide_right).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // the user leaves the app during the poster and comes back
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();

            int posters = 0;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                // Counts every poster fragment in the activity's own manager; a poster added again
                // on restart would make the count two.
                posters += f instanceof PosterSplashFragment ? 1 : 0;
            }
            assertEquals(1, posters);
        } finally {
            // Both settings are undone even when an assertion fails, so later tests in the same
            // sandbox start without them.
            prefs.edit().remove(NumberFormatUtil.Companion.getVersionName(app)).commit();
            InfoConfig.getInstance(app).setSkuId(0);
        }
    }

    /**
     * A fresh install: nothing agreed yet, no exam chosen, and the guide set up as BangApplication
     * sets it up. The host keeps static preference caches from earlier tests in the same sandbox.
     */
    public static void firstRun(Application app) {
        // Cleared before the privacy guide is initialised again, so the dialog flag does not carry
        // over from an earlier test.
        ClassTipStateHelper.setPriacyGuideShow(false);
        PrivacyGuide.getINSTANCE().init(app);
        InfoConfig.getInstance(app).setSkuId(0);
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(-1);
    }

    private static WelcomeActivity launch(Application app) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        // setup runs the activity to resumed, and the idle runs what it posted, so the privacy
        // dialog is in place on return.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return welcome;
    }

    /**
     * Returns the first privacy dialog among the privacy fragment's children, or null when none
     * was created.
     */
    private static PrivacyGuideDialog privacyDialog(WelcomeActivity welcome) {
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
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

    private void answer(String path, String body) throws IOException {
        // The path is resolved under the folder the server serves, and its directories are
        // created. The body is written as UTF-8 so the Chinese titles survive.
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main page's container count. With several visible, the last in
            // the manager's list wins; with none, the result is null.
            if (f.getId() == R.id.fl_mainActivity && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }
}
