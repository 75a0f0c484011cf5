/*
 * Puts the portrait course player on a bare FragmentActivity and drives it through its public
 * calls, with a RecordingOperation in place of the page's player operations. Each test starts a
 * ServerStandIn over the temporary folder, and answers are written there as files at
 * host/METHOD/path; the subtitle test fetches its file that way. Privacy is agreed before anything
 * else, and tearDown destroys the activity before it closes the server.
 */
package com.evdanix.duiavideomiddle.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.duiavideomiddle.base.viewModel.VideoViewModel;
import com.evdanix.duiavideomiddle.view.PlayerStateView;
import com.evdanix.modulevideo.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import standin.server.ServerStandIn;

/**
 * The course page's portrait player (no page of the app hosts it yet, so it is put on a plain
 * activity with the page's player operations): a guest is shown the login state instead of the
 * video, and its button asks the page to log in; a video's subtitle file comes from the server and
 * the line of the playing time is shown, none between lines.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaVideoPlayerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Only open() sets this, and a test that never opens the player leaves it null, which is why
     * tearDown checks it.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void aGuestIsAskedToLogInInsteadOfPlaying() {
        DuiaVideoPlayer player = open();
        RecordingOperation operation = new RecordingOperation();
        player.setPlayOperation(operation);
        // No login happens in this test, so the player runs as a guest.
        player.setUp("http://media.eduvideo.example/42.mp4", false, null, new HashMap<>(), "Lesson 1");

        // For a guest, starting play must switch the state view to UnLogin and must not move the
        // player into its preparing state.
        player.startPlayLogic();

        PlayerStateView state = player.findViewById(R.id.player_state_view);
        assertEquals(PlayerStateView.PlayerState.UnLogin, state.getState());
        assertNotEquals(GSYVideoView.CURRENT_STATE_PREPAREING, player.getCurrentState());
        // Clicking the state view's button must reach the operation's toLogin exactly once.
        state.findViewById(R.id.tv_common_status_btn).performClick();
        assertEquals(1, operation.logins);
    }

    @Test
    public void showsTheSubtitleLineOfThePlayingTime() throws Exception {
        // Two cues: "Hello" from 1,000 to 3,000 ms and "World" from 4,000 to 6,000 ms, with a gap
        // from 3,000 to 4,000.
        write("media.eduvideo.example/GET/subs/42.srt",
                "1\n00:00:01,000 --> 00:00:03,000\nHello\n\n2\n00:00:04,000 --> 00:00:06,000\nWorld\n");
        DuiaVideoPlayer player = open();

        player.initSrtSubtitle("http://media.eduvideo.example/subs/42.srt");
        // The fetch finishes asynchronously, so the test polls until both cues are parsed.
        waitFor(() -> player.getMSubtitleLineInfos().size() == 2);

        TextView subtitle = player.findViewById(R.id.player_subtitle);
        // 4500 lies inside the second cue's 4,000 to 6,000 span, so its text is shown; idling the
        // main looper lets queued updates reach the view before it is read.
        player.determineSrtSubtitleShow(4500);
        ShadowLooper.idleMainLooper();
        assertEquals("World", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        // 3500 lies after the first cue ends at 3,000 and before the second starts at 4,000, so no
        // line applies and the view is hidden.
        player.determineSrtSubtitleShow(3500);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, subtitle.getVisibility());
    }

    private DuiaVideoPlayer open() {
        // setup() runs the activity through create, start and resume; the player is then made the
        // content view, so it is attached and findViewById on it finds its children.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DuiaVideoPlayer player = new DuiaVideoPlayer(controller.get());
        controller.get().setContentView(player);
        return player;
    }

    private void write(String path, String body) throws IOException {
        // Resolves the path under the folder the server was started on and creates its parent
        // directories first.
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The page's player operations (the video view model), counting the login requests. */
    public static class RecordingOperation extends VideoViewModel {
        /**
         * Each toLogin call adds one, and the test reads the count directly.
         */
        int logins;

        @Override
        public void toLogin() {
            logins++;
        }
    }
}
