/*
 * Follows one lecture from the player's download button to the playing of the downloaded file. A
 * user logs in through the login page; the player page is opened and given a course, chapter and
 * lecture as its list gives them; the lecture is downloaded from the download panel; then the
 * offline page, the course's downloaded page and a new player page are each opened from the intent
 * the step before started. Robolectric records started activities instead of launching them, so
 * each page is built by hand from its recorded intent. Login, address and video answers are files
 * under host/METHOD/path, and tearDown destroys the pages in reverse order, removes the download
 * and the login, and closes the server last.
 */
package com.evdanix.duiavideomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer;
import com.evdanix.duiavideomiddle.utils.VideoDownUtils;
import com.evdanix.duiavideomodule.down.VideoDownloadedActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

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

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.AppContextHolder5;
import unnamed.DownTaskManager;
import unnamed.DownloadManager;

/**
 * The player's 缓存 (download) button opens the course's download panel; a lecture's download button there brings
 * the lecture down, and the Me tab's offline videos page (OfflineCacheActivity) then lists the course under 已完成,
 * whose row opens the course's downloaded videos (the downed_video route), whose lecture row opens it in the player,
 * which plays the downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCacheToOfflineListTest {

    // the download panel's and the player's lecture addresses
    private static final String[] HOSTS = {"ketang.api.learnhub.example", "ketang.api.test.learnhub.example",
            "ketang.api.eduvideo.example", "ketang.api.test.eduvideo.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Reassigned when the player is reopened from the downloaded page, and the first page is
     * destroyed just before that.
     */
    private ActivityController<DuiaVideoPlayerActivity> player;
    private ActivityController<OfflineCacheActivity> offline;
    private ActivityController<VideoDownloadedActivity> downedPage;

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the app-wide helpers that the download and network code read: the app context
        // holder, the app config, Retrofit's BANG and KETANG domains from AppUtils with the BANG
        // base as the global default, and request signing.
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        // A connected Wi-Fi network is reported so downloads and requests see a connection.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (downedPage != null) {
            downedPage.pause().stop().destroy();
        }
        if (offline != null) {
            offline.pause().stop().destroy();
        }
        if (player != null) {
            player.pause().stop().destroy();
        }
        // Iterates over a copy of the task values and deletes the tasks of down type 99 for course
        // 7, so the downloaded lecture does not carry over into later tests.
        for (DownTaskEntity task : new ArrayList<>(DownTaskManager.getDownTasks().values())) {
            if (task.getDownType() == 99 && task.getCourseId() == 7L) {
                DownloadManager.getInstance().delete(task.getFileName());
            }
        }
        // The download manager is then shut down and the logged-in user reset, before the server
        // closes.
        DownloadManager.getInstance().destroy(RuntimeEnvironment.getApplication());
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    @Test
    public void aLectureCachedFromThePlayerShowsInTheOfflineList() throws Exception {
        // The download runs as a logged-in user, so login comes first.
        logIn();
        // 20000 bytes in a repeating pattern, and only their count is checked against the
        // downloaded file at the end.
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 7);
        }
        for (String host : HOSTS) {
            // A single definition, 2, whose address is the video file written next.
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // The download fetches this file by GET from the address the lecture answer gives.
        write("media.eduvideo.example/GET/42.mp4", video);

        DuiaVideoPlayerActivity page = openPlayer();
        // The page is laid out first so the button text is found among the shown views and can be
        // tapped.
        Host.layOut(page);
        Host.tap(Host.shownText(page.getWindow().getDecorView(), "缓存"));

        // The panel is the latest popup window Robolectric recorded for the app.
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        View panelRoot = panel.getContentView().getRootView();
        // The panel is laid out from its root so its rows have a size before the search.
        Host.layOut(panelRoot);
        TextView lesson = Host.shownText(panelRoot, "Lesson 1");
        assertNotNull(lesson);
        // The lecture's name sits directly in its row, and the row also holds the download state
        // button tapped next.
        View row = (View) lesson.getParent();
        Host.tap(row.findViewById(R.id.iv_downpop_c_state));
        // The download finishes asynchronously and counts as done once the utility returns a
        // record for course 7, lecture 42; the assertion's message lists the address and file
        // requests.
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L) != null);
        assertNotNull(appRequests(server, "/video/getVideoUrl", "42.mp4").toString(),
                VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L));

        // the Me tab's 离线视频 row opens the offline page with a plain intent
        offline = Robolectric.buildActivity(OfflineCacheActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineCacheActivity.class)).setup();
        OfflineCacheActivity list = offline.get();
        View root = list.getWindow().getDecorView();
        // The list fills asynchronously, so each poll lays the page out again before it searches
        // for the course title.
        waitFor(() -> {
            Host.layOut(list);
            return Host.shownText(root, "Accounting") != null;
        });
        // Both the one-file count and the finished (已完成) section must be shown.
        assertNotNull(Host.shownText(root, "已缓存：1个文件"));
        assertNotNull(Host.shownText(root, "已完成"));
        Host.tap(Host.shownText(root, "Accounting"));
        // The intent the row starts is read from the context AppContextHolder5 holds, not from the
        // offline page.
        Intent downed = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(downed);
        assertEquals(VideoDownloadedActivity.class.getName(), downed.resolveActivity(
                RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        // Course id 7 must reach the downloaded page.
        assertEquals(7L, downed.getLongExtra("courseId", 0L));

        // the course's downloaded page lists the lecture, whose row opens it in the player
        downed.setClass(RuntimeEnvironment.getApplication(), VideoDownloadedActivity.class);
        // setClass (the line above) makes the resolved intent explicit for buildActivity, as for
        // the other pages.
        downedPage = Robolectric.buildActivity(VideoDownloadedActivity.class, downed).setup();
        VideoDownloadedActivity lectures = downedPage.get();
        waitFor(() -> {
            Host.layOut(lectures);
            return Host.shownText(lectures.getWindow().getDecorView(), "Lesson 1") != null;
        });
        // Tapping the lecture must start the player with course 7 and lecture 42 in its videoData
        // extra.
        Host.tap(Host.shownText(lectures.getWindow().getDecorView(), "Lesson 1"));
        Intent play = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(play);
        assertEquals(DuiaVideoPlayerActivity.class.getName(), play.resolveActivity(
                RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        VideoCustomController played = play.getParcelableExtra("videoData");
        assertEquals(7L, played.getCourseId());
        assertEquals(42L, played.getLectureId());

        // opened from there, the page plays the lecture's whole file on the phone, not the server's address
        player.pause().stop().destroy();
        // The first player page was destroyed on the line above before this field was reused;
        // without that, tearDown would destroy only the second page.
        play.setClass(RuntimeEnvironment.getApplication(), DuiaVideoPlayerActivity.class);
        player = Robolectric.buildActivity(DuiaVideoPlayerActivity.class, play).setup();
        DuiaVideoPlayerActivity replay = player.get();
        waitFor(() -> replay.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evdanix.duiavideomodule.fragments.Video2FlutterFragment));
        // Like the first page, the reopened page loads the lecture only once the list's play
        // action runs, so that action is repeated here.
        DuiaVideoPlayerActivityTest.choose(replay.getFlutterViewModel(), 42);
        DuiaVideoPlayer shown = replay.findViewById(R.id.detail_player);
        waitFor(() -> shown.getUrl() != null);
        // The download record gives the file's path, and the file's length must equal the 20000
        // bytes served, so the whole file came down.
        File file = new File(VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L).getFilePath());
        assertEquals(video.length, file.length());
        // The player's URL must be the file URI of that local file, not the server's address.
        assertEquals(appRequests(server, "/video/getVideoUrl").toString(), Uri.fromFile(file).toString(), shown.getUrl());
    }

    /**
     * The course's player opened as the video helper opens it (play_video), and the course, chapter and lecture its
     * Flutter list sends (action 112, which the list's view model posts).
     */
    private DuiaVideoPlayerActivity openPlayer() throws InterruptedException {
        // Course 7, titled Accounting, is the row later tapped in the offline list; chapter 11 and
        // lecture 42, named Lesson 1, are tied to it by their ids.
        Course course = new Course();
        course.setId(7L);
        course.setTitle("Accounting");
        Chapters chapter = new Chapters();
        chapter.setId(11L);
        chapter.setCourseId(7);
        chapter.setChapterName("Chapter 1");
        chapter.setChapterOrder(1);
        Lecture lecture = new Lecture();
        lecture.setId(42L);
        lecture.setCourseId(7);
        lecture.setChapterId(11);
        lecture.setLectureName("Lesson 1");
        lecture.setLectureOrder(1);
        Video video = new Video();
        video.setCourse(course);
        video.setChapters(Collections.singletonList(chapter));
        video.setLectures(new ArrayList<>(Collections.singletonList(lecture)));
        // The same play_video intent as in the other portrait page tests, for course 7 and play
        // type -1.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://play_video"));
        intent.putExtra("videoData", new VideoCustomController(7L, "Lesson 1", 600, 0L, -1, null, null, "{}"));
        intent.setClass(RuntimeEnvironment.getApplication(), DuiaVideoPlayerActivity.class);
        player = Robolectric.buildActivity(DuiaVideoPlayerActivity.class, intent).setup();
        DuiaVideoPlayerActivity page = player.get();
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evdanix.duiavideomodule.fragments.Video2FlutterFragment));
        page.getFlutterViewModel().getCourseLectureLiveData().setValue(video);
        // Idling delivers the posted course to the page's observers before the test looks for its
        // buttons.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Writes the login answer, then on the login page clicks the read-state view, fills the phone
     * and password fields, presses the password login button and waits until the login helper
     * reports a user.
     */
    private void logIn() throws Exception {
        answer("https://ketang.api.learnhub.example/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        // the login page as the study tab's test uses it (its layout is the login part's)
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
    }

    private void answer(String url, String json) throws IOException {
        // The URL's host and path pick the file, so a POST to /users/login on host H is answered
        // from H/POST/users/login.
        URI uri = URI.create(url);
        write(uri.getHost() + "/POST" + uri.getPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private void write(String path, byte[] body) throws IOException {
        // Parent directories are created first, and a file that already exists is overwritten.
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }
}
