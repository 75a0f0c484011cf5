package com.evdanix.duiba.kjb_lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old KJB app's stored user: kept under the user's id (saving it again keeps one row), and gone
 * after deleteAllUser, so the app reads no logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void theUserIsKeptUnderItsIdUntilAllUsersAreDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DB.getDB(context).createTableIfNotExist(User.class);
        UserDao.deleteAllUser(context);
        DB.getDB(context).execNonQuery("INSERT INTO User (id, username, vip) VALUES (42, 'learner', 1)");
        User user = UserDao.selectById(context, 42);

        UserDao.saveOrUpUser(context, user);

        assertEquals("learner", UserDao.selectUser(context).getUsername());
        assertEquals(1, DB.getDB(context).count(User.class));
        UserDao.deleteAllUser(context);
        assertNull(UserDao.selectUser(context));
    }
}
