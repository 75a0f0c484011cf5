/*
 * Opens the offline cache screen with no extras after privacy consent, idles the main looper a few
 * times, then checks that a finished-caches fragment is attached and that the title bar's right
 * text is empty.
 */
package com.evdanix.duia_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadedFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.tool_core.view.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Me tab's offline videos row opens OfflineCacheActivity with a plain intent: its first page
 * is the finished caches list, and with nothing cached the page offers no edit button.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void showsTheFinishedCachesPageWithoutEditWhenNothingIsCached() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineCacheActivity.class);
        ActivityController<OfflineCacheActivity> controller =
                Robolectric.buildActivity(OfflineCacheActivity.class, intent).setup();
        OfflineCacheActivity activity = controller.get();
        // Several idle passes let work posted during start-up, which may post more work in turn,
        // run before the checks.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }

        boolean finishedPage = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // OR-ing over every fragment passes as long as any attached fragment is a
            // DownloadedFragment, whatever its position.
            finishedPage |= fragment instanceof DownloadedFragment;
        }
        assertTrue(finishedPage);
        TitleView title = activity.findViewById(R.id.title_view);
        // An empty right-hand text on the title bar is how the absent edit action shows.
        assertEquals("", title.getRightTvStr());
        // Stops and destroys the activity in lifecycle order once the checks are done.
        controller.pause().stop().destroy();
    }
}
