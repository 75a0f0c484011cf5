package com.evdanix.duiabang.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.teacherCard.R;
import com.evdanix.puwmanager.PuwManager;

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

import java.io.IOException;

import standin.server.ServerStandIn;
import unnamed.AppLauncher;

/**
 * The rate-the-app prompt of the main page: when the user comes back to the main page it is queued with the page's
 * popups and shows once they are let out; "not now" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveHaoPingDialogFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // a new run: no prompt yet, and no popup of an earlier main page left in the queue
        GiveHaoPingDialogFragment.Companion.setCURRENT_PROCESS_IS_OPENED(false);
        PuwManager.getInstance().onHomePageDestroy();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aReturnToTheMainPageOffersTheRating() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.setLastPermissionRequestedDate(app, System.currentTimeMillis());
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = page.get();
        String tag = GiveHaoPingDialogFragment.class.getName();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));

        page.pause().resume();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);

        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(prompt);
        assertTrue(prompt.requireDialog().isShowing());
        // the popup's window, laid out as the fragment sizes it (80% of a phone's width), shows its words
        android.view.View window = prompt.requireDialog().getWindow().getDecorView();
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(864, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        assertNotNull(testsupport.Host.shownText(window, "好评鼓励"));
        assertNotNull(testsupport.Host.shownText(window, "我要吐槽"));
        testsupport.Host.tap(testsupport.Host.shownText(window, "残忍拒绝"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
        page.pause().stop().destroy();
    }
}
