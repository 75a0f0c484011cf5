/*
 * Entry point of the greenDAO schema: it creates and drops all thirteen tables, registers a DAO
 * configuration for each DAO class, and hands out sessions built from those configurations.
 * OpenHelper opens the file and runs createAllTables when SQLite reports a new database. The three
 * lists (creation, dropping and registration) name the same DAOs and must be kept in step when one
 * is added.
 */
package com.evdanix.video.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the older video database (videodata1.0.db): registers the DAOs its DaoSession builds and
 * creates their tables. The middle layer's DaoMaster opens the same file at version 3, so this one is at 3 too
 * (a lower version would be a downgrade); DBOpenHelper's steps end at 2.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper defines only onCreate, so opening an older file at this version runs whatever
     * onUpgrade a subclass supplies and changes no tables here.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChaptersDao.createTable(db, ifNotExists);
        ChaptersLectureDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        DownLoadCourseDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        DownloadInfoBeanDao.createTable(db, ifNotExists);
        LectureDao.createTable(db, ifNotExists);
        LectureNotesDao.createTable(db, ifNotExists);
        PlayStateChapterByUserDao.createTable(db, ifNotExists);
        PlayStateLectureByUserDao.createTable(db, ifNotExists);
        UploadBeanDao.createTable(db, ifNotExists);
        UserVideoInfoDao.createTable(db, ifNotExists);
        CookieResulteDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping uses the same order as creation; with ifExists false, a missing table throws
        // and stops the rest.
        ChaptersDao.dropTable(db, ifExists);
        ChaptersLectureDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        DownLoadCourseDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        DownloadInfoBeanDao.dropTable(db, ifExists);
        LectureDao.dropTable(db, ifExists);
        LectureNotesDao.dropTable(db, ifExists);
        PlayStateChapterByUserDao.dropTable(db, ifExists);
        PlayStateLectureByUserDao.dropTable(db, ifExists);
        UploadBeanDao.dropTable(db, ifExists);
        UserVideoInfoDao.dropTable(db, ifExists);
        CookieResulteDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and registers the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig into daoConfigMap; a DAO missing here is absent
        // from every session even if its table exists.
        registerDaoClass(ChaptersDao.class);
        registerDaoClass(ChaptersLectureDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(DownLoadCourseDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(DownloadInfoBeanDao.class);
        registerDaoClass(LectureDao.class);
        registerDaoClass(LectureNotesDao.class);
        registerDaoClass(PlayStateChapterByUserDao.class);
        registerDaoClass(PlayStateLectureByUserDao.class);
        registerDaoClass(UploadBeanDao.class);
        registerDaoClass(UserVideoInfoDao.class);
        registerDaoClass(CookieResulteDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database is first opened. */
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
            // Passes false, so onCreate throws if any of these tables already exists in the file.
            createAllTables(db, false);
        }
    }
}
