/*
 * Builds one database session that owns a DAO for each of thirteen entity types and hands them out
 * through getters. The constructor takes the shared per-DAO configurations and makes a private
 * copy of each. It gives each copy an identity scope of the requested type, then creates the DAOs
 * over those copies and registers each one under its entity class. Every DAO receives this session
 * as its owner. The only state the session keeps is these copies and DAOs; clear empties the
 * entity caches held in the copied configurations without touching stored rows.
 */
package com.evdanix.video.bean;

import unnamed.CookieResulte;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p>
 * Master of all DAOs. Holds DAO objects and references to them.
 * </p>
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations from the map; each carries the identity scope its
     * DAO uses, which is why clear works through these fields rather than through the DAOs.
     */
    private final DaoConfig chaptersDaoConfig;
    private final DaoConfig chaptersLectureDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig downLoadCourseDaoConfig;
    private final DaoConfig downLoadVideoDaoConfig;
    private final DaoConfig downloadInfoBeanDaoConfig;
    private final DaoConfig lectureDaoConfig;
    private final DaoConfig lectureNotesDaoConfig;
    private final DaoConfig playStateChapterByUserDaoConfig;
    private final DaoConfig playStateLectureByUserDaoConfig;
    private final DaoConfig uploadBeanDaoConfig;
    private final DaoConfig userVideoInfoDaoConfig;
    private final DaoConfig cookieResulteDaoConfig;

    /**
     * One DAO per entity type, created once and final, so every getter call returns the same
     * instance and the same cache.
     */
    private final ChaptersDao chaptersDao;
    private final ChaptersLectureDao chaptersLectureDao;
    private final CourseDao courseDao;
    private final DownLoadCourseDao downLoadCourseDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownloadInfoBeanDao downloadInfoBeanDao;
    private final LectureDao lectureDao;
    private final LectureNotesDao lectureNotesDao;
    private final PlayStateChapterByUserDao playStateChapterByUserDao;
    private final PlayStateLectureByUserDao playStateLectureByUserDao;
    private final UploadBeanDao uploadBeanDao;
    private final UserVideoInfoDao userVideoInfoDao;
    private final CookieResulteDao cookieResulteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The map must hold a configuration for each of the thirteen DAO classes; a missing entry
        // makes get return null and the clone call throw a NullPointerException before any DAO
        // exists. The type argument decides the kind of identity scope, for example
        // IdentityScopeType.None leaving entities uncached.
        super(db);

        // Cloning leaves the map's configuration untouched, so another session built from the same
        // map gets its own identity scope instead of sharing this one's cached entities.
        chaptersDaoConfig = daoConfigMap.get(ChaptersDao.class).clone();
        chaptersDaoConfig.initIdentityScope(type);

        chaptersLectureDaoConfig = daoConfigMap.get(ChaptersLectureDao.class).clone();
        chaptersLectureDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        downLoadCourseDaoConfig = daoConfigMap.get(DownLoadCourseDao.class).clone();
        downLoadCourseDaoConfig.initIdentityScope(type);

        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).clone();
        downLoadVideoDaoConfig.initIdentityScope(type);

        downloadInfoBeanDaoConfig = daoConfigMap.get(DownloadInfoBeanDao.class).clone();
        downloadInfoBeanDaoConfig.initIdentityScope(type);

        lectureDaoConfig = daoConfigMap.get(LectureDao.class).clone();
        lectureDaoConfig.initIdentityScope(type);

        lectureNotesDaoConfig = daoConfigMap.get(LectureNotesDao.class).clone();
        lectureNotesDaoConfig.initIdentityScope(type);

        playStateChapterByUserDaoConfig = daoConfigMap.get(PlayStateChapterByUserDao.class).clone();
        playStateChapterByUserDaoConfig.initIdentityScope(type);

        playStateLectureByUserDaoConfig = daoConfigMap.get(PlayStateLectureByUserDao.class).clone();
        playStateLectureByUserDaoConfig.initIdentityScope(type);

        uploadBeanDaoConfig = daoConfigMap.get(UploadBeanDao.class).clone();
        uploadBeanDaoConfig.initIdentityScope(type);

        userVideoInfoDaoConfig = daoConfigMap.get(UserVideoInfoDao.class).clone();
        userVideoInfoDaoConfig.initIdentityScope(type);

        cookieResulteDaoConfig = daoConfigMap.get(CookieResulteDao.class).clone();
        cookieResulteDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its identity scope, since each DAO
        // takes its scope from the configuration it is given here.
        chaptersDao = new ChaptersDao(chaptersDaoConfig, this);
        chaptersLectureDao = new ChaptersLectureDao(chaptersLectureDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        downLoadCourseDao = new DownLoadCourseDao(downLoadCourseDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downloadInfoBeanDao = new DownloadInfoBeanDao(downloadInfoBeanDaoConfig, this);
        lectureDao = new LectureDao(lectureDaoConfig, this);
        lectureNotesDao = new LectureNotesDao(lectureNotesDaoConfig, this);
        playStateChapterByUserDao = new PlayStateChapterByUserDao(playStateChapterByUserDaoConfig, this);
        playStateLectureByUserDao = new PlayStateLectureByUserDao(playStateLectureByUserDaoConfig, this);
        uploadBeanDao = new UploadBeanDao(uploadBeanDaoConfig, this);
        userVideoInfoDao = new UserVideoInfoDao(userVideoInfoDaoConfig, this);
        cookieResulteDao = new CookieResulteDao(cookieResulteDaoConfig,this);

        // Registering by entity class lets the inherited session methods that take a bare entity
        // find the matching DAO; an entity class left out here could not be handled through those
        // methods.
        registerDao(Chapters.class, chaptersDao);
        registerDao(ChaptersLecture.class, chaptersLectureDao);
        registerDao(Course.class, courseDao);
        registerDao(DownLoadCourse.class, downLoadCourseDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownloadInfoBean.class, downloadInfoBeanDao);
        registerDao(Lecture.class, lectureDao);
        registerDao(LectureNotes.class, lectureNotesDao);
        registerDao(PlayStateChapterByUser.class, playStateChapterByUserDao);
        registerDao(PlayStateLectureByUser.class, playStateLectureByUserDao);
        registerDao(UploadBean.class, uploadBeanDao);
        registerDao(UserVideoInfo.class, userVideoInfoDao);
        registerDao(CookieResulte.class,cookieResulteDao);
    }
    
    /**
     * Only the in-memory identity scopes are emptied, so later loads build fresh entity objects
     * from the database; no rows are deleted. Calling it after tables were changed outside these
     * DAOs keeps stale cached objects from being returned.
     */
    public void clear() {
        chaptersDaoConfig.clearIdentityScope();
        chaptersLectureDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        downLoadCourseDaoConfig.clearIdentityScope();
        downLoadVideoDaoConfig.clearIdentityScope();
        downloadInfoBeanDaoConfig.clearIdentityScope();
        lectureDaoConfig.clearIdentityScope();
        lectureNotesDaoConfig.clearIdentityScope();
        playStateChapterByUserDaoConfig.clearIdentityScope();
        playStateLectureByUserDaoConfig.clearIdentityScope();
        uploadBeanDaoConfig.clearIdentityScope();
        userVideoInfoDaoConfig.clearIdentityScope();
        cookieResulteDaoConfig.clearIdentityScope();
    }

    /**
     * Getters hand out the DAOs built in the constructor, so every caller shares them with the
     * session.
     */
    public ChaptersDao getChaptersDao() {
        return chaptersDao;
    }

    public ChaptersLectureDao getChaptersLectureDao() {
        return chaptersLectureDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public DownLoadCourseDao getDownLoadCourseDao() {
        return downLoadCourseDao;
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

    public PlayStateChapterByUserDao getPlayStateChapterByUserDao() {
        return playStateChapterByUserDao;
    }

    public PlayStateLectureByUserDao getPlayStateLectureByUserDao() {
        return playStateLectureByUserDao;
    }

    public UploadBeanDao getUploadBeanDao() {
        return uploadBeanDao;
    }

    public UserVideoInfoDao getUserVideoInfoDao() {
        return userVideoInfoDao;
    }

    public CookieResulteDao getCookieResulteDao() {
        return cookieResulteDao;
    }
}
