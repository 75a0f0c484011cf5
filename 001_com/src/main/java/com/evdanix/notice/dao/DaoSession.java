/*
 * Builds the greenDAO session holding the single DAO for push message entities: the constructor
 * clones that DAO's config from the map, sets up an identity scope of the given type on the clone,
 * then creates and registers the DAO for the entity class.
 */
package com.evdanix.notice.dao;

import com.evdanix.notice.model.JpushMessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jpushMessageEntityDaoConfig;

    private final JpushMessageEntityDao jpushMessageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's own config, leaving the config in the
        // shared map untouched.
        jpushMessageEntityDaoConfig = daoConfigMap.get(JpushMessageEntityDao.class).clone();
        jpushMessageEntityDaoConfig.initIdentityScope(type);

        jpushMessageEntityDao = new JpushMessageEntityDao(jpushMessageEntityDaoConfig, this);

        registerDao(com.evdanix.notice.model.JpushMessageEntity.class, jpushMessageEntityDao);
    }
    
    /**
     * Drops cached entity instances only; stored rows stay.
     */
    public void clear() {
        jpushMessageEntityDaoConfig.clearIdentityScope();
    }

    public JpushMessageEntityDao getJpushMessageEntityDao() {
        return jpushMessageEntityDao;
    }

}
