/*
 * Robolectric tests that open the book page the way the list does, by calling startPosterAgentWeb
 * from a plain FragmentActivity and building the page from the intent it started, then tap the
 * share button and expect a ShareActivity start. The panel's intent is read first from the context
 * AppContextHolder5 returns and then from the application, since either is accepted. Before each
 * test the privacy agreement is given, and after it both queues of started activities are drained
 * so no intent is left for a later test to read.
 */
package com.evdanix.teach_material.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.teach_material.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;
import unnamed.AppContextHolder5;

/**
 * A book's page from the teaching-material list (TeachMaterialAdapter opens it through startPosterAgentWeb): its share
 * button sends the page's share broadcast, which the application's TeachMaterialReceiver turns into the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachMaterialWebActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @After
    public void tearDown() {
        // Each call takes the next started intent, so the loop ends once the queue is empty.
        while (Host.nextStartedActivity(AppContextHolder5.context()) != null) {
        }
        while (Host.nextStartedActivity(RuntimeEnvironment.getApplication()) != null) {
        }
    }

    @Test
    public void theShareButtonOpensTheSharePanel() {
        // A bare, fully set-up FragmentActivity serves as the caller, so no list screen is needed.
        Activity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opening through the same companion method the list uses means the page gets whatever
        // extras that method puts in its intent.
        TeachMaterialWebActivity.Companion.startPosterAgentWeb(list, "https://book.example/7", "【新】会计基础",
                "https://book.example/7.png");
        // Robolectric records the start instead of launching it; that recorded intent is then used
        // to build the page.
        Intent opened = shadowOf(list).getNextStartedActivity();
        TeachMaterialWebActivity page = Robolectric.buildActivity(TeachMaterialWebActivity.class, opened).setup().get();

        // The click is expected to send the page's share broadcast.
        page.findViewById(R.id.tm_iv_web_share).performClick();
        // Idling the main looper runs work queued by the click before anything is checked.
        ShadowLooper.idleMainLooper();

        Intent panel = Host.nextStartedActivity(AppContextHolder5.context());
        // Nothing on the first context means the panel may have been started from the application.
        if (panel == null) {
            panel = Host.nextStartedActivity(RuntimeEnvironment.getApplication());
        }
        assertNotNull(panel);
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
    }

    @Test
    public void aBookWithoutANameStillOpensTheSharePanel() {
        Activity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null name covers a book whose title is missing.
        TeachMaterialWebActivity.Companion.startPosterAgentWeb(list, "https://book.example/8", null,
                "https://book.example/8.png");
        Intent opened = shadowOf(list).getNextStartedActivity();
        TeachMaterialWebActivity page = Robolectric.buildActivity(TeachMaterialWebActivity.class, opened).setup().get();

        // tapped before the page has reported a title
        Host.layOut(page);
        // Unlike the first test, the page is laid out and tapped through Host rather than with
        // performClick, and the looper is not idled afterwards.
        Host.tap(page.findViewById(R.id.tm_iv_web_share));

        Intent panel = Host.nextStartedActivity(AppContextHolder5.context());
        if (panel == null) {
            panel = Host.nextStartedActivity(RuntimeEnvironment.getApplication());
        }
        assertNotNull(panel);
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
    }
}
