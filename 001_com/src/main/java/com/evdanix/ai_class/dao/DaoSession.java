/*
 * Holds one DAO per table for a single greenDAO session, each built on its own copy of the
 * DaoConfig that DaoMaster registered. The constructor clones each config, gives the clone an
 * identity scope of the requested type, creates the DAO on it and registers the DAO under its
 * entity class, so the session's generic methods can find it. Because the scopes live in the
 * clones, entities cached in one session are not shared with another, and clear empties only this
 * session's scopes.
 */
package com.evdanix.ai_class.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TextBookEntity;
import com.evdanix.ai_class.entity.VideoRecordingBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each carrying this session's identity scope.
     */
    private final DaoConfig courseBeanDaoConfig;
    private final DaoConfig coursewareRecordBeanDaoConfig;
    private final DaoConfig tBookRecordEntityDaoConfig;
    private final DaoConfig textBookEntityDaoConfig;
    private final DaoConfig videoRecordingBeanDaoConfig;

    private final CourseBeanDao courseBeanDao;
    private final CoursewareRecordBeanDao coursewareRecordBeanDao;
    private final TBookRecordEntityDao tBookRecordEntityDao;
    private final TextBookEntityDao textBookEntityDao;
    private final VideoRecordingBeanDao videoRecordingBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster did not register, and the clone call would
        // then throw, so the map must hold all five DAO classes. Cloning before initIdentityScope
        // keeps the scope out of the config shared by every session.
        courseBeanDaoConfig = daoConfigMap.get(CourseBeanDao.class).clone();
        courseBeanDaoConfig.initIdentityScope(type);

        coursewareRecordBeanDaoConfig = daoConfigMap.get(CoursewareRecordBeanDao.class).clone();
        coursewareRecordBeanDaoConfig.initIdentityScope(type);

        tBookRecordEntityDaoConfig = daoConfigMap.get(TBookRecordEntityDao.class).clone();
        tBookRecordEntityDaoConfig.initIdentityScope(type);

        textBookEntityDaoConfig = daoConfigMap.get(TextBookEntityDao.class).clone();
        textBookEntityDaoConfig.initIdentityScope(type);

        videoRecordingBeanDaoConfig = daoConfigMap.get(VideoRecordingBeanDao.class).clone();
        videoRecordingBeanDaoConfig.initIdentityScope(type);

        courseBeanDao = new CourseBeanDao(courseBeanDaoConfig, this);
        coursewareRecordBeanDao = new CoursewareRecordBeanDao(coursewareRecordBeanDaoConfig, this);
        tBookRecordEntityDao = new TBookRecordEntityDao(tBookRecordEntityDaoConfig, this);
        textBookEntityDao = new TextBookEntityDao(textBookEntityDaoConfig, this);
        videoRecordingBeanDao = new VideoRecordingBeanDao(videoRecordingBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as inserting an entity
        // go to the right table.
        registerDao(CourseBean.class, courseBeanDao);
        registerDao(CoursewareRecordBean.class, coursewareRecordBeanDao);
        registerDao(TBookRecordEntity.class, tBookRecordEntityDao);
        registerDao(TextBookEntity.class, textBookEntityDao);
        registerDao(VideoRecordingBean.class, videoRecordingBeanDao);
    }
    
    /**
     * Empties the identity scopes only. Rows in the database are left as they are, and later loads
     * build fresh entity objects.
     */
    public void clear() {
        courseBeanDaoConfig.clearIdentityScope();
        coursewareRecordBeanDaoConfig.clearIdentityScope();
        tBookRecordEntityDaoConfig.clearIdentityScope();
        textBookEntityDaoConfig.clearIdentityScope();
        videoRecordingBeanDaoConfig.clearIdentityScope();
    }

    public CourseBeanDao getCourseBeanDao() {
        return courseBeanDao;
    }

    public CoursewareRecordBeanDao getCoursewareRecordBeanDao() {
        return coursewareRecordBeanDao;
    }

    public TBookRecordEntityDao getTBookRecordEntityDao() {
        return tBookRecordEntityDao;
    }

    public TextBookEntityDao getTextBookEntityDao() {
        return textBookEntityDao;
    }

    public VideoRecordingBeanDao getVideoRecordingBeanDao() {
        return videoRecordingBeanDao;
    }

}
