/*
 * Builds one DAO per entity class for a single session, each over its own copy of the shared
 * config so that cached entities stay local to the session. The constructor clones and scopes the
 * eight configs, creates the DAOs over them, and then registers each DAO under its entity class so
 * that the generic session methods can route an entity to its DAO. clear empties every cache at
 * once, and the getters hand out the same DAO instances for the life of the session.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from DaoMaster; each carries this session's identity
     * scope.
     */
    private final DaoConfig chaptersDaoConfig;
    private final DaoConfig chaptersLectureDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig downLoadVideoDaoConfig;
    private final DaoConfig downloadInfoBeanDaoConfig;
    private final DaoConfig lectureDaoConfig;
    private final DaoConfig lectureNotesDaoConfig;
    private final DaoConfig uploadBeanDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by every getter call.
     */
    private final ChaptersDao chaptersDao;
    private final ChaptersLectureDao chaptersLectureDao;
    private final CourseDao courseDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownloadInfoBeanDao downloadInfoBeanDao;
    private final LectureDao lectureDao;
    private final LectureNotesDao lectureNotesDao;
    private final UploadBeanDao uploadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the configs in DaoMaster's map
        // and from other sessions. A missing map entry yields null, and the clone call then
        // throws.
        chaptersDaoConfig = daoConfigMap.get(ChaptersDao.class).clone();
        // Builds the cache for the requested type; IdentityScopeType.None leaves the DAO without
        // one, so every load makes a new object.
        chaptersDaoConfig.initIdentityScope(type);

        chaptersLectureDaoConfig = daoConfigMap.get(ChaptersLectureDao.class).clone();
        chaptersLectureDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).clone();
        downLoadVideoDaoConfig.initIdentityScope(type);

        downloadInfoBeanDaoConfig = daoConfigMap.get(DownloadInfoBeanDao.class).clone();
        downloadInfoBeanDaoConfig.initIdentityScope(type);

        lectureDaoConfig = daoConfigMap.get(LectureDao.class).clone();
        lectureDaoConfig.initIdentityScope(type);

        lectureNotesDaoConfig = daoConfigMap.get(LectureNotesDao.class).clone();
        lectureNotesDaoConfig.initIdentityScope(type);

        uploadBeanDaoConfig = daoConfigMap.get(UploadBeanDao.class).clone();
        uploadBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each DAO picks up its config's
        // identity scope when it is constructed.
        chaptersDao = new ChaptersDao(chaptersDaoConfig, this);
        chaptersLectureDao = new ChaptersLectureDao(chaptersLectureDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downloadInfoBeanDao = new DownloadInfoBeanDao(downloadInfoBeanDaoConfig, this);
        lectureDao = new LectureDao(lectureDaoConfig, this);
        lectureNotesDao = new LectureNotesDao(lectureNotesDaoConfig, this);
        uploadBeanDao = new UploadBeanDao(uploadBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert or load find
        // the right DAO from the entity's class.
        registerDao(Chapters.class, chaptersDao);
        registerDao(ChaptersLecture.class, chaptersLectureDao);
        registerDao(Course.class, courseDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownloadInfoBean.class, downloadInfoBeanDao);
        registerDao(Lecture.class, lectureDao);
        registerDao(LectureNotes.class, lectureNotesDao);
        registerDao(UploadBean.class, uploadBeanDao);
    }
    
    /**
     * Empties every identity scope. Entities loaded earlier stay in memory as they were, but the
     * next load reads fresh rows, which matters after the database changes outside these DAOs.
     */
    public void clear() {
        chaptersDaoConfig.clearIdentityScope();
        chaptersLectureDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        downLoadVideoDaoConfig.clearIdentityScope();
        downloadInfoBeanDaoConfig.clearIdentityScope();
        lectureDaoConfig.clearIdentityScope();
        lectureNotesDaoConfig.clearIdentityScope();
        uploadBeanDaoConfig.clearIdentityScope();
    }

    public ChaptersDao getChaptersDao() {
        return chaptersDao;
    }

    public ChaptersLectureDao getChaptersLectureDao() {
        return chaptersLectureDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return downLoadVideoDao;
    }

    public DownloadInfoBeanDao getDownloadInfoBeanDao() {
        return downloadInfoBeanDao;
    }

    public LectureDao getLectureDao() {
        return lectureDao;
    }

    public LectureNotesDao getLectureNotesDao() {
        return lectureNotesDao;
    }

    public UploadBeanDao getUploadBeanDao() {
        return uploadBeanDao;
    }

}
