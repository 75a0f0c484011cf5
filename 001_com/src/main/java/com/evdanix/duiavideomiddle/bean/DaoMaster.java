/*
 * Defines the database schema as a version number and a fixed set of eight DAO classes, and builds
 * sessions over an open database. The constructor registers each DAO class, filling the config map
 * that newSession passes to DaoSession. OpenHelper creates all tables when a database is first
 * made, while DevOpenHelper handles every upgrade by dropping and recreating the tables, which
 * loses stored rows.
 */
package com.evdanix.duiavideomiddle.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster and to every OpenHelper. Raising it sends an existing database
     * on a lower version through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creates each DAO's table in a fixed order. With ifNotExists false, a table that already
        // exists makes creation fail.
        ChaptersDao.createTable(db, ifNotExists);
        ChaptersLectureDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        DownloadInfoBeanDao.createTable(db, ifNotExists);
        LectureDao.createTable(db, ifNotExists);
        LectureNotesDao.createTable(db, ifNotExists);
        UploadBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChaptersDao.dropTable(db, ifExists);
        ChaptersLectureDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        DownloadInfoBeanDao.dropTable(db, ifExists);
        LectureDao.dropTable(db, ifExists);
        LectureNotesDao.dropTable(db, ifExists);
        UploadBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database through DevOpenHelper, so a database on an older version is
        // wiped during opening, before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so both constructors take the
        // same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DAO config to daoConfigMap. DaoSession looks up all eight
        // classes there, so a DAO left out here makes that lookup return null and session creation
        // fail.
        registerDaoClass(ChaptersDao.class);
        registerDaoClass(ChaptersLectureDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(DownloadInfoBeanDao.class);
        registerDaoClass(LectureDao.class);
        registerDaoClass(LectureNotesDao.class);
        registerDaoClass(UploadBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses a session identity scope, so repeated loads of the same key within one session
        // return the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table and then recreates them at SCHEMA_VERSION; rows stored before the
            // upgrade are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
