/*
 * Keeps a local greenDAO table of video watch records and keeps it in step with the server. It
 * also picks the next playable course for the player's play-next listener. Refreshes run in a
 * fixed order: rows still flagged NeedUpload are uploaded first, then rows newer than the last
 * synced update time are downloaded, then the local table is read back and capped at 50 rows for
 * the caller. Single playback records from uploadRecord are stored at once and, for some classes,
 * also sent straight to the server. State shared across calls lives in the singleton's fields: the
 * chapter list from setChapters, the last found next course and the registered listener.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dao.VideoRecordingBeanDao;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.RecordUploadEntity;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.event.EventRecordRefreshMsg;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.living.PlayTheNextListener;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.CommonUtils2;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

public class CourseRecordHelper {
    /**
     * Chapter tree set by setChapters; getNextPlayName and the listener's nexePlayNext both walk
     * it in order to find the course after the current one.
     */
    private List<ChapterBean> chapters = null;
    /**
     * Kept so destoryListener can tell whether this helper registered a listener with APPReflect.
     */
    private PlayTheNextListener playTheNextListener;
    /**
     * Written by both next-course searches and read by getNextCourse, so it reflects whichever
     * search ran last.
     */
    CourseBean nextCourse;
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile CourseRecordHelper courseRecordHelper;
    int classTypeId;
    /**
     * Used by playNow as the upload user id when it is above zero; otherwise the logged-in user id
     * is sent.
     */
    int classStudentId;


    /**
     * 获取最近50条记录数据
     */
    private List<VideoRecordingBean> getFiftyRecentlyRecord(int studentId) {
        // The query is built over the student's rows with non-empty chapter and course names. All
        // matches are loaded, and the type, class and 50-row filters run in memory afterwards.
        QueryBuilder<VideoRecordingBean> videoRecordingBeanQueryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        List<Integer> validClassId = AiClassFrameHelper.getInstance().getValidClassId();
        List<Integer> syncIds = new ArrayList<>();
        // Only valid class ids that findClassById can resolve are used as a class filter. If none
        // resolve, the query below covers every class of the student.
        if (validClassId != null && validClassId.size() > 0) {
            for (Integer integer : validClassId) {
                ClassListBean classListBean = AiClassFrameHelper.findClassById(integer);
                if (classListBean != null) {
                    syncIds.add(integer);
                }
            }
        }
        if (CommonUtils2.checkList(syncIds)) {
            videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId),
                    VideoRecordingBeanDao.Properties.ChapterName.notEq(""),
                    VideoRecordingBeanDao.Properties.CourseName.notEq(""), VideoRecordingBeanDao.Properties.ClassId.in(syncIds));
        } else {
            videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId),
                    VideoRecordingBeanDao.Properties.ChapterName.notEq(""),
                    VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        }

        // Newest first, so the cap below keeps the 50 most recently updated rows that pass the
        // filters.
        videoRecordingBeanQueryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = videoRecordingBeanQueryBuilder.list();
        List<VideoRecordingBean> list1 = new ArrayList<>();
        if (CommonUtils2.checkList(list)) {
            for (VideoRecordingBean videoRecordingBean : list) {
                // Only types 0 and 1 are kept. The class must also resolve, carry a non-empty
                // class number, and have a course type other than 11.
                if(videoRecordingBean.getType()==1||videoRecordingBean.getType()==0){
                    ClassListBean classListBean = AiClassFrameHelper.findClassById(videoRecordingBean.getClassId());
                    if (classListBean != null && CommonUtils2.checkString(videoRecordingBean.getClassNo())) {
                        if(classListBean.getClassCourseType()!=11){
                            list1.add(videoRecordingBean);
                        }
                    }
                }
            }
        }
        if (CommonUtils2.checkList(list1)) {
            // subList returns a view of list1, not a copy. For example, 73 matching rows give back
            // rows 0 to 49 of that list.
            if (list1.size() > 50) {
                return list1.subList(0, 50);
            } else {
                return list1;
            }
        } else {
            return list1;
        }
    }

    /**
     * 获取最近50条记录数据
     */
    private List<VideoRecordingBean> getFiftyRecentlyRecord(int studentId, List<Integer> classId) {
        // Unlike the overload above, ids whose class is unknown are kept; only classes that
        // resolve with course type 11 are dropped.
        List<Integer> syncIds = new ArrayList<>();
        if (classId != null && classId.size() > 0) {
            for (Integer integer : classId) {
                ClassListBean classListBean = AiClassFrameHelper.findClassById(integer);
                if (classListBean != null && classListBean.getClassCourseType()==11) {
                   //不放入
                }else{
                    syncIds.add(integer);
                }
            }
        }
        QueryBuilder<VideoRecordingBean> videoRecordingBeanQueryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        // An empty id list, or one whose classes are all type 11, drops the class filter. For
        // example, [7] where class 7 has type 11 returns the student's records from every class.
        if (CommonUtils2.checkList(syncIds)) {
            videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId),
                    VideoRecordingBeanDao.Properties.ChapterName.notEq(""),
                    VideoRecordingBeanDao.Properties.CourseName.notEq(""),
                    VideoRecordingBeanDao.Properties.ClassId.in(syncIds));
        } else {
            videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId),
                    VideoRecordingBeanDao.Properties.ChapterName.notEq(""),
                    VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        }
        videoRecordingBeanQueryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = videoRecordingBeanQueryBuilder.list();
        List<VideoRecordingBean> list1 = new ArrayList<>();
        if (CommonUtils2.checkList(list)) {
            for (VideoRecordingBean videoRecordingBean : list) {
                // Only the record type is checked here; there is no class-number or course-type
                // check per row as in the other overload.
                if (videoRecordingBean.getType()==0||videoRecordingBean.getType()==1) {
                    list1.add(videoRecordingBean);
                }
            }
        }

        if (CommonUtils2.checkList(list1)) {
            if (list1.size() > 50) {
                return list1.subList(0, 50);
            } else {
                return list1;
            }
        } else {
            return list1;
        }
    }

    /**
     * Lazy singleton using double-checked locking; the second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static CourseRecordHelper getInstance() {
        //1.判断INSTANCE是否被实例化
        if (courseRecordHelper == null) {
            //2.同步代码块
            synchronized (CourseRecordHelper.class) {
                if (courseRecordHelper == null) {
                    //3.将instance实例化
                    courseRecordHelper = new CourseRecordHelper();
                }
            }
        }
        return courseRecordHelper;
    }

    /**
     * 从服务器下载视频记录并存入数据库
     */
    public List<VideoRecordingBean> downLoadClassRecord(int studentId, long lastWatchTime, MVPModelCallbacks<List<VideoRecordingBean>> callbacks) {
        // Every outcome below ends in callbacks.onSuccess(null), so callers treat this call as a
        // step in a chain and read results from the database, not from the callback. The method
        // itself always returns null.
        ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), AiClassApi.class)
               .downLoadClassRecord(studentId, lastWatchTime)
               .compose(RxSchedulers.<List<VideoRecordingBean>>compose())
               .subscribe(new BaseObserver<List<VideoRecordingBean>>() {

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       if(callbacks!=null) {
                           callbacks.onSuccess(null);
                       }
                   }

                   @Override
                   protected void onException(final BaseModel e) {
                       super.onException(e);
                       if(callbacks!=null) {
                           callbacks.onSuccess(null);
                       }
                   }

                   @Override
                   public void onSubscribe(Disposable d) {
                       super.onSubscribe(d);
                   }

                   @Override
                   protected void onSuccess(List<VideoRecordingBean> data){
                       if(!CommonUtils2.checkList(data)){
                           if(callbacks!=null) {
                               callbacks.onSuccess(null);
                           }
                       }else{
                           // insertOrReplaceInTx writes the whole downloaded batch in one
                           // transaction, replacing rows that share a key.
                           DBHelper.getInstance()
                                   .getDaoSession()
                                   .getVideoRecordingBeanDao()
                                   .insertOrReplaceInTx(data);
                           if(callbacks!=null) {
                               callbacks.onSuccess(null);
                           }
                       }
                   }
               });
        return null;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    /**
     * Maps classScheduleCourseId to a record. The list arrives newest first, so when two rows
     * share a course id the later put wins. For example, rows updated at 200 and 100 for course 5
     * leave the one at 100 in the map.
     */
    public Map<Integer, VideoRecordingBean> getClassRecordFromDB(int classId, int studentId) {
        try {
            List<VideoRecordingBean> videoRecordingList = getVideoRecordingList(classId, studentId);
            Map<Integer, VideoRecordingBean> result = new HashMap<>();
            for (VideoRecordingBean videoRecordingBean : videoRecordingList) {
                result.put(videoRecordingBean.getClassScheduleCourseId().intValue(), videoRecordingBean);
            }
            return result;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }


    /**
     * 获取最近的50个视频记录
     */
    public void getCourseRecordRefresh(MVPModelCallbacks<List<VideoRecordingBean>> callbacks) {
        int studentId = (int) UserInfoHelper.getStudentId();
        int userId = (int) UserInfoHelper.getUserId();
        // With a network connection, the pending upload and the download run before the local
        // read. Each upload outcome still leads to the read, so the caller always gets local data.
        if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            uploadDBClassRecord(userId, studentId, new MVPModelCallbacks<List<VideoRecordingBean>>() {

                @Override
                public void onError(Throwable e) {
                    reControlBJRecentData(callbacks,studentId);
                }

                @Override
                public void onException(BaseModel e) {
                    reControlBJRecentData(callbacks,studentId);
                }

                @Override
                public void onSuccess(List<VideoRecordingBean> data) {
                    reControlBJRecentData(callbacks,studentId);
                }
            });
        } else {
            reControlBJRecentData(callbacks,studentId);
        }
    }

    /**
     * Observable.just evaluates getFiftyRecentlyRecord right away on the calling thread;
     * subscribeOn and observeOn only move the emission, and the result reaches callbacks on the
     * main thread.
     */
    private void reControlBJRecentData(final MVPModelCallbacks<List<VideoRecordingBean>> callbacks, final int studentId) {
        Observable.<List<VideoRecordingBean>>just(getFiftyRecentlyRecord(studentId))
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<List<VideoRecordingBean>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(List<VideoRecordingBean> value) {
                       if(callbacks!=null) {
                           callbacks.onSuccess(value);
                       }
                   }

                   // Errors here are dropped, so callbacks receives nothing in that case.
                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    /**
     * 获取指定班级最近的50个视频记录
     */
    public void getCourseRecordRefresh(MVPModelCallbacks<List<VideoRecordingBean>> callbacksDTBG, int classTypeId) {
        int studentId = (int) UserInfoHelper.getStudentId();
        int userId = (int) UserInfoHelper.getUserId();
        // Gets classTypeId once for each class in the cached list whose class id equals it, or
        // stays empty when none match. An empty list makes the later query cover every class.
        final List<Integer> classIds=new ArrayList<>();
        List<ClassListBean> classList = AiClassFrameHelper.getClassList();
        if(CommonUtils2.checkList(classList)){
            for (ClassListBean classListBean : classList) {
                if(classListBean.getClassId()==classTypeId){
                    classIds.add(classListBean.getClassId());
                }
            }
        }
        if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            uploadDBClassRecord(userId, studentId, new MVPModelCallbacks<List<VideoRecordingBean>>() {

                @Override
                public void onError(Throwable e) {
                    reControlDTBGRecentData(callbacksDTBG, classIds, studentId);
                }

                @Override
                public void onException(BaseModel e) {
                    reControlDTBGRecentData(callbacksDTBG, classIds, studentId);
                }

                @Override
                public void onSuccess(List<VideoRecordingBean> data) {
                    reControlDTBGRecentData(callbacksDTBG, classIds, studentId);
                }
            });
        } else {
            reControlDTBGRecentData(callbacksDTBG, classIds, studentId);
        }
    }

    /**
     * As in reControlBJRecentData, the query runs when just is called; only onSuccess delivery
     * moves to the main thread.
     */
    private void reControlDTBGRecentData(final MVPModelCallbacks<List<VideoRecordingBean>> callbacksDTBG, List<Integer> classId, int studentId) {
        Observable.<List<VideoRecordingBean>>just(getFiftyRecentlyRecord(studentId, classId))
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<List<VideoRecordingBean>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(List<VideoRecordingBean> value) {
                       if(callbacksDTBG!=null) {
                           callbacksDTBG.onSuccess(value);
                       }
                   }

                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    /**
     * Releases the APPReflect listener only when this helper set one, then forgets it so a second
     * call does nothing.
     */
    public void destoryListener() {
        if (playTheNextListener != null) {
            APPReflect.releasePlayTheNextListener();
            playTheNextListener = null;
        }
    }


    /**
     * Newest UpdateTime among the current student's synced rows (NeedUpload false) that have both
     * names set. It is the cutoff passed to downLoadClassRecord; with no such rows it returns 0.
     */
    private long getLastWatchTime() {
        int studentId = (int) UserInfoHelper.getStudentId();
        QueryBuilder<VideoRecordingBean> videoRecordingBeanQueryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.NeedUpload.eq(false),
                VideoRecordingBeanDao.Properties.StudentId.eq(studentId),
                VideoRecordingBeanDao.Properties.ChapterName.notEq(""),
                VideoRecordingBeanDao.Properties.CourseName.notEq("")).orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = videoRecordingBeanQueryBuilder.list();
        if (CommonUtils2.checkList(list)) {
            return list.get(0).getUpdateTime();
        } else {
            return 0;
        }
    }

    public CourseBean getNextCourse() {
        return nextCourse;
    }

    /**
     * Scans chapters in order. After the course with courseId is seen, it takes the first later
     * course, even one in a later chapter, that is not marked "1" in courseUnlock, is bought, has
     * play type 3 or play type 1 with status 3, and has type 1.
     */
    public String getNextPlayName(int courseId) {
        String result = null;
        // With a null or empty chapter list, nextCourse is not reset, so the name of the course
        // found by the previous search is returned.
        if (CommonUtils2.checkList(chapters)) {
            nextCourse = null;
            boolean hasFoundCurrent = false;
            outer:
            for (ChapterBean chapter : chapters) {
                if (CommonUtils2.checkList(chapter.getCourseList())) {
                    for (CourseBean courseBean : chapter.getCourseList()) {
                        if (courseBean.getCourseId() == courseId) {
                            hasFoundCurrent = true;
                            continue;
                        }
                        if (hasFoundCurrent) {
                            if (CommonUtils2.checkString(courseBean.getCourseUnlock()) && "1".equals(courseBean.getCourseUnlock())) {

                            } else {
                                if (courseBean.getCourseIsBuy()) {
                                    if (courseBean.getPlayType() == 3 || (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 3)) {
                                        if(courseBean.getType()==1){
                                            nextCourse = courseBean;
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (nextCourse != null) {
            result = nextCourse.getCourseName();
        }
        return result;
    }

    /**
     * Covers pending rows of every student; nothing here filters by the current student.
     */
    private List<VideoRecordingBean> getVideoRecordingBeans() {
        return DBHelper.getInstance()
               .getDaoSession()
               .getVideoRecordingBeanDao()
               .queryBuilder().where(VideoRecordingBeanDao.Properties.NeedUpload.eq(true))
               .list();
    }

    /**
     * Takes the first match without ordering, while the type-aware overload adds a Type filter and
     * getVideoRecordingById returns the newest match.
     */
    public VideoRecordingBean getRecordById(int classId, long classScheduleCourseId, int studentId) {
        List<VideoRecordingBean> list = DBHelper.getInstance()
               .getDaoSession()
               .getVideoRecordingBeanDao()
               .queryBuilder()
               .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId), VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId), VideoRecordingBeanDao.Properties.StudentId.eq(studentId))
               .list();
        if (CommonUtils2.checkList(list)) {
            return list.get(0);
        } else {
            return null;
        }
    }
    public VideoRecordingBean getRecordById(int classId, long classScheduleCourseId, int studentId,int type) {
        List<VideoRecordingBean> list = DBHelper.getInstance()
                .getDaoSession()
                .getVideoRecordingBeanDao()
                .queryBuilder()
                .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId), VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId), VideoRecordingBeanDao.Properties.StudentId.eq(studentId),VideoRecordingBeanDao.Properties.Type.eq(type))
                .list();
        if (CommonUtils2.checkList(list)) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public VideoRecordingBean getVideoRecordingById(int classId, int studentId, int classScheduleCourseId) {
        QueryBuilder<VideoRecordingBean> videoRecordingBeanQueryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        // Newest first, so the row returned is the most recently updated one for this class,
        // student and course.
        videoRecordingBeanQueryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.ClassId.eq(classId), VideoRecordingBeanDao.Properties.StudentId.eq(studentId), VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId)).list();
        if (CommonUtils2.checkList(list)) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * The student's most recently watched record of the class, or null when there is none.
     */
    public VideoRecordingBean getLastVideoRecord(int classId, int studentId) {
        List<VideoRecordingBean> list = getVideoRecordingList(classId, studentId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Never returns null; an empty list stands for no records, which getLastVideoRecord relies on.
     */
    public List<VideoRecordingBean> getVideoRecordingList(int classId, int studentId) {
        QueryBuilder<VideoRecordingBean> videoRecordingBeanQueryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        videoRecordingBeanQueryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = videoRecordingBeanQueryBuilder.where(VideoRecordingBeanDao.Properties.ClassId.eq(classId), VideoRecordingBeanDao.Properties.StudentId.eq(studentId)).list();
        return CommonUtils2.checkList(list) ? list : new ArrayList<>();
    }

    public boolean insertRecordToDB(VideoRecordingBean videoRecordingBean) {
        try {
            String chapterName = videoRecordingBean.getChapterName();
            String courseName = videoRecordingBean.getCourseName();
            // Missing names are filled from the CourseBean whose course id equals this record's
            // classScheduleCourseId in the same class. Without that, the recent-record queries,
            // which need both names non-empty, would skip the row.
            if (!CommonUtils2.checkString(chapterName) || !CommonUtils2.checkString(courseName)) {
                QueryBuilder<CourseBean> courseBeanQueryBuilder = DBHelper.getInstance()
                       .getDaoSession()
                       .getCourseBeanDao()
                       .queryBuilder();

                courseBeanQueryBuilder.where(CourseBeanDao.Properties.ClassId.eq(videoRecordingBean.getClassId()), CourseBeanDao.Properties.CourseId.eq(videoRecordingBean.getClassScheduleCourseId().intValue()));
                List<CourseBean> courseBeans = courseBeanQueryBuilder.list();
                if (CommonUtils2.checkList(courseBeans)) {
                    CourseBean courseBean = courseBeans.get(0);
                    videoRecordingBean.setCourseName(courseBean.getCourseName());
                    videoRecordingBean.setChapterName(courseBean.getChapterName());
                }
            }
            ClassListBean classListBean = AiClassFrameHelper.findClassById(videoRecordingBean.getClassId());
            if (classListBean != null) {
                // Falls back to the class type title when the class has no number, so the classNo
                // check in getFiftyRecentlyRecord still passes for that class.
                videoRecordingBean.setClassNo(!CommonUtils2.checkString(classListBean.getClassNo()) ? classListBean.getClassTypeTitle() : classListBean.getClassNo());
                videoRecordingBean.setTitle(classListBean.getClassTypeTitle());
            }
            DBHelper.getInstance()
                   .getDaoSession()
                   .getVideoRecordingBeanDao()
                   .insertOrReplace(videoRecordingBean);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 写入数据库，并在主线程回调写入结果
     *
     * @param videoRecordingBean
     */
    public void insertRecordToDBNewThread(final VideoRecordingBean videoRecordingBean, final CourseRecordHelper.InsertDBCallBack insertDBCallBack) {
        // just evaluates insertRecordToDB before subscription, so the write happens on the calling
        // thread; only insertDBCallBack runs on the main thread.
        Observable
                .just(insertRecordToDB(videoRecordingBean))
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<Boolean>() {
                   @Override
                   public void accept(Boolean aBoolean) throws Exception {
                       if(insertDBCallBack!=null) {
                           insertDBCallBack.insertDBOK(aBoolean);
                       }
                   }
               });
    }
    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    /**
     * Builds and registers a listener tied to one playing course. playNow stores progress through
     * uploadRecord, and nexePlayNext finds the following course and can open its screen.
     */
    public void setPlayTheNextListener(final boolean delayToPlay,
                                       final int classScheduleCourseId,
                                       final int studentId,
                                       final String courseName,
                                       final String chapterName,
                                       final boolean isOverAll,
                                       final int classId) {
        playTheNextListener = new PlayTheNextListener() {
            @Override
            public void playNow(Map<String, Object> video) {
                // Map values must be Integer for the unboxing casts. A missing or zero duration
                // becomes 15*60*60 = 54000.
                int videoDuration = (int) (video.get("videoDuration") == null ? 0 : video.get("videoDuration"));
                if (videoDuration == 0) {
                    videoDuration = 15 * 60 * 60;
                }
                int playProgress = (int) (video.get("playProgress") == null ? 0 : video.get("playProgress"));
                int videoType = (int) (video.get("videoType") == null ? 1 : video.get("videoType"));
                RecordUploadEntity recordUploadEntity = new RecordUploadEntity();
                recordUploadEntity.setVideoLength(videoDuration);
                // Type 2 counts as watched to the end. For example, duration 600, progress 120 and
                // type 2 give watch progress 600; with type 1 they give 120. A missing type is
                // treated as 1.
                recordUploadEntity.setWatchProgress(videoType == 2 ? videoDuration : playProgress);
                // Max progress is always set to the full length, so uploadDBClassRecord later
                // marks such rows finished when their max progress equals their length.
                recordUploadEntity.setMaxProgress(videoDuration);
                recordUploadEntity.setType(videoType);
                recordUploadEntity.setStudentId(studentId);
                recordUploadEntity.setClassScheduleCourseId(classScheduleCourseId);
                if (AiClassFrameHelper.getInstance().getRepetitionClassId().contains(classId)) {
                    recordUploadEntity.setClassId(classId);
                } else {
                    recordUploadEntity.setClassId(classId);
                }
                uploadRecord(classStudentId > 0 ? classStudentId : (int) UserInfoHelper.getUserId(), recordUploadEntity, courseName, chapterName);
            }

            @Override
            public String nexePlayNext() {
                // Same search as getNextPlayName, but the current course is classScheduleCourseId,
                // which was captured when the listener was built. chapters and nextCourse are read
                // when the player calls this method.
                String result = null;
                if (CommonUtils2.checkList(chapters)) {
                    nextCourse = null;
                    boolean hasFoundCurrent = false;
                    outer:
                    for (ChapterBean chapter : chapters) {
                        if (CommonUtils2.checkList(chapter.getCourseList())) {
                            for (CourseBean courseBean : chapter.getCourseList()) {
                                if (courseBean.getCourseId() == classScheduleCourseId) {
                                    hasFoundCurrent = true;
                                    continue;
                                }
                                if (hasFoundCurrent) {
                                    if (CommonUtils2.checkString(courseBean.getCourseUnlock()) && "1".equals(courseBean.getCourseUnlock())) {

                                    } else {
                                        if (courseBean.getCourseIsBuy()) {
                                            if (courseBean.getPlayType() == 3 || (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 3)) {
                                                if(courseBean.getType()==1){
                                                    nextCourse = courseBean;
                                                    break outer;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (nextCourse != null) {
                    result = nextCourse.getCourseName();
                    // Only when delayToPlay was set does finding a course also open a screen.
                    // Center 1 or 3 opens the class detail page; any other center opens the other
                    // detail page.
                    if (delayToPlay) {
                        int center = nextCourse.getCenter();
                        if (center == 1 || center == 3) {
                            NavigationHelper
                                    .getInstance()
                                    .goClassDetailActivity(studentId, nextCourse.getCourseName());
                        }else{
                            NavigationHelper.getInstance().goHuobanDetailActivity();
                        }
                    }
                }
                return result;
            }

            @Override
            public boolean isOverAll() {
                return isOverAll;
            }
        };

        // The listener goes to the player through APPReflect, and the field keeps it so
        // destoryListener can release it.
        APPReflect.setPlayTheNextListener(playTheNextListener);
    }


    /**
     * callbacks is used without a null check, so callers must pass one; every outcome is passed
     * through to it.
     */
    public void uploadClassRecord(int userId, String info, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), AiClassApi.class)
               .uploadClassRecord(userId, info)
               .compose(RxSchedulers.<String>compose())
               .subscribe(new BaseObserver<String>() {

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callbacks.onError(e);
                   }

                   @Override
                   protected void onException(final BaseModel e) {
                       super.onException(e);
                       callbacks.onException(e);
                   }

                   @Override
                   public void onSubscribe(Disposable d) {
                       super.onSubscribe(d);
                   }

                   @Override
                   protected void onSuccess(String data){
                       callbacks.onSuccess(data);
                   }
               });
    }

    public void uploadDBClassRecord(final int userId, final int studentId, final MVPModelCallbacks<List<VideoRecordingBean>> callbacks) {
        // just runs the pending-row query on the calling thread before subscribeOn applies; the
        // upload and later calls start from the new thread.
        Observable.just(getVideoRecordingBeans())
              .subscribeOn(Schedulers.newThread())
              .subscribe(new Observer<List<VideoRecordingBean>>() {
                  @Override
                  public void onSubscribe(Disposable d) {

                  }

                  @Override
                  public void onNext(List<VideoRecordingBean> value) {
                      if (CommonUtils2.checkList(value)) {
                          List<RecordUploadEntity> infos = new ArrayList<>();
                          for (VideoRecordingBean recordingBean : value) {
                              RecordUploadEntity recordUploadEntity = new RecordUploadEntity();
                              recordUploadEntity.setId(0);
                              recordUploadEntity.setStudentId(recordingBean.getStudentId());
                              recordUploadEntity.setClassId(recordingBean.getClassId());
                              recordUploadEntity.setClassScheduleCourseId(recordingBean.getClassScheduleCourseId().intValue());
                              recordUploadEntity.setWatchProgress(recordingBean.getProgress());
                              recordUploadEntity.setMaxProgress(recordingBean.getMaxProgress());
                              recordUploadEntity.setVideoLength(recordingBean.getVideoLength());
                              recordUploadEntity.setUpdateTime(recordingBean.getUpdateTime());
                              // A row counts as finished only when max progress equals video
                              // length exactly. For example, 600 of 600 gives 1, and 599 of 600
                              // gives 0.
                              if (recordingBean.getMaxProgress() == recordingBean.getVideoLength()) {
                                  recordUploadEntity.setIsFinish(1);
                              } else {
                                  recordUploadEntity.setIsFinish(0);
                              }
                              recordUploadEntity.setSource(1);
                              recordUploadEntity.setPlatform(1);
                              recordUploadEntity.setType(recordingBean.getType());
                              infos.add(recordUploadEntity);
                          }
                          Gson gson = new Gson();
                          String info = gson.toJson(infos);
                          // Upload success or failure both lead to the download. The NeedUpload
                          // flag on these rows is not changed here.
                          uploadClassRecord(userId, info, new MVPModelCallbacks() {
                              @Override
                              public void onError(Throwable e) {
                                  downLoadClassRecord(studentId, getLastWatchTime(), callbacks);
                              }

                              @Override
                              public void onException(BaseModel e) {
                                  downLoadClassRecord(studentId, getLastWatchTime(), callbacks);
                              }

                              @Override
                              public void onSuccess(Object data) {
                                  downLoadClassRecord(studentId, getLastWatchTime(), callbacks);
                              }
                          });
                      } else {
                          // With nothing pending, the method goes straight to the download.
                          downLoadClassRecord(studentId, getLastWatchTime(), callbacks);
                      }


                  }

                  @Override
                  public void onError(Throwable e) {
                      // Reports onSuccess(null) so callers such as getCourseRecordRefresh still go
                      // on to the local read.
                      if(callbacks!=null) {
                          callbacks.onSuccess(null);
                      }
                  }

                  @Override
                  public void onComplete() {

                  }
              });
    }

    /**
     * Stores one playback record with NeedUpload set and, for some classes, also sends it to the
     * server at once. Negative progress and length values are stored as their absolute values.
     */
    public void uploadRecord(int userId, final RecordUploadEntity entity, final String courseName, final String chapterName) {
        entity.setPlatform(1);
        entity.setSource(1);
        entity.setUpdateTime(System.currentTimeMillis());
        final VideoRecordingBean videoRecordingBean = new VideoRecordingBean();
        videoRecordingBean.setClassId(entity.getClassId());
        videoRecordingBean.setClassScheduleCourseId(new Long(entity.getClassScheduleCourseId()));
        videoRecordingBean.setProgress(Math.abs(entity.getWatchProgress()));
        videoRecordingBean.setStudentId(entity.getStudentId());
        videoRecordingBean.setVideoLength(Math.abs(entity.getVideoLength()));
        videoRecordingBean.setMaxProgress(Math.abs(entity.getMaxProgress()));
        // This timestamp comes from a separate clock read from the entity's update time, so the
        // two can differ by a few milliseconds.
        videoRecordingBean.setUpdateTime(System.currentTimeMillis());
        videoRecordingBean.setNeedUpload(true);
        videoRecordingBean.setChapterName(chapterName);
        videoRecordingBean.setCourseName(courseName);
        videoRecordingBean.setType(entity.getType());
        // Without a positive course id and student id, nothing is stored or sent.
        if (videoRecordingBean.getClassScheduleCourseId() > 0 && videoRecordingBean.getStudentId() > 0) {
            insertRecordToDBNewThread(videoRecordingBean, new CourseRecordHelper.InsertDBCallBack() {
                @Override
                public void insertDBOK(boolean isSuccess) {
                    if (isSuccess) {
                        // The refresh event is posted only after a successful write, carrying the
                        // class id and chapter name so listeners can reload that class.
                        EventBusHelper.post(new EventRecordRefreshMsg(entity.getClassId(), chapterName));
                    }
                }
            });

            // Classes that findClassById resolves stop here without a network call. Their row was
            // already written with NeedUpload true by the call above, so the batch upload in
            // uploadDBClassRecord sends it later.
            ClassListBean classListBean = AiClassFrameHelper.findClassById(videoRecordingBean.getClassId());
            if (classListBean != null) {
                videoRecordingBean.setNeedUpload(false);
                return;
            }

            List<RecordUploadEntity> infos = new ArrayList<>();
            infos.add(entity);
            Gson gson = new Gson();
            String info = gson.toJson(infos);
            ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), AiClassApi.class)
                   .uploadClassRecord(userId, info)
                   .compose(RxSchedulers.<String>compose())
                   .subscribe(new BaseObserver<String>() {

                       @Override
                       public void onError(Throwable e) {
                           super.onError(e);
                       }

                       @Override
                       protected void onException(final BaseModel e) {
                           super.onException(e);
                       }

                       @Override
                       public void onSubscribe(Disposable d) {
                           super.onSubscribe(d);
                       }

                       @Override
                       protected void onSuccess(String data){
                           // After a successful direct upload, the bean is written again with
                           // NeedUpload false. On error the row keeps its pending flag for the
                           // batch upload.
                           videoRecordingBean.setNeedUpload(false);
                           insertRecordToDBNewThread(videoRecordingBean, null);
                       }
                   });
        }
    }


    /**
     * Receives insertRecordToDB's result on the main thread, as delivered by
     * insertRecordToDBNewThread.
     */
    interface InsertDBCallBack {
        void insertDBOK(boolean isSuccess);
    }
}
