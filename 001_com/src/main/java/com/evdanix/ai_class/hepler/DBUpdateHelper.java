/*
 * Opens the ai_class database and migrates its tables when the schema version changes. onCreate
 * rebuilds every table. onUpgrade and onDowngrade walk one version at a time between the old and
 * new numbers, passing the DAO classes listed for each step to MigrationHelper.migrate. A version
 * with no case, such as 4, is a step that migrates nothing.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dao.CoursewareRecordBeanDao;
import com.evdanix.ai_class.dao.DaoMaster;
import com.evdanix.ai_class.dao.TBookRecordEntityDao;
import com.evdanix.ai_class.dao.TextBookEntityDao;
import com.evdanix.ai_class.dao.VideoRecordingBeanDao;
import com.evdanix.duiavideomiddle.dao.MigrationHelper;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DBUpdateHelper extends DaoMaster.OpenHelper {
    public DBUpdateHelper(Context context, String name) {
        super(context, name);
    }
    @Override
    public void onCreate(Database db) {
        // The drop uses ifExists true, so missing tables cause no error, and the create then uses
        // ifNotExists false, which works because the drop has just removed every table.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        Log.d("LG", "MyOpenHelper,onCreate");
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 0) { //说明原本的数据库就没有表，已经在 onCreate 中创建了表
            return;
        }
        // Steps down from oldVersion to newVersion + 1: going from 9 to 7 runs the cases for 9 and
        // then 8, never the case for the target version itself.
        for (int version = oldVersion; version > newVersion; version--) {
            switch (version) {
                case 11:
                    MigrationHelper.migrate(db, CourseBeanDao.class);

                    break;
                case 10:
                    MigrationHelper.migrate(db, CourseBeanDao.class);

                    break;
                case 9:
                    MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;
                case 8:
                    MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;
                case 7:
                    MigrationHelper.migrate(db, CourseBeanDao.class);
                    break;
                case 6:
                    MigrationHelper.migrate(db, CourseBeanDao.class);
                    break;
                case 5:
                    // The version 5 step covers the widest set, all five DAOs this class names.
                    MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class, TextBookEntityDao.class, CoursewareRecordBeanDao.class, VideoRecordingBeanDao.class);
                    break;
                case 3:
                    MigrationHelper.migrate(db, CoursewareRecordBeanDao.class, TextBookEntityDao.class, VideoRecordingBeanDao.class);
                    break;
                case 2:
                    MigrationHelper.migrate(db, CourseBeanDao.class);
                    break;
            }
        }
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Steps up from oldVersion + 1 through newVersion inclusive: going from 4 to 6 runs the
        // cases for 5 and 6, so each intermediate step is applied in order.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 2:
                    // The cast requires the Database passed in to be a StandardDatabase; any other
                    // type throws ClassCastException here and in each case below. It unwraps the
                    // plain SQLiteDatabase that MigrationHelper.migrate takes, the same type
                    // onDowngrade already receives.
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 3:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CoursewareRecordBeanDao.class, TextBookEntityDao.class,VideoRecordingBeanDao.class);

                    break;
                case 5:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class, CoursewareRecordBeanDao.class, TextBookEntityDao.class,VideoRecordingBeanDao.class);
                    break;
                case 6:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);

                    break;
                case 7:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);

                    break;
                case 8:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;
                case 9:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;
                case 10:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 11:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;

            }
        }
    }
}
