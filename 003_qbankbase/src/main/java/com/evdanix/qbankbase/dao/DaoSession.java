/*
 * Gives one unit of work over the six entity tables, with each DAO holding its own copy of the
 * shared config and an identity cache of the chosen scope. The constructor first clones and scopes
 * every config, then builds the DAOs on those copies, then registers each DAO under its entity
 * class so the generic insert, load and delete methods of the base session can route an entity to
 * its DAO. clear empties every cache without touching the database, and the getters return the
 * DAOs built once in the constructor.
 */
package com.evdanix.qbankbase.dao;

import com.evdanix.qbankbase.bean.Users;
import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswer;
import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswerItem;
import com.evdanix.qbankbase.olddataupload.bean.UserTitleCollect;
import com.evdanix.qbankbase.olddataupload.bean.UserTitleWrong;
import com.evdanix.qbankbase.olddataupload.bean.Userpaper;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig usersDaoConfig;
    private final DaoConfig userpaperDaoConfig;
    private final DaoConfig userPaperAnswerDaoConfig;
    private final DaoConfig userPaperAnswerItemDaoConfig;
    private final DaoConfig userTitleCollectDaoConfig;
    private final DaoConfig userTitleWrongDaoConfig;
    private final UsersDao usersDao;
    private final UserpaperDao userpaperDao;
    private final UserPaperAnswerDao userPaperAnswerDao;
    private final UserPaperAnswerItemDao userPaperAnswerItemDao;
    private final UserTitleCollectDao userTitleCollectDao;
    private final UserTitleWrongDao userTitleWrongDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map comes from DaoMaster; get returns null for a DAO class that was never
        // registered, and clone would then throw. Cloning keeps this session's identity cache
        // apart from other sessions built from the same map.
        this.usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        // Each config must be scoped before the DAOs below are built on it, since a DAO takes its
        // cache from its config.
        this.usersDaoConfig.initIdentityScope(type);
        this.userpaperDaoConfig = daoConfigMap.get(UserpaperDao.class).clone();
        this.userpaperDaoConfig.initIdentityScope(type);
        this.userPaperAnswerDaoConfig = daoConfigMap.get(UserPaperAnswerDao.class).clone();
        this.userPaperAnswerDaoConfig.initIdentityScope(type);
        this.userPaperAnswerItemDaoConfig = daoConfigMap.get(UserPaperAnswerItemDao.class).clone();
        this.userPaperAnswerItemDaoConfig.initIdentityScope(type);
        this.userTitleCollectDaoConfig = daoConfigMap.get(UserTitleCollectDao.class).clone();
        this.userTitleCollectDaoConfig.initIdentityScope(type);
        this.userTitleWrongDaoConfig = daoConfigMap.get(UserTitleWrongDao.class).clone();
        this.userTitleWrongDaoConfig.initIdentityScope(type);
        this.usersDao = new UsersDao(this.usersDaoConfig, this);
        this.userpaperDao = new UserpaperDao(this.userpaperDaoConfig, this);
        this.userPaperAnswerDao = new UserPaperAnswerDao(this.userPaperAnswerDaoConfig, this);
        this.userPaperAnswerItemDao = new UserPaperAnswerItemDao(this.userPaperAnswerItemDaoConfig, this);
        this.userTitleCollectDao = new UserTitleCollectDao(this.userTitleCollectDaoConfig, this);
        this.userTitleWrongDao = new UserTitleWrongDao(this.userTitleWrongDaoConfig, this);
        // Registration is keyed on the entity class, so passing a Users object to the base
        // session's insert finds usersDao.
        registerDao(Users.class, this.usersDao);
        registerDao(Userpaper.class, this.userpaperDao);
        registerDao(UserPaperAnswer.class, this.userPaperAnswerDao);
        registerDao(UserPaperAnswerItem.class, this.userPaperAnswerItemDao);
        registerDao(UserTitleCollect.class, this.userTitleCollectDao);
        registerDao(UserTitleWrong.class, this.userTitleWrongDao);
    }

    public void clear() {
        // Drops cached entity objects so that later loads read fresh rows; nothing is written to
        // or deleted from the database.
        this.usersDaoConfig.clearIdentityScope();
        this.userpaperDaoConfig.clearIdentityScope();
        this.userPaperAnswerDaoConfig.clearIdentityScope();
        this.userPaperAnswerItemDaoConfig.clearIdentityScope();
        this.userTitleCollectDaoConfig.clearIdentityScope();
        this.userTitleWrongDaoConfig.clearIdentityScope();
    }

    public UsersDao getUsersDao() {
        return this.usersDao;
    }

    public UserpaperDao getUserpaperDao() {
        return this.userpaperDao;
    }

    public UserPaperAnswerDao getUserPaperAnswerDao() {
        return this.userPaperAnswerDao;
    }

    public UserPaperAnswerItemDao getUserPaperAnswerItemDao() {
        return this.userPaperAnswerItemDao;
    }

    public UserTitleCollectDao getUserTitleCollectDao() {
        return this.userTitleCollectDao;
    }

    public UserTitleWrongDao getUserTitleWrongDao() {
        return this.userTitleWrongDao;
    }
}
