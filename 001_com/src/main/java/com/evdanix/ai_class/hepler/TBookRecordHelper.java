/*
 * Keeps e-book reading-progress records for classes in a local DAO-backed table and syncs them
 * with the server. downLoadClassRecord fetches records asynchronously and writes them into the
 * table, and getRecordById and getRecordListByClassId read them back by class, book and student.
 * uploadRecord turns an upload entity into a local record and saves it. When the class is known,
 * it also posts the entity to the server as a one-element JSON list through uploadClassRecord.
 * Callers reach everything through the one instance from getInstance, and all table access goes
 * through the shared DBHelper session.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.dao.TBookRecordEntityDao;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TBookUploadEntity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class TBookRecordHelper {
    /**
     * Volatile so that a thread reading this field outside the lock sees a fully constructed
     * instance, which the double-checked locking in getInstance depends on.
     */
    private static volatile TBookRecordHelper helper;

    public static TBookRecordHelper getInstance() {


        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (helper == null) {
            synchronized (TBookRecordHelper.class) {
                if (helper == null) {
                    helper = new TBookRecordHelper();
                }
            }

        }
        return helper;
    }


    /**
     * Only subscribes and returns null at once. The downloaded records become visible only by
     * querying the table after onSuccess has run.
     */
    public List<TBookRecordEntity> downLoadClassRecord(int classId, long time) {


        ServiceGenerator.getService(AiClassApi.class).downLoadTbookRecord(classId, time)
                .compose(RxSchedulers.<List<TBookRecordEntity>>compose())
                .subscribe(new BaseObserver<List<TBookRecordEntity>>() {
                    @Override
                    protected void onSuccess(List<TBookRecordEntity> result) {
                        // Writes nothing when checkList rejects the result, so existing local rows
                        // stay as they were.
                        if(CommonUtils2.checkList(result)){

                            // Inserts the whole batch in one transaction, replacing rows that
                            // share a key with a downloaded record.
                            DBHelper.getInstance().getDaoSession().getTBookRecordEntityDao().insertOrReplaceInTx(result);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }
                });
        return null;
    }


    /**
     * @param classId   班级id
     * @param studyTbookId 电子书id
     */
    public TBookRecordEntity getRecordById(int classId, int studyTbookId, int userId) {


        // All three of class, book and student must match. If several rows match, the first in the
        // list is returned, and null is returned when checkList rejects the list.
        List<TBookRecordEntity> list = DBHelper.getInstance().getDaoSession().getTBookRecordEntityDao().queryBuilder().where(TBookRecordEntityDao.Properties.ClassId.eq(classId),
                TBookRecordEntityDao.Properties.StudyTbookId.eq(studyTbookId), TBookRecordEntityDao.Properties.StudentId.eq(userId)
        ).list();
       if(CommonUtils2.checkList(list)){

           return list.get(0);
       }
        return null;
    }


    /*
     * 通过班级id和用户id获取该班级下的所有电子书的进度
     * */
    public List<TBookRecordEntity> getRecordListByClassId(int classId, int userId) {
        List<TBookRecordEntity> list = DBHelper.getInstance().getDaoSession().getTBookRecordEntityDao().queryBuilder().where(TBookRecordEntityDao.Properties.ClassId.eq(classId),
                TBookRecordEntityDao.Properties.StudentId.eq(userId)

        ).list();
        // Callers get null rather than the list whenever checkList rejects it, so they must check
        // for null.
        if (CommonUtils2.checkList(list)) {

            return list;
        }


            return null;
    }

    /**
     * 保存记录
     *
     * @param recordEntity
     */
    public void insertRecordToDB(TBookRecordEntity recordEntity) {
        // Overwrites any existing row with the same key instead of failing on a duplicate.
        DBHelper.getInstance().getDaoSession().getTBookRecordEntityDao().insertOrReplace(recordEntity);
    }


    /**
     * Callbacks may be null. Each result is passed on only after the BaseObserver's own handling
     * has run.
     */
    public void uploadClassRecord(int classId, String tbookList,MVPModelCallbacks callbacks) {

        ServiceGenerator.getService(AiClassApi.class).uploadClassTBookRecord(classId, tbookList)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        if(callbacks!=null){

                            callbacks.onSuccess(result);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if(callbacks!=null){

                            callbacks.onException(model);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(callbacks!=null){

                            callbacks.onError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }
                });
    }


    /**
     * Downloads rather than uploads. The cutoff is seven days back: 1000*60*60*24*7 = 604,800,000
     * ms, which fits in an int before it is subtracted from the long clock value.
     */
    public void uploadDBClassRecord(int classid){

        // 拉取最近 7 天的记录
        downLoadClassRecord(classid, SystemTimeHelper.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
    }



    public void uploadRecord(int tbookLogo, TBookUploadEntity tBookRecordEntity) {

        // These setters change the caller's entity, and the same object is what gets serialized
        // for upload below.
        tBookRecordEntity.setSource(1);
        tBookRecordEntity.setPlatform(1);
        TBookRecordEntity recordEntity = new TBookRecordEntity();
        recordEntity.setClassId(tBookRecordEntity.getClassId());
        recordEntity.setProgress(tBookRecordEntity.getProgress());
        recordEntity.setTotalLenght(tBookRecordEntity.getTotalLenght());
        recordEntity.setStudentId(tBookRecordEntity.getStudentId());
        recordEntity.setStudyTbookId(new Long(tBookRecordEntity.getStudyTbookId()));
        // Stamped with the device clock, while uploadDBClassRecord uses SystemTimeHelper for its
        // cutoff.
        recordEntity.setUpdateTime(System.currentTimeMillis());
        recordEntity.setBookName(tBookRecordEntity.getBookName());
        ClassListBean listBean = AiClassFrameHelper.findClassById(tBookRecordEntity.getClassId());
        // For an unknown class, the record is saved locally without class number, title or max
        // progress, and nothing is uploaded.
        if (listBean == null) {
            insertRecordToDB(recordEntity);
            return;
        }
        recordEntity.setClassNo(listBean.getClassNo());
        recordEntity.setTitle(listBean.getClassTypeTitle());
        recordEntity.setMaxProgress(tBookRecordEntity.getMaxProgress());
        insertRecordToDB(recordEntity);
        List<TBookUploadEntity> recordEntityList = new ArrayList<>(1);
        recordEntityList.add(tBookRecordEntity);

        // tbookLogo is passed in the classId slot of uploadClassRecord. Null callbacks mean the
        // server's reply is not reported to anyone.
        uploadClassRecord(tbookLogo,  new Gson().toJson(recordEntityList), null);

    }
}
