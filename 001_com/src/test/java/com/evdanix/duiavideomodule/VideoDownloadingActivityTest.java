/*
 * Robolectric test of the downloading page holding one failed course video. The video is added
 * before either host has an address answer, so its task ends at status 500; the page is then
 * opened through its downing_video route and checked for the failed row and for the edit bar. Once
 * the address answer and the file are written under the temporary folder, a click on the row
 * starts the download again, and the test waits for status 400 and for the page to finish, then
 * compares the stored file with the written bytes. tearDown deletes course 7's tasks and stops the
 * download manager and the server.
 */
package com.evdanix.duiavideomodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiavideomiddle.utils.VideoDownUtils;
import com.evdanix.duiavideomodule.down.VideoDownloadingActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;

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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.DownTaskManager;
import unnamed.DownloadManager;

/**
 * A course video added to the downloads as the video pages add it (VideoDownUtils.addVideoDown,
 * class type 3) whose address the server cannot give yet fails (both lines asked); the downloading
 * page (the downing_video route) lists it as failed (its 编辑 opens the 全选/删除 bar, 完成 closes
 * it), and a tap on the row starts it again: the file comes down, the task is done, and the page,
 * left with nothing downloading, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadingActivityTest {

    /**
     * Both hosts are given the same answer later; before then, neither has one, which is why the
     * first download fails.
     */
    private static final String[] HOSTS = {"ketang.api.learnhub.example", "ketang.api.test.learnhub.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Robolectric does not install the manifest's content providers, so utilcode's UtilsFileProvider, which
        // starts it with the app on a device, does not run: the host starts it for this test's app.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Nothing is written before the first download, so its address request finds no answer.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // Loops over a copy of the values, so the loop does not depend on the task map staying
        // unchanged while delete runs.
        for (DownTaskEntity task : new java.util.ArrayList<>(DownTaskManager.getDownTasks().values())) {
            if (task.getDownType() == 99 && task.getCourseId() == 7L) {
                DownloadManager.getInstance().delete(task.getFileName());
            }
        }
        DownloadManager.getInstance().destroy(RuntimeEnvironment.getApplication());
        server.close();
    }

    @Test
    public void aFailedVideoTappedOnTheDownloadingPageComesDownAndLeavesThePage() throws Exception {
        // Called before any answer exists, so fetching the address fails.
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 42L, "Lesson 1", 1,
                1, 1, 0, "{}");
        List<DownTaskEntity> tasks = VideoDownUtils.INSTANCE.getDownloadVideo();
        assertEquals(1, tasks.size());
        DownTaskEntity task = tasks.get(0);
        // The failure comes from a background request, so the test polls until the status reaches
        // 500.
        waitFor(() -> task.getStatus() == 500);
        // On failure, the message lists the requests the app sent to the server.
        assertEquals(appRequests(server).toString(), 500, task.getStatus());

        // the intent VideoHelper.jumpVideoDowningActivity builds
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://downing_video"));
        // Checks that the manifest routes the downing_video address to an activity before the
        // component is fixed.
        assertNotNull(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        intent.setClass(RuntimeEnvironment.getApplication(), VideoDownloadingActivity.class);
        ActivityController<VideoDownloadingActivity> controller =
                Robolectric.buildActivity(VideoDownloadingActivity.class, intent).setup();
        VideoDownloadingActivity activity = controller.get();
        Host.layOut(activity);
        RecyclerView list = activity.findViewById(R.id.video_rv_mdd_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lesson 1", ((TextView) list.getChildAt(0).findViewById(R.id.video_tv_mcit_name)).getText().toString());
        // For a failed task, 缓存失败 appears where the size would be.
        assertEquals("缓存失败", ((TextView) list.getChildAt(0).findViewById(R.id.video_tv_mcit_size)).getText().toString());
        // the title bar's 编辑 opens the edit bar with its 全选 and 删除 words; 完成 (after the click throttle) closes it
        View page = activity.getWindow().getDecorView();
        Host.tap(Host.shownText(page, "编辑"));
        Host.layOut(activity);
        assertNotNull(Host.shownText(page, "全选"));
        assertNotNull(Host.shownText(page, "删除"));
        Thread.sleep(350);
        Host.tap(Host.shownText(page, "完成"));
        Host.layOut(activity);
        assertNotNull(Host.shownText(page, "编辑"));

        // Each byte is i*13 cut to a byte, for example index 20 gives 260, stored as 4, so a
        // shifted or missing byte fails the comparison at the end.
        byte[] video = new byte[30000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 13);
        }
        for (String host : HOSTS) {
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        write("media.eduvideo.example/GET/42.mp4", video);
        // Clicks the cache-item row itself; with the answers now in place, the retry gets its
        // address and the file.
        list.getChildAt(0).findViewById(R.id.video_cl_mc_cacheitem).performClick();

        // Stops at whichever comes first; the next wait then makes sure the page has finished as
        // well.
        waitFor(() -> task.getStatus() == 400 || activity.isFinishing());
        waitFor(activity::isFinishing);
        assertEquals(appRequests(server).toString(), 400, task.getStatus());
        assertTrue(activity.isFinishing());
        DownTaskEntity done = VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L);
        assertNotNull(done);
        // The stored file must match the written body byte for byte.
        assertArrayEquals(video, Files.readAllBytes(new File(done.getFilePath()).toPath()));
        // Closed here, because this test keeps its controller in a local variable rather than a
        // field.
        controller.pause().stop().destroy();
    }

    private void write(String path, byte[] body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 50 ms between checks, so it gives
     * up after about 15 seconds without failing; the caller's assertions catch a timeout. The
     * final idle runs work posted by the step that met the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
