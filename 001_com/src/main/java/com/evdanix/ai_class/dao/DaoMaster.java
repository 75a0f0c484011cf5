/*
 * Builds the DAO configuration for the five tables and creates greenDAO sessions from it. The
 * constructor registers each DAO class so daoConfigMap holds one DaoConfig per DAO, and newSession
 * hands that map to a new DaoSession. createAllTables and dropAllTables run each DAO's static
 * createTable or dropTable in the same fixed order, and OpenHelper calls createAllTables when a
 * new database is created.
 */
package com.evdanix.ai_class.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 11): knows all DAOs of the AI-class database (duia_ai_class.db, opened by
 * DBHelper through DBUpdateHelper, which migrates the tables from older versions).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CourseBeanDao.createTable(db, ifNotExists);
        CoursewareRecordBeanDao.createTable(db, ifNotExists);
        TBookRecordEntityDao.createTable(db, ifNotExists);
        TextBookEntityDao.createTable(db, ifNotExists);
        VideoRecordingBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CourseBeanDao.dropTable(db, ifExists);
        CoursewareRecordBeanDao.dropTable(db, ifExists);
        TBookRecordEntityDao.dropTable(db, ifExists);
        TextBookEntityDao.dropTable(db, ifExists);
        VideoRecordingBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * super stores the database and SCHEMA_VERSION; each registerDaoClass call then adds the
     * DaoConfig that DaoSession later looks up by DAO class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CourseBeanDao.class);
        registerDaoClass(CoursewareRecordBeanDao.class);
        registerDaoClass(TBookRecordEntityDao.class);
        registerDaoClass(TextBookEntityDao.class);
        registerDaoClass(VideoRecordingBeanDao.class);
    }

    /**
     * Uses a session-wide identity scope, so within one session loading the same key again returns
     * the same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Passes SCHEMA_VERSION to the open helper, so a file stored with a lower version runs the
         * upgrade callback rather than onCreate.
         */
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

}
