/*
 * Calls ShareSdkUtil.showShare from a bare FragmentActivity and captures the activity it starts.
 * It then builds ShareActivity from that intent, checks that the platform grid has entries, and
 * checks that cancel finishes the panel.
 */
package com.evdanix.library.share.selfshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.library.share.R;
import com.evdanix.library.share.ShareSdkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The share panel as a page's share button opens it (ShareSdkUtil.showShare without a platform):
 * the panel lists the share platforms to pick from, and cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void thePanelListsThePlatformsAndCancelClosesIt() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ShareSdkUtil.showShare(from, "A course", "Learn with us", "https://www.example.org/c/1", "https://www.example.org/c/1.png");

        Application app = RuntimeEnvironment.getApplication();
        // The start may be recorded on the calling activity or on the application, depending on
        // the context the call goes through. Both are checked so the test works either way.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent, so whatever extras showShare put on it reach the panel.
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, started).setup().get();

        GridView grid = panel.findViewById(R.id.grid_content);
        assertTrue(grid.getAdapter().getCount() > 0);
        assertFalse(panel.isFinishing());

        panel.findViewById(R.id.tv_cancel_p).performClick();
        // Runs any work the click posted before checking whether the panel is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(panel.isFinishing());
    }
}
