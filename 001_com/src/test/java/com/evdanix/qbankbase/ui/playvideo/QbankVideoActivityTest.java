/*
 * Opens QbankVideoActivity through Robolectric with an Intent carrying the video address, calls
 * the video view's prepared listener by hand, clicks the play button and the dialog's choice, then
 * posts a NetworkEvent on the default EventBus. Both tests keep their ActivityController in the
 * shared field for tearDown. The second test swaps RxJava's computation scheduler for a
 * TestScheduler, so the page's 4 s timer moves forward at once.
 */
package com.evdanix.qbankbase.ui.playvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evdanix.qbank.view.videoview.QbankVideoView;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.event.NetworkEvent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older question bank's analysis video page, opened as the older analysis pages open it (the
 * video's address as "onLineUrl"): off Wi-Fi the play button asks first and plays on "play
 * anyway"; a lost connection pauses the video and brings the play button back, and the video
 * stays paused once the 4 s start check has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankVideoActivityTest {

    /**
     * Each test must assign this first, because tearDown uses it without a null check.
     */
    private ActivityController<QbankVideoActivity> controller;

    @After
    public void tearDown() {
        // Finishes the lifecycle that setup() began, in Android's order.
        controller.pause().stop().destroy();
    }

    @Test
    public void theVideoPlaysAfterTheMobileDataQuestionAndPausesOffline() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankVideoActivity.class)
                .putExtra("onLineUrl", "https://video.example/analysis-1.mp4")
                .putExtra("QBANK_PAPER_MODE", 1)
                .putExtra("QBANK_PAPER_STATE", 0);
        controller = Robolectric.buildActivity(QbankVideoActivity.class, intent).setup();
        QbankVideoActivity page = controller.get();
        QbankVideoView video = page.findViewById(R.id.videoView_finish);
        // The shadow records the address handed to the view, which shows the onLineUrl extra
        // reaches it unchanged.
        assertEquals("https://video.example/analysis-1.mp4", shadowOf(video).getVideoURIString());

        // Robolectric's VideoView never prepares media by itself. Calling the registered listener
        // by hand, with null for the player, is what lets the play button act.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        page.findViewById(R.id.recodefinidh_starplay).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertFalse(video.isPlaying());

        question.findViewById(R.id.text_againplay4g).performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.recodefinidh_starplay).getVisibility());

        // The checks that follow run without idling any looper, so the page must react during this
        // post.
        EventBus.getDefault().post(new NetworkEvent(false, ""));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recodefinidh_starplay).getVisibility());
    }

    @Test
    public void aVideoPausedByALostConnectionIsNotRestartedFourSecondsLater() {
        TestScheduler clock = new TestScheduler();
        // This is set before the activity is built, because Schedulers.computation() asks this
        // handler each time it is called. Any timer the page then starts runs only when the clock
        // is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankVideoActivity.class)
                    .putExtra("onLineUrl", "https://video.example/analysis-1.mp4");
            controller = Robolectric.buildActivity(QbankVideoActivity.class, intent).setup();
            QbankVideoActivity page = controller.get();
            QbankVideoView video = page.findViewById(R.id.videoView_finish);
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            page.findViewById(R.id.recodefinidh_starplay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_againplay4g).performClick();
            assertTrue(video.isPlaying());

            EventBus.getDefault().post(new NetworkEvent(false, ""));
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            // Runs whatever the timer passed to the main looper, so the 4 s start check has fully
            // run before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(video.isPlaying());
            assertEquals(View.VISIBLE, page.findViewById(R.id.recodefinidh_starplay).getVisibility());
        } finally {
            // Reset in finally, so later tests get RxJava's real computation scheduler even when
            // an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
