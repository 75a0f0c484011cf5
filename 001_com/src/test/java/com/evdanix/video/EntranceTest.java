package com.evdanix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.SQLiteHelper;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testsupport.Host;

/**
 * The video module's remote entry, called as the module container hands on the app's "start video" (code 1005 with
 * the caller's bundle, as the middleware's BundleUtils.startVideo sends it): with no watching history the course opens
 * in the player on the first lecture of its first chapter from the course store.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {

    private Context context;

    @Before
    public void setUp() {
        Host.agreePrivacy();
        context = RuntimeEnvironment.getApplication();
        reset();
        // the video middle layer opens the same file at its own schema without the older pages' tables (see the notes)
        context.deleteDatabase("videodata1.0.db");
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
        UploadBeanDao.recoverInstance();
    }

    @Test
    public void startVideoOpensTheCoursesFirstLectureInThePlayer() {
        Course course = new Course();
        course.setId(12);
        course.setTitle("course");
        Video video = new Video(Arrays.asList(new Chapters(0, 12, 2, "chapter 2", "", "", "", 35L),
                new Chapters(0, 12, 1, "chapter 1", "", "", "", 34L)), course);
        video.setLectures(Arrays.asList(lecture(351, 35, 1), lecture(342, 34, 2), lecture(341, 34, 1)));
        VideoListDao.getInstence(context).saveData(context, video);

        Bundle bundle = new Bundle();
        bundle.putInt("userId", 7);
        bundle.putInt("dicCode", 0);
        bundle.putInt("courseId", 12);
        new Entrance().getRemoteInterface(Entrance.class, null).call("1005", bundle, null);

        Intent started = Host.nextStartedActivity(ApplicationsHelper.context());
        assertNotNull(started);
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(341L, started.getLongExtra("id", 0));
        assertEquals("lecture 341", started.getStringExtra("videoName"));
        assertEquals(7, UserVideoInfoDao.getInstence().getUser(context).getUserId());
    }

    private static Lecture lecture(long id, int chapter, int order) {
        Lecture lecture = new Lecture();
        lecture.setId(id);
        lecture.setChapterId(chapter);
        lecture.setCourseId(12);
        lecture.setLectureOrder(order);
        lecture.setLectureName("lecture " + id);
        return lecture;
    }
}
