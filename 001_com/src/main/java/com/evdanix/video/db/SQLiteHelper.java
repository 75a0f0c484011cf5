/*
 * Holds one process-wide greenDAO DaoSession for the video database file and hands it out through
 * a lazily built singleton. The first getHelper call opens the database with DBOpenHelper and
 * builds the session; later calls ignore their context and return the same helper. getDatabase and
 * isFieldExist work on a raw SQLiteDatabase alongside that session.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.video.bean.DaoMaster;
import com.evdanix.video.bean.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.io.File;

public class SQLiteHelper {

    /**
     * Set only by the one-argument constructor; getHelper uses the no-argument one, so the shared
     * helper keeps this null.
     */
    private Context context;

    //数据库密码，自己设置
    private static final String DB_PASSWORD = "password";
    private static final String DB_NAME = "videodata1.0.db";
    //单例服务类
    private static volatile SQLiteHelper mDaoManager;
    private static DaoSession mDaoSession;


    public SQLiteHelper(Context context) {
        this.context = context;
    }

    public SQLiteHelper() { }

    public static SQLiteHelper getHelper(Context context) {
        if (mDaoManager == null) {
            synchronized (SQLiteHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from opening the database twice; volatile makes the finished
                // instance visible to other threads.
                if (mDaoManager == null) {
                    mDaoManager = new SQLiteHelper();
                    DBOpenHelper openHelper = new DBOpenHelper(context, DB_NAME);
                    Database database = openHelper.getWritableDb();
                    mDaoSession = new DaoMaster(database).newSession();
                }
            }
        }
        return mDaoManager;
    }
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
    /**
     * Only the helper reference is cleared; the next getHelper call opens a new session and
     * replaces mDaoSession.
     */
    public static void recoverHelper(){
        mDaoManager=null;
    }

    /**
     * 直接打开或创建数据库文件
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        return database;
    }

    private boolean isFieldExist(SQLiteDatabase database, String tableName, String fieldName) {
        boolean isExist = false;
        String sql = "select sql from sqlite_master where type = 'table' and name = ?";
        Cursor cur = database.rawQuery(sql, new String[]{tableName});
        String tableSql = null;
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    tableSql = cur.getString(cur.getColumnIndex("sql"));
                }
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        // The test is a plain substring search of the table's CREATE statement, and a table
        // missing from sqlite_master leaves tableSql null and returns false.
        if (tableSql != null) {
            isExist = tableSql.contains(fieldName);
        }
        return isExist;
    }
}
