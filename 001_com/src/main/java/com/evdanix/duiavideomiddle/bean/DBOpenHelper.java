/*
 * Opens the database through DaoMaster.OpenHelper, so a new database gets every table created at
 * SCHEMA_VERSION. On an upgrade, only the Lecture table is handed to MigrationHelper.
 */
package com.evdanix.duiavideomiddle.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evdanix.duiavideomiddle.dao.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DBOpenHelper extends DaoMaster.OpenHelper {
    public DBOpenHelper(Context context, String dbname) {
        super(context, dbname);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("DBOpenHelper", "db version update from " + oldVersion +
                " to " + newVersion);
        // Migration runs only when the stored version is lower; equal versions do nothing. Other
        // tables are left as they are, so a schema change to them needs its own step here.
        if (oldVersion < newVersion){
            MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), LectureDao.class);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db,
                            int oldVersion,
                            int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
        Log.e("DBOpenHelper", "db version onDowngrade from " + oldVersion +
                " to " + newVersion);
        if (oldVersion == 0) // db has just created, no need to implement onDowngrade
            return;
        while (oldVersion > newVersion) {

            oldVersion--;
        }
    }
}
