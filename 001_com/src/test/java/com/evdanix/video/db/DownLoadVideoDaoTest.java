/*
 * Robolectric test of DownLoadVideoDao.updateCourseId: two downloaded videos under diccode 9 and
 * one under 8 are added, and every diccode-9 video is given course 5. The test expects exactly
 * those two under course 5 and the diccode-8 video still at course 0. The cached SQLiteHelper is
 * dropped before and after, so the table starts empty.
 */
package com.evdanix.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.video.bean.DownLoadVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older video pages' download table: the course id given to every video of a category. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadVideoDaoTest {

    private DownLoadVideoDao videos;

    @Before
    public void setUp() {
        SQLiteHelper.recoverHelper();
        Context context = RuntimeEnvironment.getApplication();
        videos = new DownLoadVideoDao(context);
    }

    @After
    public void tearDown() {
        SQLiteHelper.recoverHelper();
    }

    /**
     * The id is also used as duiaId; add must return true for each new row.
     */
    private void video(int id, int diccodeId) {
        DownLoadVideo video = new DownLoadVideo();
        video.setId(id);
        video.setDuiaId(id);
        video.setDiccodeId(diccodeId);
        video.setDownloadState("true");
        assertTrue(videos.add(video));
    }

    @Test
    public void everyVideoOfTheCategoryGetsTheCourseId() {
        video(101, 9);
        video(102, 9);
        video(201, 8);

        videos.updateCourseId(9, 5);

        assertEquals(2, videos.findAllDownLoadByCousrseId(5).size());
        assertTrue(videos.findAllDownLoad(8).stream().allMatch(v -> v.getCourseId() == 0));
    }
}
