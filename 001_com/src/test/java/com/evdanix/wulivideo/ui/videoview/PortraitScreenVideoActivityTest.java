/*
 * Checks PortraitScreenVideoActivity with a short-video view lent through ShortVideoManager, whose
 * shortVideoView and originalParent fields the tests set by reflection. A lent portrait video is
 * moved into the page's rootLayout and sized to fit a wide screen. It returns to its row when the
 * page closes on back, or when the page is recreated. With nothing lent, the page shows a view of
 * its own, which has a height after layout.
 */
package com.evdanix.wulivideo.ui.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.widget.FrameLayout;

import com.evdanix.wulivideo.core.utils.ShortVideoManager;
import com.evdanix.wulivideo.core.view.ShortVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import testsupport.Host;

/**
 * The portrait full-screen page plays the short-video view ShortVideoManager lends it. No page of
 * this version lends one or starts this page, so the test lends a view out of its row itself; with
 * none lent, the page plays its given video in a view of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitScreenVideoActivityTest {

    @Test
    @Config(qualifiers = "w800dp-h360dp-land-mdpi")
    public void aPortraitVideoOnAWideScreenGetsANineBySixteenBoxAndGoesBackToItsRowOnClose() {
        // Privacy agreement is recorded before the page is built.
        agreePrivacy();
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        ShortVideoView video = new ShortVideoView(RuntimeEnvironment.getApplication());
        // A vertical 720 by 1280 video is the case the nine-by-sixteen sizing below applies to.
        video.setOrientation(ShortVideoView.VERTICAL, 720, 1280);
        // These two fields give the manager a lent view and the row it must go back to.
        ReflectionHelpers.setField(ShortVideoManager.getInstance(), "shortVideoView", video);
        ReflectionHelpers.setField(ShortVideoManager.getInstance(), "originalParent", row);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitScreenVideoActivity.class)
                .putExtra(PortraitScreenVideoActivity.VIDEO_URL_KEY, "https://video.example/11.mp4");
        PortraitScreenVideoActivity page = Robolectric.buildActivity(PortraitScreenVideoActivity.class, intent).setup().get();

        // Building the page moved the lent view out of its row and into rootLayout.
        assertSame(page.rootLayout, video.getParent());
        // 800 x 360 is wider than 16:9, so the portrait video takes the full height and
        // 360 / 16 * 9 = 198 of the width.
        assertEquals(198, video.getLayoutParams().width);
        assertEquals(360, video.getLayoutParams().height);

        // Advancing the main looper 600 ms before and after the back press lets the page's delayed
        // work run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        page.onBackPressed();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // Back puts the view back in its original row and finishes the page.
        assertSame(row, video.getParent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void turningThePhoneGivesTheLentViewBackToItsRow() {
        agreePrivacy();
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        ShortVideoView video = new ShortVideoView(RuntimeEnvironment.getApplication());
        // This test sets no orientation on the lent view.
        ReflectionHelpers.setField(ShortVideoManager.getInstance(), "shortVideoView", video);
        ReflectionHelpers.setField(ShortVideoManager.getInstance(), "originalParent", row);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitScreenVideoActivity.class)
                .putExtra(PortraitScreenVideoActivity.VIDEO_URL_KEY, "https://video.example/13.mp4");
        ActivityController<PortraitScreenVideoActivity> controller =
                Robolectric.buildActivity(PortraitScreenVideoActivity.class, intent).setup();

        // the page declares no configChanges, so turning the phone recreates it
        controller.recreate();
        PortraitScreenVideoActivity page = controller.get();
        // Layout is needed before isShown can reflect the recreated page's own view.
        Host.layOut(page);

        // After recreation, the lent view is back in its row, and the new page shows a view of its
        // own.
        assertSame(row, video.getParent());
        assertTrue(page.shortVideoView.isShown());
    }

    @Test
    public void withNoViewLentThePagePlaysItsVideoInAViewOfItsOwn() {
        agreePrivacy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitScreenVideoActivity.class)
                .putExtra(PortraitScreenVideoActivity.VIDEO_URL_KEY, "https://video.example/12.mp4");
        PortraitScreenVideoActivity page = Robolectric.buildActivity(PortraitScreenVideoActivity.class, intent).setup().get();
        // Laying out gives the page's own view a measured size for the height check.
        Host.layOut(page);

        assertSame(page.rootLayout, page.shortVideoView.getParent());
        assertTrue(page.shortVideoView.isShown());
        // A positive height shows the page's own view was laid out with a real size, not just
        // attached.
        assertTrue(page.shortVideoView.getHeight() > 0);
    }
}
