/*
 * Robolectric tests of PlayStateDao over fresh stores with a logged-in user. A saved lecture
 * counts as finished only at progress 100 and only for a non-zero user id. A chapter counts as
 * finished once every one of its stored lectures is, whether or not a row for the chapter existed
 * beforehand.
 */
package com.evdanix.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.PlayStateChapterByUser;
import com.evdanix.video.bean.UserVideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older video pages' play state: a lecture watched to its end, and its chapter once all its lectures are. */
@RunWith(RobolectricTestRunner.class)
public class PlayStateDaoTest {

    /**
     * USER is the logged-in id, SKU_COURSE fills the dicCode fields of the user and of the
     * lectures, and CHAPTER groups every test lecture.
     */
    private static final int USER = 7;
    private static final int SKU_COURSE = 2;
    private static final int CHAPTER = 3;

    private Context context;

    @Before
    public void setUp() {
        reset();
        context = RuntimeEnvironment.getApplication();
        UserVideoInfo user = new UserVideoInfo();
        user.setId(1);
        user.setUserId(USER);
        user.setDicCodeId(SKU_COURSE);
        user.setCourseId(5);
        UserVideoInfoDao.getInstence().setUser(context, user);
    }

    @After
    public void tearDown() {
        reset();
    }

    private static void reset() {
        SQLiteHelper.recoverHelper();
        PlayStateDao.recoverInstence();
        UserVideoInfoDao.recoverInstence();
    }

    /**
     * Lectures share chapter 3, course 5 and dicCode 2 and differ only in id and progress.
     */
    private static Lecture lecture(long id, int progress) {
        Lecture lecture = new Lecture();
        lecture.setId(id);
        lecture.setChapterId(CHAPTER);
        lecture.setCourseId(5);
        lecture.setDicCodeId(SKU_COURSE);
        lecture.setProgress(progress);
        return lecture;
    }

    @Test
    public void savedLectureIsFinishedOnlyAtFullProgressOfALoggedInUser() {
        PlayStateDao dao = PlayStateDao.getInstence();
        // 11 at 100 finishes; 12 at 99 does not; 13 at 100 does not either, because its user id is
        // 0.
        dao.saveData(context, lecture(11, 100), USER);
        dao.saveData(context, lecture(12, 99), USER);
        dao.saveData(context, lecture(13, 100), 0);

        assertEquals(1, dao.getLectureState(context, 11).getIsSeeFinish());
        assertEquals(0, dao.getLectureState(context, 12).getIsSeeFinish());
        assertEquals(0, dao.getLectureState(context, 13).getIsSeeFinish());
        // State can also be read with a Lecture; the passed progress of 0 does not change the
        // stored finish of lecture 11.
        assertEquals(1, dao.getLectureState(context, lecture(11, 0)).getIsSeeFinish());
        // A lecture never saved, 14, has no state at all.
        assertNull(dao.getLectureState(context, 14));
    }

    @Test
    public void chapterIsMarkedFinishedWhenAllItsStoredLecturesAre() {
        PlayStateChapterByUser chapter = new PlayStateChapterByUser(CHAPTER, USER, SKU_COURSE, 5, 0);
        // The chapter row for CHAPTER is inserted directly through the DAO session before any
        // lecture is saved.
        SQLiteHelper.getHelper(context).getDaoSession().getPlayStateChapterByUserDao().insert(chapter);
        PlayStateDao dao = PlayStateDao.getInstence();

        dao.saveData(context, lecture(22, 30), USER);
        dao.saveData(context, lecture(21, 100), USER);
        // With 22 at progress 30 the chapter stays unfinished, although 21 is done.
        assertEquals(0, dao.getChapterState(context, CHAPTER).getIsSeeFinish());

        // Saving 22 again at 100 replaces its earlier state and completes the chapter.
        dao.saveData(context, lecture(22, 100), USER);
        assertEquals(1, dao.getChapterState(context, CHAPTER).getIsSeeFinish());
    }

    @Test
    public void chapterWithNoStoredRowIsMarkedFinishedOnceAllItsLecturesAre() {
        // No chapter row is inserted here; saving the lectures must be enough for a finished
        // chapter state to exist.
        PlayStateDao dao = PlayStateDao.getInstence();
        dao.saveData(context, lecture(31, 100), USER);
        dao.saveData(context, lecture(32, 100), USER);

        assertEquals(1, dao.getChapterState(context, CHAPTER).getIsSeeFinish());
    }
}
