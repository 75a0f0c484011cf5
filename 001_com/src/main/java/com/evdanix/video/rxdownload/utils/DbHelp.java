package com.evdanix.video.rxdownload.utils;

import com.evdanix.video.bean.DaoMaster;
import com.evdanix.video.bean.DaoSession;
import com.evdanix.video.db.DBOpenHelper;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Singleton that opens the greenDAO database and keeps one DaoSession for the process.
 */
public class DbHelp {


    private static final String DB_NAME = "videodata1.0.db";
    /**
     * 是否加密
     */
    private static final boolean ENCRYPTED = false;
    /**
     * 加密密码
     */
    private static final String DB_PASSWORD = "password";

    /**
     * mDaoSession is static and not volatile, and is set before the volatile mDaoManager, so a
     * thread that sees the manager also sees the session.
     */
    private static volatile DbHelp mDaoManager;

    private static DaoSession mDaoSession;

    private DbHelp() {
    }


    public static DbHelp getInstance() {
        if (mDaoManager == null) {
            synchronized (DbHelp.class) {
                // A second null check inside the lock keeps two threads that both pass the outer
                // check from each opening the database.
                if (mDaoManager == null) {
                    DBOpenHelper devOpenHelper;
                    Database db;

                    devOpenHelper = new DBOpenHelper(ApplicationsHelper.context(), DB_NAME);
                    // With ENCRYPTED false, DB_PASSWORD is never used and the plain writable database
                    // is opened.
                    db = ENCRYPTED ?
                            devOpenHelper.getEncryptedWritableDb(DB_PASSWORD)
                            : devOpenHelper.getWritableDb();
                    DaoMaster mDaoMaster = new DaoMaster(db);
                    mDaoSession = mDaoMaster.newSession();
                    mDaoManager = new DbHelp();
                }
            }
        }
        return mDaoManager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

}
