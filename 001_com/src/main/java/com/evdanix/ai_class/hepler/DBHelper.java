/*
 * Gives the ai_class code one shared greenDAO session over the database file named by DB_NAME.
 * getInstance opens the file through DBUpdateHelper, so table creation and version migrations run
 * before the session exists, and getDaoSession returns that single session to every caller.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.dao.DaoMaster;
import com.evdanix.ai_class.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

import unnamed.AppContextHolder5;

public class DBHelper {
    /**
     * 是否加密的标识
     */
    private static final boolean ENCRYPTED = false;
    /**
     * 数据库加密秘钥
     */
    private static final String DB_PASSWORD = "password";

    /**
     * 项目中使用的数据库名称
     */
    public static final String DB_NAME = "duia_ai_class.db";

    /**
     * 多线程中要被共享的使用了volatile关键字修饰的变量会被强制从公共堆栈中取得数据
     */
    private volatile static DBHelper mDaoManager;

    /**
     * Dao Session
     */
    private static DaoSession mDaoSession;

    private DBHelper() {

    }

    /**
     * 获取单例
     */
    public static DBHelper getInstance() {

        if (null == mDaoManager) {
            synchronized (DBHelper.class) {
                if (null == mDaoManager) {
                    // The database is opened and mDaoSession stored before the volatile
                    // mDaoManager is written, so a thread that sees a non-null instance without
                    // locking also sees the session.
                    DBUpdateHelper helper = new DBUpdateHelper(AppContextHolder5.context(), DB_NAME);

                    Database database;
                    database = helper.getWritableDb();
                    DaoMaster daoMaster = new DaoMaster(database);
                    mDaoSession = daoMaster.newSession();
                    mDaoManager = new DBHelper();
                }
            }
        }
        return mDaoManager;
    }


    /**
     * 获取DaoSession
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

}
