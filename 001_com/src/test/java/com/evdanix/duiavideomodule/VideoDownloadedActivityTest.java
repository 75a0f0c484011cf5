/*
 * Robolectric tests of a course's downloaded-video page and the download panel it opens, each
 * driven the way the app drives it. Every test first opens the course's player and posts course 7,
 * chapter 11 and lecture 42 into its Flutter view model through listSendsTheCourse, so the course
 * is stored where the download code reads it. Downloads then go through
 * VideoDownUtils.addVideoDown, after write has put the video-address answer and the video bytes
 * under the temporary folder the server was started on, and the tests wait until the task counts
 * as downloaded. The page, the cache list and the player are kept in ActivityController fields, so
 * tearDown can close whichever ones a test opened before it deletes course 7's tasks and stops the
 * download manager and the server.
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.DownChapters;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.utils.VideoDownUtils;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity;
import com.evdanix.duiavideomodule.down.VideoDownloadedActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.DownTaskManager;
import unnamed.DownloadManager;
import unnamed.UserInfoHelper;

/**
 * A course video that came down (VideoDownUtils.addVideoDown, class type 3) is listed on the
 * downloaded page (the downed_video route, as VideoHelper.jumpVideoDownedInfoActivity opens it)
 * under its chapter, with the lecture the course's player kept when its list sent the course.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadedActivityTest {

    /**
     * Both API hosts get the same video-address answer, so a download receives its address
     * whichever of the two the app asks.
     */
    private static final String[] HOSTS = {"ketang.api.learnhub.example", "ketang.api.test.learnhub.example"};

    /**
     * Root of the server's files and of every answer written by write; JUnit gives each test a
     * fresh folder, so one test's answers never reach the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Set by the tests that open the downloaded page and by openDownloadPanel; it stays null
     * otherwise, which tearDown checks before closing it.
     */
    private ActivityController<VideoDownloadedActivity> controller;
    /**
     * Set by listSendsTheCourse, which every test calls; the fourth test reads it again to post
     * the course a second time.
     */
    private ActivityController<DuiaVideoPlayerActivity> player;
    /**
     * Only the cache-list test sets this, because it has to pause the list and bring it back
     * later.
     */
    private ActivityController<VideoCachManagerActivity> manager;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so any network check the download code makes finds
        // one.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Started over the temporary folder; write later places answers in it by host, method and
        // path.
        server = ServerStandIn.start(data.getRoot().toPath());
        // A logged-in user with id 7; the first test asserts UserInfoHelper.isLogin() against
        // this.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setUsername("xiaoming");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws IOException {
        // Each activity is closed only if its test built it, and in lifecycle order: pause, stop,
        // then destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (player != null) {
            player.pause().stop().destroy();
        }
        if (manager != null) {
            manager.pause().stop().destroy();
        }
        // Loops over a copy of the task map's values, so the loop does not depend on the map
        // staying unchanged while delete runs; only tasks with down type 99 and course 7 are
        // deleted.
        for (DownTaskEntity task : new ArrayList<>(DownTaskManager.getDownTasks().values())) {
            if (task.getDownType() == 99 && task.getCourseId() == 7L) {
                DownloadManager.getInstance().delete(task.getFileName());
            }
        }
        // The download manager is destroyed only after the deletes, because those deletes go
        // through it.
        DownloadManager.getInstance().destroy(RuntimeEnvironment.getApplication());
        LoginUserInfoHelper.getInstance().resetUserInfo();
        server.close();
    }

    @Test
    public void listsTheDownloadedLectureUnderItsChapter() throws Exception {
        // Confirms the user set in setUp counts as logged in before anything is downloaded.
        assertTrue(UserInfoHelper.isLogin());
        listSendsTheCourse();
        // the player kept the course the list sent, where the download panel reads it
        assertNotNull(VideoListDao.getInstence(RuntimeEnvironment.getApplication()).getCourseById(7L));
        // Each byte is i*7 cut to a byte, so the body is not all zeros; for example, index 40
        // gives 280, which is stored as 24.
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 7);
        }
        for (String host : HOSTS) {
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // The video file at the address the answers above name.
        write("media.eduvideo.example/GET/42.mp4", video);
        // Adds lecture 42 of chapter 11 in course 7 with class type 3; the download runs in the
        // background, so the next line polls for it.
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 42L, "Lesson 1", 1,
                1, 1, 0, "{}");
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L) != null);
        // If the download never finished, the failure message lists the requests the app sent to
        // the server.
        assertNotNull(appRequests(server).toString(), VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L));

        // the intent VideoHelper.jumpVideoDownedInfoActivity builds
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://downed_video"));
        intent.putExtra("courseId", 7L);
        intent.putExtra("courseName", "Accounting");
        // Checks that the manifest routes the downed_video address to an activity; setClass then
        // fixes the component, so the activity built below receives this same intent.
        assertNotNull(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        intent.setClass(RuntimeEnvironment.getApplication(), VideoDownloadedActivity.class);
        controller = Robolectric.buildActivity(VideoDownloadedActivity.class, intent).setup();
        VideoDownloadedActivity activity = controller.get();
        // The pinned-header list wraps an ExpandableListView in its expandableListView field, and
        // the adapter is set on that inner view.
        ExpandableListView list = ((HeaderPinnedExpandableListView) activity.findViewById(R.id.video_elv_md_list)).expandableListView;
        // The adapter may arrive only after setup returns, so the test waits until it holds a
        // single group, chapter 11.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);

        // The title comes from the courseName extra of the intent.
        assertEquals("Accounting", ((TextView) activity.findViewById(R.id.video_tv_md_title)).getText().toString());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        // Groups are DownChapters and children are Lecture objects, so the casts check the row
        // types as well as the names.
        assertEquals("Chapter 1", ((DownChapters) adapter.getGroup(0)).getChapterName());
        assertEquals("Lesson 1", ((Lecture) adapter.getChild(0, 0)).getLectureName());
        // laid out at a phone's size, the lecture's row shows
        Host.layOut(activity);
        assertNotNull(Host.shownText(activity.getWindow().getDecorView(), "Lesson 1"));
    }

    @Test
    public void theCacheListIsEmptyAfterItsLastCourseWasDeletedOnTheCoursePage() throws Exception {
        // The course has to be stored before the download, just as in the first test.
        listSendsTheCourse();
        for (String host : HOSTS) {
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // An all-zero body is enough here, because only the download's completion matters, not its
        // content.
        write("media.eduvideo.example/GET/42.mp4", new byte[20000]);
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 42L, "Lesson 1", 1, 1, 1, 0, "{}");
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L) != null);

        // the cache list as the download panel's 缓存列表 opens it
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VideoCachManagerActivity.class);
        list.putExtra("courseType", 0);
        manager = Robolectric.buildActivity(VideoCachManagerActivity.class, list).setup();
        VideoCachManagerActivity cache = manager.get();
        View cacheRoot = cache.getWindow().getDecorView();
        // Layout is redone on every try, because the course row becomes findable only after the
        // list has loaded and been laid out.
        waitFor(() -> {
            Host.layOut(cache);
            return Host.shownText(cacheRoot, "Accounting") != null;
        });
        // Tapping the course row starts the course page; nextStartedActivity hands back that
        // intent without launching the page.
        Host.tap(Host.shownText(cacheRoot, "Accounting"));
        Intent course = Host.nextStartedActivity(ApplicationsHelper.context());
        assertNotNull(course);
        // The cache list is paused and stopped as if the course page covered it, so restart below
        // can bring it back.
        manager.pause().stop();

        // on the course's page every lecture is deleted, which closes the page
        course.setClass(RuntimeEnvironment.getApplication(), VideoDownloadedActivity.class);
        controller = Robolectric.buildActivity(VideoDownloadedActivity.class, course).setup();
        VideoDownloadedActivity activity = controller.get();
        waitFor(() -> {
            Host.layOut(activity);
            return Host.shownText(activity.getWindow().getDecorView(), "Lesson 1") != null;
        });
        // 编辑 turns on edit mode; the second layout lets the 全选 and 删除 controls be laid out before
        // they are tapped.
        Host.tap(activity.findViewById(R.id.video_tv_md_edit));
        Host.layOut(activity);
        Host.tap(activity.findViewById(R.id.video_tv_md_all));
        Host.tap(activity.findViewById(R.id.video_tv_md_del));
        // Waits until course 7 has no downloaded video left at all.
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L).isEmpty());
        // With its last lecture deleted, the course page finishes itself.
        assertTrue(activity.isFinishing());

        // back on the cache list: no course is left to open
        manager.restart().start().resume();
        waitFor(() -> {
            Host.layOut(cache);
            return Host.shownText(cacheRoot, "Accounting") == null;
        });
        // 暂无缓存 is the empty text the list shows once no course remains.
        assertNotNull(Host.shownText(cacheRoot, "暂无缓存"));
        assertEquals(null, Host.shownText(cacheRoot, "Accounting"));
    }

    @Test
    public void checkingOneOfTwoDownloadedLecturesStillOffersSelectAll() throws Exception {
        // A second lecture, 43, in the same chapter, sent along with lecture 42 so that the course
        // holds two.
        Lecture second = new Lecture();
        second.setId(43L);
        second.setCourseId(7);
        second.setChapterId(11);
        second.setLectureName("Lesson 2");
        second.setLectureOrder(2);
        listSendsTheCourse(second);
        for (String host : HOSTS) {
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // Both downloads receive the same address answer and therefore the same body.
        write("media.eduvideo.example/GET/42.mp4", new byte[20000]);
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 42L, "Lesson 1", 1, 1, 1, 0, "{}");
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 43L, "Lesson 2", 2, 1, 1, 0, "{}");
        // Waits for both lectures to be downloaded, not just the first.
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L).size() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownloadedActivity.class);
        intent.putExtra("courseId", 7L);
        intent.putExtra("courseName", "Accounting");
        controller = Robolectric.buildActivity(VideoDownloadedActivity.class, intent).setup();
        VideoDownloadedActivity activity = controller.get();
        ExpandableListView list = ((HeaderPinnedExpandableListView) activity.findViewById(R.id.video_elv_md_list)).expandableListView;
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        Host.layOut(activity);
        Host.tap(activity.findViewById(R.id.video_tv_md_edit));
        Host.layOut(activity);
        // one of the chapter's two lectures checked: select-all is still offered
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "Lesson 1"));
        // 删除(1) counts the single checked lecture; 全选 still reads as select-all because one of the
        // two lectures is unchecked.
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.video_tv_md_del)).getText().toString());
        assertEquals("全选", ((TextView) activity.findViewById(R.id.video_tv_md_all)).getText().toString());
    }

    @Test
    public void aCourseSentAgainWithItsLecturesUnderTheChaptersKeepsTheKeptOnes() throws Exception {
        listSendsTheCourse();
        // The course sent a second time, now with chapter 11 carrying its lectures as read back
        // from the DAO, and with no lecture list on the Video itself.
        Course course = new Course();
        course.setId(7L);
        Chapters chapter = new Chapters();
        chapter.setId(11L);
        chapter.setCourseId(7);
        chapter.setChapterName("Chapter 1");
        chapter.setChapterOrder(1);
        chapter.setLectures(new ArrayList<>(VideoListDao.getInstence(RuntimeEnvironment.getApplication())
                .getLectureByChapterId(RuntimeEnvironment.getApplication(), 11L)));
        Video video = new Video();
        video.setCourse(course);
        video.setChapters(Collections.singletonList(chapter));
        // player was set by listSendsTheCourse at the start of this test.
        player.get().getFlutterViewModel().getCourseLectureLiveData().setValue(video);
        // Idling runs whatever setValue posted on the main thread before the DAO is read.
        ShadowLooper.idleMainLooper();

        VideoListDao dao = VideoListDao.getInstence(RuntimeEnvironment.getApplication());
        assertNotNull(dao.getChaptersByChapterId(11L));
        // Lecture 42 is still stored under chapter 11, and only once.
        assertEquals(1, dao.getLectureByChapterId(RuntimeEnvironment.getApplication(), 11L).size());
    }

    @Test
    public void theDownloadPanelShowsALectureKeptBeforeItsLengthWasKnown() throws Exception {
        listSendsTheCourse();
        // the lecture's download as the task table keeps it: paused at 5000 bytes, its length not yet known
        DownTaskEntity task = new DownTaskEntity();
        // Built by hand and added straight to DownTaskManager, with no download running behind it.
        task.setDownType(99);
        task.setClassID("7");
        task.setClassArg1(3);
        task.setCourseId(7L);
        task.setChapterId(11L);
        // The download URL holds "42", the same value as the lecture's id.
        task.setDownUrl("42");
        task.setFileName("video_7_42");
        task.setStatus(300);
        task.setStart(5000L);
        // The end is left at 0; the panel must still list the lecture when no length is known.
        task.setEnd(0L);
        DownTaskManager.addDown(task);

        View panel = openDownloadPanel();
        assertNotNull(Host.shownText(panel, "Lesson 1"));
    }

    @Test
    public void theDownloadPanelOpenedAgainCountsANewDownload() throws Exception {
        listSendsTheCourse();
        View panel = openDownloadPanel();
        // Closes the panel with its close control before it is opened again.
        Host.tap(panel.findViewById(R.id.fl_downpopo_close));
        VideoDownloadedActivity activity = controller.get();
        Host.layOut(activity);
        Thread.sleep(350);
        // 缓存更多 again, after the click throttle
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "缓存更多"));
        // The reopened panel is the latest popup window the application shadow recorded.
        PopupWindow again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        View shown = again.getContentView().getRootView();
        Host.layOut(shown);

        for (String host : HOSTS) {
            write(host + "/POST/video/getVideoUrl", ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                    + "{\"videoDefinition\":2,\"videoUrl\":\"https://media.eduvideo.example/42.mp4\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        write("media.eduvideo.example/GET/42.mp4", new byte[20000]);
        // Worked out before the download is added: with no normal video downloading yet, the count
        // expected is "1".
        String count = String.valueOf(VideoDownUtils.INSTANCE.getCurrentDownNormalVideoNum() + 1);
        VideoDownUtils.INSTANCE.addVideoDown(7L, "Accounting", "", 3, 11L, "Chapter 1", 1, 42L, "Lesson 1", 1, 1, 1, 0, "{}");
        // Waits until the open panel's manager count shows that number, so the panel must update
        // while it is shown.
        waitFor(() -> count.contentEquals(((TextView) shown.findViewById(R.id.tv_downpop_managernum)).getText()));
        Host.layOut(shown);
        assertNotNull(Host.shownText(shown, count));
        // Then waits for lecture 42 to finish downloading before the test ends.
        waitFor(() -> VideoDownUtils.INSTANCE.getNormalVideodDowned(7L, 42L) != null);
    }

    /** The downloaded page of the course, and the download panel its 缓存更多 bar opens, laid out at a phone's size. */
    private View openDownloadPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownloadedActivity.class);
        intent.putExtra("courseId", 7L);
        intent.putExtra("courseName", "Accounting");
        controller = Robolectric.buildActivity(VideoDownloadedActivity.class, intent).setup();
        VideoDownloadedActivity activity = controller.get();
        // Laid out first, so 缓存更多 can be found as shown text and tapped.
        Host.layOut(activity);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "缓存更多"));
        // The tap shows a PopupWindow, and the application shadow returns the most recent one.
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        // The root of the popup's content is laid out, so its rows can be found by their shown
        // text.
        View root = panel.getContentView().getRootView();
        Host.layOut(root);
        return root;
    }

    /**
     * The course's player opened as the video helper opens it (play_video), and the course, chapter and lecture its
     * Flutter list sends (action 112, which the list's view model posts), with any further lectures of the chapter.
     */
    private void listSendsTheCourse(Lecture... more) throws InterruptedException {
        Course course = new Course();
        course.setId(7L);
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
        // A mutable list, so any extra lectures follow lecture 42; with none given, lecture 42 is
        // the only one.
        List<Lecture> lectures = new ArrayList<>(Collections.singletonList(lecture));
        lectures.addAll(Arrays.asList(more));
        video.setLectures(lectures);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(RuntimeEnvironment.getApplication().getPackageName() + "://play_video"));
        intent.putExtra("videoData", new VideoCustomController(7L, "Lesson 1", 600, 0L, -1, null, null, "{}"));
        // Fixes the component, so Robolectric builds the player from the play_video intent.
        intent.setClass(RuntimeEnvironment.getApplication(), DuiaVideoPlayerActivity.class);
        player = Robolectric.buildActivity(DuiaVideoPlayerActivity.class, intent).setup();
        DuiaVideoPlayerActivity page = player.get();
        // Waits until the player has added its Video2FlutterFragment, and only then posts the
        // course.
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evdanix.duiavideomodule.fragments.Video2FlutterFragment));
        // setValue runs on the main thread; idling the main looper lets the work it posted finish
        // before the caller goes on.
        page.getFlutterViewModel().getCourseLectureLiveData().setValue(video);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes body at root/path, creating the parent folders first; the path reads
     * host/METHOD/path, such as a host followed by /POST/video/getVideoUrl.
     */
    private void write(String path, byte[] body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }
}
