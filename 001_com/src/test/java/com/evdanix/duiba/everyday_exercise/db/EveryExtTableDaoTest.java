/*
 * Seeds one row in the UserResult table through DB and one row in the Calendar table through
 * HositoryDB, then calls EveryExtTableDao.delAllEveryExtTable once and counts what is left in each
 * store. The second test builds Calendar.db by hand with a version-2 schema instead, so the
 * clearing call meets a file its helper did not create.
 */
package com.evdanix.duiba.everyday_exercise.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiba.everyday_exercise.entity.UserResult;
import com.evdanix.duiba.kjb_lib.db.DB;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Clearing the daily exercise (as a user change does): its results in kjb_lib.db and its calendar history
 * in Calendar.db are emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryExtTableDaoTest {

    @Test
    public void clearingEmptiesTheResultsAndTheCalendarHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The table is created first so that the raw insert below has a table to write to on a
        // fresh database.
        DB.getDB(context).createTableIfNotExist(UserResult.class);
        DB.getDB(context).execNonQuery("INSERT INTO UserResult2 (id, paperName) VALUES (3, 'paper')");
        // Opening a writable database through HositoryDB gives the insert its Calendar table.
        // Closing it before the clear leaves the file free for the DAO to open on its own.
        SQLiteDatabase calendar = new HositoryDB(context, "Calendar.db").getWritableDatabase();
        calendar.execSQL("INSERT INTO Calendar (time, ifDoit, groupId) VALUES (20160301, 1, 2)");
        calendar.close();

        EveryExtTableDao.delAllEveryExtTable(context);

        // Both stores are checked, so a clear that emptied only one of them fails on one of the
        // two counts.
        assertEquals(0, DB.getDB(context).count(UserResult.class));
        calendar = new HositoryDB(context, "Calendar.db").getReadableDatabase();
        Cursor rows = calendar.rawQuery("SELECT COUNT(*) FROM Calendar", null);
        rows.moveToFirst();
        assertEquals(0, rows.getInt(0));
        rows.close();
        calendar.close();
    }

    @Test
    public void clearingWorksOnACalendarKeptFromVersionTwoWithItsGroupColumn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File db = context.getDatabasePath("Calendar.db");
        // The databases folder is made first so that openOrCreateDatabase can write the file
        // directly, without any helper.
        db.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null);
        old.execSQL("create table Calendar(scheduleID integer primary key autoincrement,time integer,ifDoit integer,groupId integer)");
        old.execSQL("INSERT INTO Calendar (time, ifDoit, groupId) VALUES (20160301, 1, 2)");
        // Stamping version 2 makes the helper open later see an existing schema at that version
        // with its groupId column. The clear must still leave zero rows there.
        old.setVersion(2);
        old.close();

        EveryExtTableDao.delAllEveryExtTable(context);

        // The count is read through HositoryDB rather than the raw file, so it sees the table as
        // the helper leaves it after its own open.
        SQLiteDatabase calendar = new HositoryDB(context, "Calendar.db").getReadableDatabase();
        Cursor rows = calendar.rawQuery("SELECT COUNT(*) FROM Calendar", null);
        rows.moveToFirst();
        assertEquals(0, rows.getInt(0));
        rows.close();
        calendar.close();
    }
}
