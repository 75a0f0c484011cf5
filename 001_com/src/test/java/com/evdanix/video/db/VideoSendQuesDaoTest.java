/*
 * Checks, under Robolectric, that a user's video reads as having asked for its exercises only
 * after a saved record's flag is updated to "true". Before any record exists, both the lookup and
 * the update return false. Adding a record with "false" still reads false, and only then does the
 * update succeed. The test builds its own DAO, and tearDown closes it.
 */
package com.evdanix.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdanix.video.bean.VideoSendQues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Whether a user's video already asked for its exercises (the send-question panel's record). */
@RunWith(RobolectricTestRunner.class)
public class VideoSendQuesDaoTest {

    private VideoSendQuesDao dao;

    /**
     * The null check lets tearDown run even when the test stops before the DAO is built.
     */
    @After
    public void tearDown() {
        if (dao != null) {
            dao.closeDB();
        }
    }

    /**
     * Every record is for user "7" and video "v1" and differs only in the flag, which is passed as
     * a string rather than a boolean.
     */
    private static VideoSendQues record(String isSendQues) {
        VideoSendQues ques = new VideoSendQues();
        ques.setUserId("7");
        ques.setVideoId("v1");
        ques.setvId("31");
        ques.setVideoName("Lecture one");
        ques.setVideoSKU("2");
        ques.setIsSendQues(isSendQues);
        return ques;
    }

    @Test
    public void aVideoCountsAsAskedOnlyOnceItsRecordSaysTrue() {
        dao = new VideoSendQuesDao(RuntimeEnvironment.getApplication());
        assertFalse(dao.findIsSendQues("7", "v1"));
        // An update with no stored record returns false and does not create one, so the later add
        // is still needed.
        assertFalse(dao.update("7", "v1", record("true")));

        assertTrue(dao.add(record("false")));
        assertFalse(dao.findIsSendQues("7", "v1"));
        assertTrue(dao.update("7", "v1", record("true")));

        assertTrue(dao.findIsSendQues("7", "v1"));
        // A different user id with the same video reads false, so the lookup matches on both user
        // and video.
        assertFalse(dao.findIsSendQues("8", "v1"));
        assertEquals("Lecture one", dao.findOne("7", "v1").getVideoName());
    }
}
