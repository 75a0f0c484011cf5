/*
 * Holds one process-wide DaoSession over the database file named by USER_DB_NAME, built lazily the
 * first time it is needed.
 */
package com.evdanix.qbankbase.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class QbankDbManager {
    /**
     * Read only when the session is first built; changing it afterwards has no effect.
     */
    public static String USER_DB_NAME = "User_info.db";
    private static DaoSession DAOSESSION = null;

    public static void initDb(Context ctx) {
        // The outer check avoids locking once the session exists; the inner one stops two racing
        // callers from both opening the database.
        if (DAOSESSION == null) {
            synchronized (DaoSession.class) {
                if (DAOSESSION == null) {
                    DaoMaster.OpenHelper helper = new QBankUserOpenHelper(ctx, USER_DB_NAME);
                    Database db = helper.getWritableDb();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DAOSESSION = daoMaster.newSession();
                }
            }
        }
    }

    /**
     * Throws until initDb or getDaoSession(Context) has run once.
     */
    public static DaoSession getDaoSession() {
        if (DAOSESSION == null) {
            throw new RuntimeException("QbankDBManager尚未初始化");
        }
        return DAOSESSION;
    }

    public static DaoSession getDaoSession(Context ctx) {
        if (DAOSESSION == null) {
            initDb(ctx);
        }
        return DAOSESSION;
    }
}
