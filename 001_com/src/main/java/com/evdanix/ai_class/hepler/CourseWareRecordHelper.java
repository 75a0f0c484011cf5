/*
 * Keeps courseware viewing-progress records in a local greenDAO table and syncs them with the
 * server. uploadRecord posts one progress entry, then saves a local copy whose needUpload flag
 * records whether the post failed. uploadDBClassRecord later gathers the flagged rows, posts them
 * as one batch, and then pulls the last seven days through downLoadClassRecord, which overwrites
 * local rows. getRecordById and getClassRecordFromDB read the table, and delRecord removes a
 * downloaded file before reporting zero progress for it.
 */
package com.evdanix.ai_class.hepler;

import android.util.Log;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.dao.CoursewareRecordBeanDao;
import com.evdanix.ai_class.dao.DaoSession;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.ai_class.CoursewareUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.EncryptPathUtils;
import unnamed.FileUtils3;
import unnamed.UserInfoHelper;

public class CourseWareRecordHelper {
    public static final int DEFAULT_CODE = 0;
    private static volatile CourseWareRecordHelper courseWareRecordHelper = null;
    /**
     * Creates the shared instance lazily with double-checked locking on the volatile field; only
     * the non-static sync and lookup methods need it, since the record reads and single uploads
     * are static.
     */
    public static CourseWareRecordHelper getInstance(){
        if (courseWareRecordHelper == null) {
            synchronized (CourseWareRecordHelper.class) {
                if (courseWareRecordHelper == null) {
                    courseWareRecordHelper = new CourseWareRecordHelper();
                }
            }
        }
        return courseWareRecordHelper;
    }


