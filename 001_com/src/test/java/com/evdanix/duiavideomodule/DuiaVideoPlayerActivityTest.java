/*
 * Opens the portrait course page the way the play_video route resolves it, then checks what it
 * does once its Flutter lecture list acts. The list's actions are reproduced on the page's
 * FlutterViewModel: choose() sets the lecture and asks for its address, and setting the dir click
 * event does what the exam point action does. Lecture addresses are answered from files written
 * under host/POST/video/getVideoUrl, and with no such file both video lines are tried and fail.
 * The page does its work asynchronously, so each test polls with waitFor before it asserts, and
 * tearDown destroys the page before closing the server.
 */
package com.evdanix.duiavideomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer;
import com.evdanix.duiavideomodule.activity.FlutterContainerActivity;
import com.evdanix.duiavideomodule.fragments.Video2FlutterFragment;
import com.evdanix.duiavideomodule.viewmodel.FlutterViewModel;
import com.evdanix.video.model.FlutterVideo;
import com.evdanix.videotransfer.entity.VideoCustomController;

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
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.EngineCache;

/**
 * A course video opened as the video helper opens it for play type -1 (the play_video route): the
 * portrait page shows the player over the course's Flutter lecture list; the lecture the list
 * chooses (its play action) is fetched from the server and plays in the stored definition, and
 * when both video lines fail the player is left without a source; an exam point of the list opens
 * its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaVideoPlayerActivityTest {

    /**
     * The same lecture answer is written for each of these hosts, so the test holds whichever of
     * them the page's requests go to.
     */
    private static final String[] HOSTS = {"ketang.api.test.eduvideo.example", "ketang.api.rd.eduvideo.example",
            "ketang.api.eduvideo.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<DuiaVideoPlayerActivity> controller;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Reports a connected Wi-Fi network so the page sees a connection before it requests
        // anything.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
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
    public void playsTheLectureTheListChooses() throws Exception {
        for (String host : HOSTS) {
            // Two definitions, 2 named HD and 3 named SD, and the page is expected to play the
            // address of definition 3.
            answer(host, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoDefinitionName\":\"HD\",\"videoUrl\":\"https://media.eduvideo.example/42-hd.mp4\"},"
                    + "{\"videoDefinition\":3,\"videoDefinitionName\":\"SD\",\"videoUrl\":\"https://media.eduvideo.example/42-sd.mp4\"}]}");
        }
        DuiaVideoPlayerActivity page = open();
        // The list fragment is added asynchronously, and the assertion after the poll fails
        // plainly if it never arrives.
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Video2FlutterFragment));
        assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Video2FlutterFragment));
        // Once the fragment exists, the list's Flutter engine is expected in the cache under this
        // key.
        assertTrue(EngineCache.getInstance().contains("vieoHomeEngine"));

        choose(page.getFlutterViewModel(), 42);

        DuiaVideoPlayer player = page.findViewById(R.id.detail_player);
        // The player's URL stays null until the address answer has been handled.
        waitFor(() -> player.getUrl() != null);
        // The full request log is the failure message, so a wrong URL shows what the page asked
        // for.
        assertEquals(appRequests(server).toString(), "https://media.eduvideo.example/42-sd.mp4", player.getUrl());
        assertEquals(2, player.getVideoUrlInfos().size());
        assertEquals(42L, page.getPlayingVideoId());
        List<String> requests = urlRequests();
        assertEquals(appRequests(server).toString(), 1, requests.size());
        // Expects a single POST to the getVideoUrl path whose logged line carries lectureId=42 and
        // ends with status 200.
        assertTrue(requests.get(0), requests.get(0).matches("stand-in: POST \\S+/video/getVideoUrl .*lectureId=42.* -> 200"));
        // laid out at a phone's size, the player is shown over the page with its lesson's list below it
        Host.layOut(page);
        assertTrue(player.isShown() && player.getHeight() > 0);
        View list = page.findViewById(R.id.vp_video_detail);
        assertTrue(list.isShown() && list.getHeight() > 0);
    }

    @Test
    public void leavesThePlayerWithoutASourceWhenBothLinesFail() throws Exception {
        // No answer files are written here, so every address request fails.
        DuiaVideoPlayerActivity page = open();

        choose(page.getFlutterViewModel(), 42);

        DuiaVideoPlayer player = page.findViewById(R.id.detail_player);
        // The wait ends once the URL is non-null, and the empty address set after the failures
        // ends it too.
        waitFor(() -> player.getUrl() != null);
        assertEquals(appRequests(server).toString(), "", player.getUrl());
        List<String> requests = urlRequests();
        assertEquals(appRequests(server).toString(), 2, requests.size());
        assertTrue(requests.toString(), requests.get(0).contains("videoLine=1"));
        assertTrue(requests.toString(), requests.get(1).contains("videoLine=2"));
    }

    @Test
    public void theListsExamPointOpensItsDetailPage() throws Exception {
        DuiaVideoPlayerActivity page = open();
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Video2FlutterFragment));
        // The same map must come back unchanged, both as the started intent's EXTRA_DATA and as
        // the detail page's feedback result.
        HashMap<String, Object> point = new HashMap<>();
        point.put("subId", "31");

        // what the list's exam point action (108) hands on
        page.getFlutterViewModel().getDirClickEvent().setValue(point);
        // Lets the click event's observer run, and that observer starts the detail page.
        ShadowLooper.idleMainLooper();

        // Robolectric records started activities instead of launching them, so the detail page is
        // built by hand from the recorded intent.
        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FlutterContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(point, started.getSerializableExtra("EXTRA_DATA"));
        // Course id 7, given in open(), must travel on to the detail page in its videoData extra.
        assertEquals(7L, ((VideoCustomController) started.getParcelableExtra("videoData")).getCourseId());
        FlutterContainerActivity detail = Robolectric.buildActivity(FlutterContainerActivity.class, started).setup().get();
        assertEquals(point, detail.getFeedbackResult());
        assertNotNull(detail.findViewById(R.id.flutterview));
    }

    private DuiaVideoPlayerActivity open() {
        // Course 7 and the lesson name match what choose() later sends for the lecture.
        VideoCustomController video = new VideoCustomController(7L, "Lesson 1", 600, 0L, -1, null, null, "{\"classId\":7}");
        // the intent VideoHelper.gotoVideoPlay builds for play type -1
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://play_video"));
        intent.putExtra("videoData", video);
        // Checks that the manifest maps the play_video route to this activity; setClass then makes
        // the intent explicit for buildActivity.
        assertEquals(DuiaVideoPlayerActivity.class.getName(), intent.resolveActivity(
                RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        intent.setClass(RuntimeEnvironment.getApplication(), DuiaVideoPlayerActivity.class);
        // Kept in the field so that tearDown can destroy the page.
        controller = Robolectric.buildActivity(DuiaVideoPlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** What the list's play action (101) does with the lecture it sends. */
    static void choose(FlutterViewModel model, int lectureId) {
        // Course 7 matches the course the page was opened with.
        FlutterVideo lecture = new FlutterVideo();
        lecture.setCourseId(7);
        lecture.setId(lectureId);
        lecture.setLectureName("Lesson 1");
        model.setFlutterVideo(lecture);
        model.getVideoUrl(model.getVideoLine(), model.getVideoType());
    }

    /** The lecture address requests (the page also asks for the day's study figures, for its share card). */
    private List<String> urlRequests() {
        // Keeps only the logged lines that name the getVideoUrl path, in the order they were sent.
        return appRequests(server).stream().filter(r -> r.contains("/video/getVideoUrl")).collect(Collectors.toList());
    }

    private void answer(String host, String body) throws IOException {
        // For a host H this writes H/POST/video/getVideoUrl, the file a POST to /video/getVideoUrl
        // on H is answered from.
        Path file = data.getRoot().toPath().resolve(host + "/POST/video/getVideoUrl");
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
