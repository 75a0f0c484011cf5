/*
 * Robolectric tests of VideoListDao with a stored user of course 5 who is shown chapter names. A
 * course saved with its chapters and lectures out of order reads back sorted by chapter order and,
 * inside each chapter, by lecture order. Saving the course again with fewer entries drops the
 * chapters and lectures no longer listed and reports that rows were removed.
 */
package com.evdanix.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The older video pages' course store: a course saved from the server, read back by chapter, and renewed. */
@RunWith(RobolectricTestRunner.class)
public class VideoListDaoTest {

    private Context context;

    @Before
    public void setUp() {
        reset();
        context = RuntimeEnvironment.getApplication();
        UserVideoInfo user = new UserVideoInfo();
        user.setId(1);
        user.setCourseId(5);
        user.setShowChapterName(true);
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
     * The last constructor argument is the id, so chapter(2, 2) has id 2 and order 2 in course 5.
     */
    private static Chapters chapter(long id, int order) {
        return new Chapters(0, 5, order, "chapter " + id, "", "", "", id);
    }

    private static Lecture lecture(long id, int chapter, int order) {
        Lecture lecture = new Lecture();
        lecture.setId(id);
        lecture.setChapterId(chapter);
        lecture.setCourseId(5);
        lecture.setLectureOrder(order);
        lecture.setLectureName("lecture " + id);
        return lecture;
    }

    private static Video course(List<Chapters> chapters, List<Lecture> lectures) {
        Course course = new Course();
        course.setId(5);
        course.setTitle("course");
        Video video = new Video(chapters, course);
        video.setLectures(lectures);
        return video;
    }

    @Test
    public void savedCourseReadsBackChapterByChapterInOrder() {
        VideoListDao dao = VideoListDao.getInstence(context);
        // Saved as chapter 2 before chapter 1, and lectures 21, 12, 11 in that order.
        dao.saveData(context, course(Arrays.asList(chapter(2, 2), chapter(1, 1)),
                Arrays.asList(lecture(21, 2, 1), lecture(12, 1, 2), lecture(11, 1, 1))));

        List<Chapters> chapters = dao.getData(context, UserVideoInfoDao.getInstence().getUser(context)).getChapters();

        assertEquals(2, chapters.size());
        // Chapter 1 comes first, holding 11 then 12 by lectureOrder, and chapter 2 holds 21.
        assertEquals(1, chapters.get(0).getId());
        assertEquals(11, chapters.get(0).lectures.get(0).getId());
        assertEquals(12, chapters.get(0).lectures.get(1).getId());
        assertEquals(21, chapters.get(1).lectures.get(0).getId());
        // Lecture 12 has order 2 in the chapter whose order is 1, which gives 第1章第2节.
        assertEquals("第1章第2节", dao.getChapterLectureTitle(context, 12));
    }

    @Test
    public void renewedCourseDropsWhatTheServerNoLongerLists() {
        VideoListDao dao = VideoListDao.getInstence(context);
        dao.saveData(context, course(Arrays.asList(chapter(1, 1), chapter(2, 2)),
                Arrays.asList(lecture(11, 1, 1), lecture(21, 2, 1))));

        // The second save lists only chapter 1 and lecture 11, so chapter 2 and lecture 21 are
        // dropped and true is expected back.
        boolean removed = dao.saveData(context, course(Arrays.asList(chapter(1, 1)), Arrays.asList(lecture(11, 1, 1))));

        assertEquals(true, removed);
        // Only chapter 1 remains for course 5.
        assertEquals(1, dao.getChapterIdByCourseId(context, 5).size());
        // The dropped lecture 21 reads back as null, while 11 is still found.
        assertNull(dao.getLectureByLectureId(context, 21));
        assertEquals(11, dao.getLectureByLectureId(context, 11).getId());
    }
}
