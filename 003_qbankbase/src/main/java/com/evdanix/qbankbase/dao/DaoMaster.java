/*
 * Defines and opens the local SQLite schema, version 4, for six greenDAO entity tables. Static
 * helpers create or drop every table in one fixed order, and the open helpers hook those into
 * SQLite's create and upgrade callbacks. A DaoMaster instance registers each DAO class against one
 * database so it can produce DaoSession objects that share that database and the per-DAO
 * configuration map. Typical use is to open a helper, take its writable database, wrap it in a
 * DaoMaster and call newSession.
 */
package com.evdanix.qbankbase.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 4;

    /**
     * With ifNotExists true each table is created only when absent, so this can run again on a
     * database that already has them; with false an existing table makes the statement fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UsersDao.createTable(db, ifNotExists);
        UserpaperDao.createTable(db, ifNotExists);
        UserPaperAnswerDao.createTable(db, ifNotExists);
        UserPaperAnswerItemDao.createTable(db, ifNotExists);
        UserTitleCollectDao.createTable(db, ifNotExists);
        UserTitleWrongDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UsersDao.dropTable(db, ifExists);
        UserpaperDao.dropTable(db, ifExists);
        UserPaperAnswerDao.dropTable(db, ifExists);
        UserPaperAnswerItemDao.dropTable(db, ifExists);
        UserTitleCollectDao.dropTable(db, ifExists);
        UserTitleWrongDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The literal 4 is the version SQLite compares against the file; keep it in step with
            // SCHEMA_VERSION when the schema changes.
            super(context, name, 4);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 4);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 4");
            // Creates without IF NOT EXISTS because onCreate runs only on a database that has no
            // version yet.
            DaoMaster.createAllTables(db, false);
        }
    }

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
            // Every upgrade drops all six tables and recreates them empty, so all stored rows are
            // lost.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Uses DevOpenHelper, so any schema version bump wipes this database when it is opened.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, 4);
        // registerDaoClass builds a DaoConfig for each DAO and stores it in daoConfigMap keyed by
        // the DAO class; DaoSession looks up exactly these keys.
        registerDaoClass(UsersDao.class);
        registerDaoClass(UserpaperDao.class);
        registerDaoClass(UserPaperAnswerDao.class);
        registerDaoClass(UserPaperAnswerItemDao.class);
        registerDaoClass(UserTitleCollectDao.class);
        registerDaoClass(UserTitleWrongDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities for the session, so loading the same key twice
        // returns the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }
}
