/*
 * Opens the user database through QbankDbManager.getDaoSession and uses greenDAO's generated DAOs
 * to insert rows and query them back by user. Wrong questions are filtered by user and by
 * is_right. A collected question is read after the session cache is cleared, so its values come
 * back from the database itself.
 */
package com.evdanix.qbankbase.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evdanix.qbankbase.olddataupload.bean.UserTitleCollect;
import com.evdanix.qbankbase.olddataupload.bean.UserTitleWrong;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older question bank's user database (User_info.db): the session QbankDbManager opens keeps a
 * user's wrong and collected questions, and the DAO queries find one user's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankDbManagerTest {

    /**
     * Every row shares the same subject and paper values; only the key, the user id, the question
     * id and the last flag, is_right, vary.
     */
    private static UserTitleWrong wrong(long id, int userId, int titleId, int isRight) {
        return new UserTitleWrong(id, 12, "会计", 3, 100, userId, titleId, 1, "1600000000", 1, 1, null, null, 0, 0,
                "chapter", "A", isRight);
    }

    @Test
    public void wrongAndCollectedQuestionsAreKeptPerUser() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = QbankDbManager.getDaoSession(context);
        // Getting the session creates the database file named USER_DB_NAME.
        assertTrue(context.getDatabasePath(QbankDbManager.USER_DB_NAME).exists());

        UserTitleWrongDao wrongDao = session.getUserTitleWrongDao();
        wrongDao.insert(wrong(1, 7, 501, 0));
        wrongDao.insert(wrong(2, 8, 502, 0));
        wrongDao.insert(wrong(3, 7, 503, 1));

        // Of the three rows, row 2 belongs to user 8 and row 3 has is_right 1, so only question
        // 501 remains.
        List<UserTitleWrong> stillWrong = wrongDao.queryBuilder()
                .where(UserTitleWrongDao.Properties.Userid.eq(7), UserTitleWrongDao.Properties.Is_right.eq(0))
                .list();
        assertEquals(1, stillWrong.size());
        assertEquals(501, stillWrong.get(0).getTitle_id());

        UserTitleCollectDao collectDao = session.getUserTitleCollectDao();
        collectDao.insert(new UserTitleCollect(1, 12, "会计", 3, 100, 7, 501, 1, 9, "1600000000", "1", null, 1, null,
                33, 22, 11, "Which account?", "wrong list"));
        // clear() empties the session's identity cache, so the query below builds a new object
        // from the stored row and does not return the inserted one.
        session.clear();
        // unique() expects at most one match; user 7 has only this collected row.
        UserTitleCollect collected = collectDao.queryBuilder()
                .where(UserTitleCollectDao.Properties.Userid.eq(7)).unique();
        assertEquals("Which account?", collected.getTitle_des());
        // The constructor takes the exam points in the order 3, 2, 1, here 33, 22 and 11.
        assertEquals(33, collected.getExampoint3_id());
        assertEquals(11, collected.getExampoint1_id());
        assertEquals("1", collected.getSync());
    }
}
