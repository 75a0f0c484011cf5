/*
 * Each test initialises SignatureUtils, fakes a connected Wi-Fi network and starts ServerStandIn
 * over a temporary folder. Files written under that folder as host/METHOD/path are the answers the
 * server gives. A lesson is added through the DownloadManager singleton and found in
 * DownTaskManager's task map by course id. The test then polls until the task's status is 400 or
 * 500 and checks the status, the stored address, the file's place and its bytes. The engine is
 * destroyed after each test because the singleton outlives the test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.utils.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.server.ServerStandIn;

/**
 * The download engine as the app's start sets it up (OfflineFrameHelper.initDown): an audio lesson added
 * to the offline cache gets its address from the server (video/getAudioUrl) and is downloaded into
 * the download folder, and the task ends done (400).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed ConnectivityManager reports an active, connected Wi-Fi network for the
        // engine to see.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Rooted at the temporary folder, so answer files written by a test after this point are
        // still served.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // The engine is destroyed before the server closes, while the server is still running.
        DownloadManager.getInstance().destroy(RuntimeEnvironment.getApplication());
        server.close();
    }

    @Test
    public void downloadsAnAudioLessonFromTheAddressTheServerGives() throws Exception {
        // The path layout host/POST/path is what makes this file the answer to a POST of
        // video/getAudioUrl; its audioUrl points at the media file written next.
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/video/getAudioUrl");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"audioUrl\":\"https://media.eduhub.example/audio/42.mp3\"}}"
                .getBytes(StandardCharsets.UTF_8));
        byte[] audio = new byte[20000];
        for (int i = 0; i < audio.length; i++) {
            // i * 7 truncated to a byte gives a repeating, varying pattern, so a truncated or
            // shifted download fails assertArrayEquals; for example i = 37 gives 259, stored as 3.
            audio[i] = (byte) (i * 7);
        }
        Path media = data.getRoot().toPath().resolve("media.eduhub.example/GET/audio/42.mp3");
        Files.createDirectories(media.getParent());
        Files.write(media, audio);

        // 42L is the id the task later carries as its course id, as the lookup below shows; 10 is
        // the value addTask returns for this add.
        int added = DownloadManager.getInstance().addTask(30, 42L, 5, "Accounting", "7", "Basics class", "",
                0, "", "", "audio:42", "Chapter 1", 1, "Lesson 1", 1, "600", "", "", "", "", 3L);
        assertEquals(10, added);

        // get() throws if no task with course id 42 was added, which fails the test before any
        // waiting.
        DownTaskEntity task = DownTaskManager.getDownTasks().values().stream()
                .filter(t -> t.getCourseId() == 42L).findFirst().get();
        // 500 also ends the wait, so a failed download stops polling early and fails on the status
        // assertion instead of timing out.
        waitFor(() -> task.getStatus() == 400 || task.getStatus() == 500);

        // The message lists what the app sent, so a failure shows which request went wrong.
        assertEquals(appRequests(server).toString(), 400, task.getStatus());
        assertEquals("https://media.eduhub.example/audio/42.mp3", task.getColumn2());
        File file = new File(task.getFilePath());
        assertTrue(file.getPath(), file.getPath().startsWith(DownloadConfig.downloadDir + "audio/"));
        assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
        // The first getAudioUrl request must carry lectureId=42 and have been answered 200.
        assertTrue(appRequests(server).toString(), appRequests(server, "/video/getAudioUrl").get(0).matches(
                "stand-in: POST https://ketang.api.learnhub.example/video/getAudioUrl .*lectureId=42.* -> 200"));
    }

    @Test
    public void aLessonAddedOnceSpaceIsFreedDownloads() throws Exception {
        // the engine was set up while the phone had 4 MB free, then the user freed space
        ShadowStatFs.registerStats(FileHelper.getPath(), 1 << 20, 1000, 1000);
        // refreshConfig makes the engine read the low free space into its configuration.
        DownloadManager.getInstance().refreshConfig(RuntimeEnvironment.getApplication());
        // Now 1 << 19 blocks, 2 GiB, are free; the download must succeed although the
        // configuration was last read while space was low.
        ShadowStatFs.registerStats(FileHelper.getPath(), 1 << 20, 1 << 19, 1 << 19);
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/video/getAudioUrl");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"audioUrl\":\"https://media.eduhub.example/audio/43.mp3\"}}"
                .getBytes(StandardCharsets.UTF_8));
        Path media = data.getRoot().toPath().resolve("media.eduhub.example/GET/audio/43.mp3");
        Files.createDirectories(media.getParent());
        // The content is all zeros because only the final status is checked here.
        Files.write(media, new byte[20000]);

        DownloadManager.getInstance().addTask(30, 43L, 5, "Accounting", "7", "Basics class", "",
                0, "", "", "audio:43", "Chapter 1", 1, "Lesson 1", 1, "600", "", "", "", "", 3L);
        DownTaskEntity task = DownTaskManager.getDownTasks().values().stream()
                .filter(t -> t.getCourseId() == 43L).findFirst().get();
        waitFor(() -> task.getStatus() == 400 || task.getStatus() == 500);

        assertEquals(appRequests(server).toString(), 400, task.getStatus());
    }

    /**
     * Up to 300 rounds of 50 ms, about 15 seconds. The main looper is idled each round so results
     * handed to it are applied, and once more after the loop. A timeout returns silently and
     * leaves the status assertion to fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