    /**
     * Deletes a downloaded courseware file and resets its progress on the server. Only the first
     * download row whose path equals filepath is handled, and that table is reached through
     * DaoManager, not DBHelper. Both the plain file and the one at its encrypted path are deleted;
     * a failure there is only logged, and the row is removed either way. Whether or not a row was
     * found, a zero-progress, unfinished entry for the current student is then sent through
     * uploadRecord.
     */
    public static void delRecord(String filepath, int classId, int classScheduleCourseId,String chapterName,String courseName){
        TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        List<TextDownBean> textDownBeans = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(filepath)).build().list();
        if(textDownBeans!=null&&!textDownBeans.isEmpty()){
            TextDownBean textDownBean = textDownBeans.get(0);
            try {
                FileUtils3.deleteFile(textDownBean.getFilepath());
                FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(textDownBean.getFilepath()));
            } catch (Throwable e) {
                Log.e("LG", "文件下载问题"+e.getMessage());
            }
            textDownBeanDao.delete(textDownBean);
        }
        CoursewareUploadEntity entity = new CoursewareUploadEntity();
        entity.setClassId(classId);
        entity.setClassScheduleCourseId(classScheduleCourseId);
        entity.setProgress(0);
        entity.setStudentId((int) UserInfoHelper.getStudentId());
        entity.setTotalLenght(0);
        entity.setIsFinish(0);
        uploadRecord((int) UserInfoHelper.getUserId(),entity,chapterName,courseName);

    }
    /**
     * Returns the rows still flagged needUpload, meaning their last post failed;
     * uploadDBClassRecord resends them.
     */
    private List<CoursewareRecordBean> getCoursewareRecordBeans() {
        DaoSession daoSession = DBHelper.getInstance().getDaoSession();
        List<CoursewareRecordBean> coursewareRecordBeans = daoSession.getCoursewareRecordBeanDao().queryBuilder().where(CoursewareRecordBeanDao.Properties.NeedUpload.eq(true)).list();
        return coursewareRecordBeans;
    }
    /**
     * PDF 获取上报数据
     */
    public static String getPdfRecordById(int classId, int classScheduleCourseId, int studentId) {
        // Serialises the matching record with Gson, or returns null when the three ids match
        // nothing.
        CoursewareRecordBean recordById = getRecordById(classId, classScheduleCourseId, studentId);
        if (recordById != null) {
            return new Gson().toJson(recordById);
        }
        return null;
    }

    /**
     * Returns the first row that matches class, scheduled course and student together, or null
     * when checkList rejects the result; any further matches are ignored.
     */
    public static CoursewareRecordBean getRecordById(int classId, int classScheduleCourseId, int studentId) {
        DaoSession session = DBHelper.getInstance().getDaoSession();
        CoursewareRecordBeanDao coursewareRecordBeanDao =session.getCoursewareRecordBeanDao();
        WhereCondition classCondition = CoursewareRecordBeanDao.Properties.ClassId.eq(classId);
        WhereCondition courseCondition =  CoursewareRecordBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId);
        WhereCondition studentCondition = CoursewareRecordBeanDao.Properties.StudentId.eq(studentId);
        List<CoursewareRecordBean> list = coursewareRecordBeanDao.queryBuilder().where(classCondition,courseCondition,studentCondition).list();
        if (CommonUtils2.checkList(list)){
            return list.get(0);
        }
        return null;
    }

    /**
     * insertOrReplace makes a bean whose key already exists overwrite that row rather than add
     * one; every save in uploadRecord goes through here.
     */
    public static void insertRecordToDB(CoursewareRecordBean coursewareRecordBean) {
        DaoSession session = DBHelper.getInstance().getDaoSession();
        CoursewareRecordBeanDao coursewareRecordBeanDao =session.getCoursewareRecordBeanDao();
        coursewareRecordBeanDao.insertOrReplace(coursewareRecordBean);
    }

    /**
     * 上传课程快照数据
     */
    public static void uploadClassRecord(int userId,String requestJson,final MVPModelCallbacks callbacks){
        // Posts an already built JSON array and passes each outcome straight to callbacks, which
        // are called without a null check; uploadDBClassRecord uses this for its batch.
        ServiceGenerator.getService(AiClassApi.class)
                .uploadClassCourseWareRecord(userId,requestJson)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String baseModel) {
                        callbacks.onSuccess(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 上传课程快照数据
     */
    public static void uploadRecord(int userId,CoursewareUploadEntity entity,String chapterName,String courseName){
         // Source and platform are fixed at 1, the same values uploadDBClassRecord sets when it
         // rebuilds entries.
         entity.setSource(1);
         entity.setPlatform(1);
         // The local copy mirrors the entry but does not store isFinish; uploadDBClassRecord
         // recomputes that from progress and length when resending.
         final CoursewareRecordBean coursewareRecordBean = new CoursewareRecordBean();
         coursewareRecordBean.setClassId(entity.getClassId());
         coursewareRecordBean.setClassScheduleCourseId(new Long(entity.getClassScheduleCourseId()));
         coursewareRecordBean.setProgress(entity.getProgress());
         coursewareRecordBean.setTotalLenght(entity.getTotalLenght());
         coursewareRecordBean.setStudentId(entity.getStudentId());
         coursewareRecordBean.setChapterName(chapterName);
         coursewareRecordBean.setCourseName(courseName);
         coursewareRecordBean.setUpdateTime(System.currentTimeMillis());

         int classId = entity.getClassId();
         ClassListBean classListBean = AiClassFrameHelper.findClassById(classId);
         // When AiClassFrameHelper does not know the class, nothing is posted and the row is saved
         // with needUpload false, so the batch resend never picks it up either.
         if(classListBean == null){
             coursewareRecordBean.setNeedUpload(false);
             insertRecordToDB(coursewareRecordBean);
             return;
         }
         coursewareRecordBean.setClassNo(classListBean.getClassNo());
         coursewareRecordBean.setTitle(classListBean.getClassTypeTitle());

         // The server takes a JSON array, so even one entry is wrapped in a one-element list.
         List<CoursewareUploadEntity> requestList = new ArrayList<>();
         requestList.add(entity);
        String requestJson = new Gson().toJson(requestList);
        ServiceGenerator.getService(AiClassApi.class)
                .uploadClassCourseWareRecord(userId,requestJson)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String baseModel) {
                        coursewareRecordBean.setNeedUpload(false);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path and the server-exception path both save the row with
                        // needUpload true, so getCoursewareRecordBeans returns it for the next
                        // batch.
                        coursewareRecordBean.setNeedUpload(true);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        coursewareRecordBean.setNeedUpload(true);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 下载课程快照数据
     */
    public List<CoursewareRecordBean> downLoadClassRecord(int studentId, long time, final MVPModelCallbacks callbacks){
        // Fetches server records for the student from time onward, in milliseconds, and saves a
        // non-empty result in one transaction with insertOrReplaceInTx, replacing local rows that
        // have the same key. The method returns null at once; the outcome reaches the caller only
        // through callbacks, which may be null.
        ServiceGenerator.getService(AiClassApi.class)
                .downLoadCourseWareRecord(studentId,time)
                .compose(RxSchedulers.<List<CoursewareRecordBean>>compose())
                .subscribe(new BaseObserver<List<CoursewareRecordBean>>() {
                    @Override
                    protected void onSuccess(List<CoursewareRecordBean> baseModel) {
                        if(CommonUtils2.checkList(baseModel)){
                            DaoSession session = DBHelper.getInstance().getDaoSession();
                            CoursewareRecordBeanDao coursewareRecordBeanDao =session.getCoursewareRecordBeanDao();
                            coursewareRecordBeanDao.insertOrReplaceInTx(baseModel);
                        }
                        if(callbacks!=null){
                            // Success, network error and server exception all end in
                            // onSuccess(null), so the caller cannot tell them apart.
                            callbacks.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(callbacks!=null){
                            callbacks.onSuccess(null);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(callbacks!=null){
                            callbacks.onSuccess(null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
        return null;
    }

    /**
     * 获取本地快照记录
     */
    public Map<Integer, CoursewareRecordBean> getClassRecordFromDB(int classId, int studentId) {
        // Builds a map from scheduled-course id to record for one class and student. If two rows
        // share an id, the later row in the query result wins. Returns null on no rows or on any
        // exception, so callers must handle null as well as missing keys.
        try {
            List<CoursewareRecordBean> coursewareRecordBeans = DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().queryBuilder().where(CoursewareRecordBeanDao.Properties.ClassId.eq(classId), CoursewareRecordBeanDao.Properties.StudentId.eq(studentId)).list();
            if (!CommonUtils2.checkList(coursewareRecordBeans)) return null;
            Map<Integer, CoursewareRecordBean> dbRecordMap = new HashMap<>();
            for (CoursewareRecordBean bean : coursewareRecordBeans) {
                dbRecordMap.put(bean.getClassScheduleCourseId().intValue(), bean);
            }
            return dbRecordMap;
        } catch (Exception e) {

        }
        return null;
    }
    /**
     * 先上报本地待上传的记录，再下载近七天的记录
     */
    public void uploadDBClassRecord(final int userId, final int studentId, final MVPModelCallbacks callbacks){
        // Observable.just runs getCoursewareRecordBeans on the calling thread as this line
        // executes; only the delivery to the observer below moves to the new thread.
        Observable.just(getCoursewareRecordBeans()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<List<CoursewareRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CoursewareRecordBean> list) {
                if(CommonUtils2.checkList(list)){
                    List<CoursewareUploadEntity> uploadEntityList = new ArrayList<CoursewareUploadEntity>();
                    for (CoursewareRecordBean bean:list){
                        CoursewareUploadEntity coursewareUploadEntity = new CoursewareUploadEntity();
                        // An entry counts as finished when progress is within 2 of the total
                        // length: a length of 300 with progress 298 gives isFinish 1, and progress
                        // 297 gives 0.
                        if ((Math.abs(bean.getTotalLenght() - bean.getProgress()) <= 2)) {
                            coursewareUploadEntity.setIsFinish(1);
                        } else {
                            coursewareUploadEntity.setIsFinish(0);
                        }
                        coursewareUploadEntity.setTotalLenght(bean.getTotalLenght());
                        coursewareUploadEntity.setStudentId(bean.getStudentId());
                        coursewareUploadEntity.setProgress(bean.getProgress());
                        coursewareUploadEntity.setClassScheduleCourseId(bean.getClassScheduleCourseId().intValue());
                        coursewareUploadEntity.setClassId(bean.getClassId());
                        coursewareUploadEntity.setPlatform(1);
                        coursewareUploadEntity.setSource(1);
                        uploadEntityList.add(coursewareUploadEntity);
                    }
                    // All pending rows go out together as one JSON array in a single request.
                    final String uploadJson = new Gson().toJson(uploadEntityList);

                    // The download runs after the upload whatever its outcome, so server data is
                    // still fetched when the batch fails.
                    uploadClassRecord(userId,uploadJson, new MVPModelCallbacks() {
                        @Override
                        public void onSuccess(Object data) {
                            // 7 * 3600 * 24 * 1000 is 604,800,000 ms, or seven days; it fits in an
                            // int before being subtracted from the long timestamp.
                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 3600 * 24 * 1000, callbacks);
                        }

                        @Override
                        public void onError(Throwable e) {
                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 3600 * 24 * 1000, callbacks);
                        }

                        @Override
                        public void onException(BaseModel t) {
                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 3600 * 24 * 1000, callbacks);
                        }
                    });

                }else{
                    // With no pending rows, the method goes straight to the download.
                    downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 3600 * 24 * 1000, callbacks);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure here is also reported as onSuccess(null), like every other ending of
                // this sync.
                if(callbacks!=null){
                    callbacks.onSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
