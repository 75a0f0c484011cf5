/*
 * Robolectric tests of WebLectureActivity opened with a chapter name and a ChaptersLecture under
 * "bean". The page is expected to load the handout URL built from the bean's course 12 and chapter
 * 34 and show its title, to finish when no bean is given, and from its right-hand bar button to
 * start VideoPlayActivity on the chapter's lowest-ordered lecture. Cached helper and DAO instances
 * are dropped before and after each test, the database file is deleted, and a user of course 12 is
 * stored.
 */
package com.evdanix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.common.AppConfig;
import com.evdanix.video.db.SQLiteHelper;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testsupport.Host;

/**
 * A chapter's handout (the older video pages hand the chapter's {@code ChaptersLecture} over as "bean"): the page
 * loads the handout address of the chapter's course and chapter, and its "本章课程" opens the player on the chapter's
 * first lecture from the course store.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLectureActivityTest {

    private Context context;

    @Before
    public void setUp() {
        Host.agreePrivacy();
        context = RuntimeEnvironment.getApplication();
        // Cached helpers are dropped before the file is deleted, so the next access opens the
        // database afresh.
        reset();
        // the video middle layer opens the same file at its own schema without the older pages' tables (see the notes)
        context.deleteDatabase("videodata1.0.db");
        // The stored user's course, 12, matches the bean's course and the course saved in the
        // player test.
        UserVideoInfo user = new UserVideoInfo();
        user.setId(1);
        user.setCourseId(12);
        UserVideoInfoDao.getInstence().setUser(context, user);
    }

    @After
    public void tearDown() {
        reset();
    }

    private static void reset() {
        SQLiteHelper.recoverHelper();
        VideoListDao.recoverInstence();
        UserVideoInfoDao.recoverInstence();
    }

    /**
     * The bean is ChaptersLecture(0, 12, "第三章 成本", 34); the tests expect course 12, chapter 34 and
     * the bar title from it, while chapterName later comes back as chapterRank.
     */
    private WebLectureActivity open() {
        Intent intent = new Intent(context, WebLectureActivity.class);
        intent.putExtra("chapterName", "第三章");
        intent.putExtra("bean", new ChaptersLecture(0, 12, "第三章 成本", 34));
        return Robolectric.buildActivity(WebLectureActivity.class, intent).setup().get();
    }

    @Test
    public void aChaptersHandoutLoadsTheAddressOfItsCourseAndChapter() {
        // environment is a static field, so the value 3 stays set for any later test in the same
        // process.
        AppConfig.environment = 3; // the test servers
        WebLectureActivity page = open();

        // getLastLoadedUrl gives the last address handed to the WebView; its query comes from the
        // bean's course 12 and chapter 34.
        assertEquals("http://api.test.lectures.example/appLectureWap/onAppLectureDetail?courseId=12&chapterId=34",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("第三章 成本", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
    }

    @Test
    public void withoutAChapterThePageClosesInsteadOfLoading() {
        // No bean extra is given at all.
        Intent intent = new Intent(context, WebLectureActivity.class).putExtra("chapterName", "第三章");
        WebLectureActivity page = Robolectric.buildActivity(WebLectureActivity.class, intent).setup().get();

        // isFinishing is true once finish() has run, here during setup.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theChaptersCoursesOpenThePlayerOnItsFirstLecture() {
        Course course = new Course();
        course.setId(12);
        course.setTitle("course");
        // One chapter, id 34 with order 3, and its two lectures saved out of order: 342 with order
        // 2 before 341 with order 1.
        Video video = new Video(Arrays.asList(new Chapters(0, 12, 3, "第三章 成本", "", "", "", 34L)), course);
        video.setLectures(Arrays.asList(lecture(342, 2), lecture(341, 1)));
        VideoListDao.getInstence(context).saveData(context, video);
        WebLectureActivity page = open();

        // tv_bar_right is the "本章课程" button.
        page.findViewById(R.id.tv_bar_right).performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // 341 is expected because it has the lowest lectureOrder, although it was saved second.
        assertEquals(341L, started.getLongExtra("id", 0));
        assertEquals("lecture 341", started.getStringExtra("videoName"));
        // chapterRank carries the chapterName extra "第三章", not the chapter's full title.
        assertEquals("第三章", started.getStringExtra("chapterRank"));
        assertTrue(started.getBooleanExtra("fromapp", false));
    }

    /**
     * Builds a lecture of chapter 34 and course 12 named "lecture " plus its id, the name the
     * player test expects as videoName.
     */
    private static Lecture lecture(long id, int order) {
        Lecture lecture = new Lecture();
        lecture.setId(id);
        lecture.setChapterId(34);
        lecture.setCourseId(12);
        lecture.setLectureOrder(order);
        lecture.setLectureName("lecture " + id);
        return lecture;
    }
}
