/*
 * Opens the voice lesson page from the intent LunTanAppUtils starts, with the network set through
 * the ConnectivityManager shadow. On wifi, the test waits until the shared DuiaVoicePlayer holds a
 * media player that is playing the lesson's URL, then lays the page out and checks that the title
 * and the play button are shown. Offline, it recreates the page and checks that the title
 * survives. The player is one instance reached through DuiaVoicePlayer.Companion.getInstance(), so
 * its state carries from one test to the next unless stopped.
 */
package com.evdanix.duiba.luntan.voiceplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import testsupport.Host;

/**
 * A voice lesson as the radio lists open it (LunTanAppUtils.startVoicePlayActivityWithTopicId): on wifi the page
 * shows the lesson's name and the shared player plays the lesson's audio.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    // the shared player outlives the test; it is stopped while its receiver's application still runs
    @After
    public void tearDown() {
        DuiaVoicePlayer.Companion.getInstance().stopPlay();
    }

    @Test
    public void aLessonOpenedFromTheRadioListPlaysItsAudio() throws Exception {
        String audio = "http://stand-in.example/radio/lesson-7.mp3";
        // Robolectric's media player accepts only data sources registered like this; the lesson
        // gets a 95,000 ms duration and no preparation delay, so it can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network, the condition under which the page starts playing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Activity radioList = Robolectric.buildActivity(Activity.class).setup().get();
        // Cover, audio URL and title are passed in; the title is what the page must show, and the
        // audio URL is what the player must play.
        LunTanAppUtils.startVoicePlayActivityWithTopicId(radioList, "http://stand-in.example/radio/cover.jpg", audio,
                "Tax law in ten minutes", 12, 7);
        Intent intent = shadowOf(radioList).getNextStartedActivity();
        assertEquals(VoicePlayActivity.class.getName(), intent.getComponent().getClassName());

        VoicePlayActivity page = Robolectric.buildActivity(VoicePlayActivity.class, intent).setup().get();
        // Playback begins after the page is set up, so the wait covers both the player being
        // created and it playing.
        waitFor(() -> DuiaVoicePlayer.Companion.getInstance().getMediaplayer() != null
                && DuiaVoicePlayer.Companion.getInstance().getMediaplayer().isPlaying());

        MediaPlayer player = DuiaVoicePlayer.Companion.getInstance().getMediaplayer();
        assertTrue(player.isPlaying());
        // The shared player records the URL it plays, which must be the one handed to the
        // launcher.
        assertEquals(audio, DuiaVoicePlayer.Companion.getInstance().getCurrentUrl());
        assertEquals("Tax law in ten minutes", ((TextView) page.findViewById(R.id.tv_voiceplay_title)).getText().toString());
        // laid out at a phone's size, the lesson's name and its play/pause button are shown
        Host.layOut(page);
        assertNotNull(Host.shownText(page.getWindow().getDecorView(), "Tax law in ten minutes"));
        View playOrPause = page.findViewById(R.id.sdv_playorpausebt);
        // A non-zero width and height show that the button really takes space after layout, not
        // just that it is marked visible.
        assertTrue(playOrPause.isShown() && playOrPause.getWidth() > 0 && playOrPause.getHeight() > 0);
    }

    @Test
    public void theLessonPageComesBackAfterARotation() {
        // offline, so the page waits with the lesson instead of playing it
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no media info is registered in this test, and none is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity radioList = Robolectric.buildActivity(Activity.class).setup().get();
        LunTanAppUtils.startVoicePlayActivityWithTopicId(radioList, "http://stand-in.example/radio/cover.jpg",
                "http://stand-in.example/radio/lesson-7.mp3", "Tax law in ten minutes", 12, 7);
        // The controller is kept so that the same activity can be recreated below.
        ActivityController<VoicePlayActivity> controller =
                Robolectric.buildActivity(VoicePlayActivity.class, shadowOf(radioList).getNextStartedActivity()).setup();

        // the phone is turned: the screen saves its state and is made again from it
        controller.recreate();

        // recreate replaces the activity, so the page is read from the controller afterwards
        // rather than kept from before.
        VoicePlayActivity page = controller.get();
        Host.layOut(page);
        // The title is still shown on the new instance.
        assertNotNull(Host.shownText(page.getWindow().getDecorView(), "Tax law in ten minutes"));
    }
}
