/*
 * Robolectric tests that start QbankVideoActivity for video "v-9" against a ServerStandIn, which
 * answers each request from a file under a temporary folder. Each test writes the getVideo answer,
 * starts the page, and waits until the page holds a play address. It then drives the play button
 * and the mobile-data question dialog. The first test readies the player before tapping play. The
 * second confirms play while the player is still preparing and checks that playback waits for
 * onPrepared. setUp must initialise SignatureUtils before the server starts and any request goes
 * out.
 */
package com.evdanix.qbank.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.R;
import com.evdanix.qbank.view.videoview.QbankVideoView;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * A question's analysis video (QbankAnalyzeView's video picture opens the page with "videoId"): the page asks
 * the server for the video's play addresses and plays the first; off Wi-Fi it asks before playing.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankVideoActivityTest {

    /**
     * JUnit creates this folder before each test and deletes it after, so answer files written in
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theAnalysisVideoPlaysAfterTheMobileDataQuestion() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/GET/cc/getVideo/v-9");
        Files.createDirectories(answer.getParent());
        // The result list has one entry, so its "v-9-low.mp4" address is the one the page must
        // pick and hand to the video view.
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"quality\":1,\"playurl\":\"https://video.example/v-9-low.mp4\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankVideoActivity.class).putExtra("videoId", "v-9");
        QbankVideoActivity page = Robolectric.buildActivity(QbankVideoActivity.class, intent).setup().get();
        // The answer arrives asynchronously, so the test polls until getPathUrl is no longer empty
        // before asserting on it.
        Host.waitFor(() -> !page.getPathUrl().isEmpty());

        assertEquals("https://video.example/v-9-low.mp4", page.getPathUrl());
        QbankVideoView video = page.findViewById(R.id.videoView_finish);
        // The Robolectric shadow records the URI set on the view without decoding any video.
        assertEquals("https://video.example/v-9-low.mp4", shadowOf(video).getVideoURIString());
        // The assertion message is the whole request log, so a failure shows what the page did ask
        // for.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(
                request -> request.startsWith("stand-in: GET https://ntk.api.service.example/cc/getVideo/v-9")));

        // the player is ready; the host's network is mobile data, so the play button asks first
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        page.findViewById(R.id.recodefinidh_starplay).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // Until the question is answered, nothing plays.
        assertFalse(video.isPlaying());

        // Confirming in the dialog must dismiss it, start the video and hide the play button.
        question.findViewById(R.id.text_againplay4g).performClick();
        assertFalse(question.isShowing());
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.recodefinidh_starplay).getVisibility());
    }

    @Test
    public void playConfirmedOnMobileDataBeforeThePlayerIsReadyStartsWhenItIs() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/GET/cc/getVideo/v-9");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"quality\":1,\"playurl\":\"https://video.example/v-9-low.mp4\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankVideoActivity.class).putExtra("videoId", "v-9");
        QbankVideoActivity page = Robolectric.buildActivity(QbankVideoActivity.class, intent).setup().get();
        Host.waitFor(() -> !page.getPathUrl().isEmpty());
        // The taps here go through Host.tap rather than performClick, so the page is laid out
        // first.
        Host.layOut(page);
        QbankVideoView video = page.findViewById(R.id.videoView_finish);

        // play is asked for on mobile data and confirmed while the player is still preparing
        Host.tap(page.findViewById(R.id.recodefinidh_starplay));
        Dialog question = ShadowDialog.getLatestDialog();
        // The dialog has its own window, which needs its own layout pass before its button can be
        // tapped.
        Host.layOut(question.getWindow().getDecorView());
        Host.tap(question.findViewById(R.id.text_againplay4g));
        // Confirming alone starts nothing while the player has not reported ready.
        assertFalse(video.isPlaying());

        // Calling the recorded prepared listener by hand stands for the player finishing
        // preparation; the play confirmed earlier must start then.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
    }
}
