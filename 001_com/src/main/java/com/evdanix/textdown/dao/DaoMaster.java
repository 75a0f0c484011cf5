/*
 * Registers the four DAO classes on one database at schema version 1 and hands out DaoSessions
 * built from that database and the collected DAO configs. The static create and drop helpers go
 * through the same four DAOs. The abstract OpenHelper creates every table when a new database file
 * is made, and a concrete subclass supplies the upgrade step.
 */
package com.evdanix.textdown.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows the DAOs of the download database that DaoSession holds (download tasks,
 * downloaded courseware and textbooks, courseware download tasks, cached responses); opened by unnamed.DaoManager.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes the helper run the upgrade step on databases
     * that already exist.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each statement fails on a table that already exists; with true,
        // existing tables are skipped.
        CookieResulteDao.createTable(db, ifNotExists);
        DownTaskEntityDao.createTable(db, ifNotExists);
        TextDownBeanDao.createTable(db, ifNotExists);
        TextDownTaskInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CookieResulteDao.dropTable(db, ifExists);
        DownTaskEntityDao.dropTable(db, ifExists);
        TextDownBeanDao.dropTable(db, ifExists);
        TextDownTaskInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which newSession passes on; a DAO
        // that is not registered here has no config in any session.
        registerDaoClass(CookieResulteDao.class);
        registerDaoClass(DownTaskEntityDao.class);
        registerDaoClass(TextDownBeanDao.class);
        registerDaoClass(TextDownTaskInfoDao.class);
    }

    public DaoSession newSession() {
        // With session scope, loading the same key twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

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
            // false is used because onCreate runs only for a new, empty database file.
            createAllTables(db, false);
        }
    }

}
