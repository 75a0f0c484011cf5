/*
 * Feeds CourseRecordReceiver.onReceive a watch-record Intent built by record(). It then reads the
 * saved row back through CourseRecordHelper.getRecordById with class 31, the lesson id, student 9
 * and a type. The save finishes after onReceive returns, so each test polls until the row exists.
 * The record database lives across tests, so tearDown empties its table.
 */
package com.evdanix.ai_class.receiver;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.waitFor;

import android.content.Intent;

import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.hepler.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.server.ServerStandIn;

/**
 * A lesson's watch record sent by the player to the record receiver is kept for the class, lesson and student: a
 * finished lesson keeps its whole length as the furthest progress, and a sit-in lesson is kept as a type-2 record.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordReceiverTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // the records database outlives the test: the next tests start from an empty one
        DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().deleteAll();
    }

    @Test
    public void aFinishedLessonKeepsItsWholeLength() throws Exception {
        // isFinish 1 and isSitInOnLesson -1 make a finished, ordinary lesson, which is looked up
        // below as type 1.
        new CourseRecordReceiver().onReceive(RuntimeEnvironment.getApplication(), record(501, 1, -1));

        waitFor(() -> CourseRecordHelper.getInstance().getRecordById(31, 501, 9, 1) != null);
        VideoRecordingBean saved = CourseRecordHelper.getInstance().getRecordById(31, 501, 9, 1);
        // The furthest progress becomes the whole lastVideoLength of 600, not the lastMaxProgress
        // of 420 sent in the Intent. The current progress keeps watchProgress, 590.
        assertEquals(600, saved.getMaxProgress());
        assertEquals(590, saved.getProgress());
        assertEquals("Lesson 1", saved.getCourseName());
    }

    @Test
    public void aSitInLessonIsKeptAsTypeTwo() throws Exception {
        // isFinish 0 and isSitInOnLesson 1 make a sit-in lesson, so the row is found under type 2.
        new CourseRecordReceiver().onReceive(RuntimeEnvironment.getApplication(), record(502, 0, 1));

        waitFor(() -> CourseRecordHelper.getInstance().getRecordById(31, 502, 9, 2) != null);
        VideoRecordingBean saved = CourseRecordHelper.getInstance().getRecordById(31, 502, 9, 2);
        // The lesson is unfinished, so the sent lastMaxProgress of 420 is kept rather than the
        // length of 600.
        assertEquals(420, saved.getMaxProgress());
    }

    /**
     * Every extra is fixed except the lesson id, the finish flag and the sit-in flag, so the two
     * tests differ only in those. All values are put as ints under the keys the receiver reads.
     */
    private static Intent record(int courseId, int isFinish, int sitIn) {
        Intent intent = new Intent();
        intent.putExtra("studentId", 9);
        intent.putExtra("userId", 3);
        intent.putExtra("classId", 31);
        intent.putExtra("lastVideoLength", 600);
        intent.putExtra("watchProgress", 590);
        intent.putExtra("lastMaxProgress", 420);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", "Lesson 1");
        intent.putExtra("chapterName", "Chapter 1");
        intent.putExtra("isSitInOnLesson", sitIn);
        return intent;
    }
}
