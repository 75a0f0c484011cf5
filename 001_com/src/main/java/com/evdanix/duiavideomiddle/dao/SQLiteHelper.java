/*
 * Keeps one greenDAO DaoSession per process over the database file named by DB_NAME. getHelper
 * opens the database and creates the session on its first call, and getDaoSession returns that
 * static session. recoverHelper clears only the helper, so the next getHelper opens a new session.
 * getDatabase opens the same file directly with the Android SQLite API.
 */
package com.evdanix.duiavideomiddle.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiavideomiddle.bean.DBOpenHelper;
import com.evdanix.duiavideomiddle.bean.DaoMaster;
import com.evdanix.duiavideomiddle.bean.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.io.File;

public class SQLiteHelper {
    private static final String DB_NAME = "videodata1.0.db";
    private static final String DB_PASSWORD = "password";//加密密码
    private static volatile SQLiteHelper mDaoManager;
    /**
     * Static, so every instance returns this same session, including instances made with the
     * public constructors.
     */
    private static DaoSession mDaoSession;
    private Context context;

    public SQLiteHelper() {
    }

    public SQLiteHelper(Context context) {
        this.context = context;
    }

    /**
     * The context is only used on the first call; contexts passed to later calls are ignored.
     */
    public static synchronized SQLiteHelper getHelper(Context context) {
        if (mDaoManager == null) {
            synchronized (SQLiteHelper.class) {
                if (mDaoManager == null) {
                    mDaoManager = new SQLiteHelper();
                    DBOpenHelper helper = new DBOpenHelper(context, DB_NAME);
                    Database database = helper.getWritableDb();
                    mDaoSession = new DaoMaster(database).newSession();
                }
            }
        }
        return mDaoManager;
    }

    /**
     * Reads the table's CREATE statement from sqlite_master and does a substring match, so "id"
     * also matches a column named "video_id"; returns false when the table does not exist.
     */
    private boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        String sql = "select sql from sqlite_master where type = 'table' and name = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{tableName});
        String createSql = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                createSql = cursor.getString(cursor.getColumnIndex("sql"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null != createSql && createSql.contains(fieldName);
    }


    /**
     * 恢复
     */
    public static void recoverHelper() {
        // The old session stays in mDaoSession until the next getHelper replaces it.
        mDaoManager = null;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public synchronized SQLiteDatabase getDatabase(Context context) {
        SQLiteDatabase db = null;
        File path = context.getDatabasePath(DB_NAME);
        // Opens a new handle on each call and creates the file if it is missing; the caller is
        // responsible for closing it.
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        return db;
    }
}
