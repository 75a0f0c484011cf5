/*
 * Opens the land player page the way its play_land_video route resolves and checks how the player
 * loads its lecture; the cast screen test then drives that screen on its own. open() builds the
 * intent with course 7, lecture "42" and watch progress 12 and returns the page's land_player
 * view, and each test polls until that view's URL is set before it asserts. Address answers are
 * files under host/POST/video/getVideoUrl, and without them both video lines fail. This class
 * polls with its own waitFor, and tearDown destroys the page before closing the server.
 */
package com.evdanix.duiavideomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evdanix.duiavideomiddle.activity.DlnaControlActivity;
import com.evdanix.duiavideomiddle.cling.ClingManager;
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer;
import com.evdanix.videotransfer.entity.VideoCustomController;

import org.fourthline.cling.model.meta.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * A course video opened as the video helper opens it (VideoHelper.gotoVideoPlay, play type 1): the
 * play_land_video route starts the land player, which asks the server for the lecture's addresses
 * and plays the default definition (3) from the saved watch progress; when both video lines fail,
 * the player is left without a source. The cast screen, started as the player's device list starts it, takes
 * another video.
 */
@RunWith(RobolectricTestRunner.class)
public class LandDuiaVideoPlayerActivityTest {

    /**
     * The same answer goes to each host, so the test holds whichever host the player uses.
     */
    private static final String[] HOSTS = {"ketang.api.test.eduvideo.example", "ketang.api.rd.eduvideo.example",
            "ketang.api.eduvideo.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<LandDuiaVideoPlayerActivity> controller;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so the player has a connection when it requests
        // the lecture.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
    public void playsTheDefaultDefinitionTheServerGivesFromTheWatchProgress() throws Exception {
        for (String host : HOSTS) {
            // Definitions 2 (HD) and 3 (SD); the player is expected to take the address of 3.
            answer(host, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoDefinitionName\":\"HD\",\"videoUrl\":\"https://media.eduvideo.example/42-hd.mp4\"},"
                    + "{\"videoDefinition\":3,\"videoDefinitionName\":\"SD\",\"videoUrl\":\"https://media.eduvideo.example/42-sd.mp4\"}]}");
        }
        LandDuiaVideoPlayer player = open();

        waitFor(() -> player.getUrl() != null);
        assertEquals(appRequests(server).toString(), "https://media.eduvideo.example/42-sd.mp4", player.getUrl());
        // Progress 12, passed in open(), must come back as 12000 from getSeekOnStart, which is
        // 1000 times larger.
        assertEquals(12000L, player.getSeekOnStart());
        assertEquals(2, player.getVideoUrlInfos().size());
        // The first getVideoUrl request must be a POST that carries lectureId=42 and was answered
        // with 200.
        assertTrue(appRequests(server).toString(),
                appRequests(server, "/video/getVideoUrl").get(0).matches("stand-in: POST \\S+/video/getVideoUrl .*lectureId=42.* -> 200"));
    }

    @Test
    public void leavesThePlayerWithoutASourceWhenBothLinesFail() throws Exception {
        // No answer files are written here, so both lines fail.
        LandDuiaVideoPlayer player = open();

        waitFor(() -> player.getUrl() != null);
        assertEquals(appRequests(server).toString(), "", player.getUrl());
        List<String> requests = appRequests(server, "/video/getVideoUrl");
        assertEquals(requests.toString(), 2, requests.size());
        assertTrue(requests.toString(), requests.get(0).contains("videoLine=1"));
        assertTrue(requests.toString(), requests.get(1).contains("videoLine=2"));
    }

    @Test
    public void theCastScreenTakesAnotherVideo() {
        // the device list's tap selects the device and starts the cast screen (LandPopWindowManager); no device is
        // found in this build, so the test selects the stand-in device as that tap does
        ClingManager.getInstance().setSelectedDevice(new Device());
        // The first intent carries progress 83 and the new-task flag.
        Intent cast = new Intent(RuntimeEnvironment.getApplication(), DlnaControlActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("progress", 83);
        ActivityController<DlnaControlActivity> screen = Robolectric.buildActivity(DlnaControlActivity.class, cast).setup();
        // A second intent with progress 12 reaches the running screen, and the screen must take it
        // and stay open.
        screen.newIntent(new Intent(cast).putExtra("progress", 12));
        assertFalse(screen.get().isFinishing());

        Host.layOut(screen.get());
        // The screen is laid out first so the exit button can be tapped, and the tap must finish
        // the screen.
        Host.tap(screen.get().findViewById(R.id.exit));
        assertTrue(screen.get().isFinishing());
        // This controller is not the field, so tearDown would not destroy it, and the test does
        // that here.
        screen.pause().stop().destroy();
        // Clears the selected device so that later tests find none.
        ClingManager.getInstance().setSelectedDevice(null);
    }

    private LandDuiaVideoPlayer open() {
        // The request is expected to carry lectureId=42, matching the "42" here, and the seek is
        // expected to start at 12000 for progress 12.
        VideoCustomController video = new VideoCustomController(7L, "Lesson 1", 600, 12L, 1, "42", null, "{\"classId\":7}");
        // the intent VideoHelper.gotoVideoPlay builds for any play type but -1
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://play_land_video"));
        intent.putExtra("videoData", video);
        // Only checks that the route resolves to some activity; setClass then names the land page
        // explicitly.
        assertNotNull(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        intent.setClass(RuntimeEnvironment.getApplication(), LandDuiaVideoPlayerActivity.class);
        controller = Robolectric.buildActivity(LandDuiaVideoPlayerActivity.class, intent).setup();
        // setup() has already run the page to resumed, so its land_player view exists here.
        return controller.get().findViewById(R.id.land_player);
    }

    private void answer(String host, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(host + "/POST/video/getVideoUrl");
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls at most 200 times, idling the main looper and then sleeping 50 ms each time, so about
     * 10 seconds in all. It never fails by itself: if the condition is still false, the assertions
     * that follow report it. The last idle runs work queued after the final check.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
