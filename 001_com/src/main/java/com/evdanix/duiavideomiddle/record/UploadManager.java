/*
 * Keeps per-lecture watch records (UploadBean rows) in step between the local database and the
 * server. downloadVideoHistory pulls server records page by page and then fetches lecture lists
 * for the stored courses. saveUploadVideoData and saveUploadData write local playback progress and
 * raise the "isUpdateUpload" flag. uploadVideoHistory sends the locally changed rows and marks
 * them uploaded. Network results arrive on a new thread, and each subscription is registered with
 * RxBus under a key so unSubscription can drop them. The remaining methods read stored records to
 * build resume labels, history lists and daily counts.
 */
package com.evdanix.duiavideomiddle.record;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.hepler.VideoHelper;
import com.evdanix.duiavideomiddle.net.DuaVideoApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.ConfigFacade;
import unnamed.LectureListCallback;
import unnamed.MemberInfoFacade;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.video.ccutils.DateUtil;
import unnamed.SaveUploadDataCallback;
import unnamed.UserInfoHelper;
import unnamed.VideoApi;
import unnamed.VideoPlayerHelper;

/**
 * Holds no lock, and its methods are called from both the caller's thread and RxJava worker
 * threads, so the shared field uploadBeans can be touched from either.
 */
public class UploadManager {
    /**
     * Passed to MemberInfoFacade.getSkuId when records are saved or uploaded. unSubscription sets
     * it to null, so calls made after that pass null there.
     */
    private Context context;
    /**
     * uploadVideoHistory stores the rows it sends here, and its success handler walks this field
     * rather than a local copy. The handler therefore marks whatever list the most recent call
     * stored.
     */
    private List<UploadBean> uploadBeans;
    /**
     * Only the ordinals are stored as the isUpdate value: DOWNLOAD is 0, LOACAL is 1 and UPLOADED
     * is 2. Reordering the constants changes what existing rows mean.
     */
    private enum VIDEOUPLOADSTATE{
        DOWNLOAD,LOACAL,UPLOADED;
    }

    public UploadManager(Context context){
        this.context = context;
    }


    /**
     * Read only by the log line in downloadVideoHistory. The request uses the per-user stored
     * cursor instead.
     */
    private long updateTime = 1;
    /**
     * Pages server records in by an update-time cursor. Each page with rows is marked DOWNLOAD,
     * saved, and moves the cursor to the last row's updateTime. A page of 100 or more rows
     * triggers another call for the next page; a shorter page ends the chain with
     * getCourseLecture. Example: 250 new rows give pages of 100, 100 and 50, so three requests are
     * made and then the lecture lists are fetched.
     */
    public void downloadVideoHistory(final Map<?,Integer> map){
        if(map!=null) {
            for (Map.Entry<?, Integer> entry : map.entrySet()) {
                Objects.toString(entry.getValue());
            }
        }
        // The cursor is stored per user under "updatedowntime" plus the user id. It defaults to 1,
        // so a first run asks for everything updated after 1.
        long updatedowntime =  SharePreUtil.getLongData(AppContextHolder.context(),"updatedowntime"+UserInfoHelper.getUserId(),1);
        com.tencent.mars.xlog.Log.e("UploadManager", "downloadVideoHistory  updateTime:" + updateTime + " type:3");
        Observable<BaseModle<List<UploadBean>>> observable = null;
        // If building the request throws, observable stays null and the guard at the end makes the
        // method return without a request or any VideoHelper notification.
        try {
            observable = DuaVideoApi.Companion.getINSTANCE().getApi(VideoApi.class).downloadTakingHistory((int)UserInfoHelper.getUserId(),updatedowntime,ConfigFacade.getAppType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observer<BaseModle<List<UploadBean>>> observer = new Observer<BaseModle<List<UploadBean>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The "dowload" key lets unSubscription cancel a download still in flight.
                RxBus.getInstance().addSubscription("dowload", d);
            }

            @Override
            public void onNext(BaseModle<List<UploadBean>> baseModle) {
                boolean isSuccess = false;
                // State 0 is success and -1 is a logged server error. Any other state returns
                // before onCompletedDownload, so VideoHelper hears nothing for it.
                switch (baseModle.getState()){
                    case 0:
                        isSuccess = true;
                        List<UploadBean> list = baseModle.getResInfo();
                        if(list!=null&&list.size()>0){
                            // Set only when a page actually brought rows; an empty success leaves
                            // the flag as it was.
                            SharePreUtil.saveBooleanData(AppContextHolder.context(), "isUpdateDown",true);
                            for (UploadBean downloadBean : list) {
                                // Marking downloaded rows DOWNLOAD keeps them out of the LOACAL
                                // query in uploadVideoHistory, so server data is not sent back.
                                downloadBean.setIsUpdate(VIDEOUPLOADSTATE.DOWNLOAD.ordinal());
                                downloadBean.setUserId((int) UserInfoHelper.getUserId());
                            }
                            UploadBeanOprDao.getInstance().saveData(AppContextHolder.context(),list);
                            // The cursor is saved after the rows are written. An earlier failure
                            // therefore leaves the old cursor and the same page is requested again
                            // next time.
                            SharePreUtil.saveLongData(AppContextHolder.context(),"updatedowntime"+UserInfoHelper.getUserId(),list.get(list.size()-1).getUpdateTime());
                        }
                        // The recursive call runs before the break below, so
                        // onCompletedDownload(true) fires once for every page, not once per chain.
                        if(list!=null&&list.size()>=100){
                            downloadVideoHistory(map);
                        } else {
                            // the history is complete: the lecture lists of its courses are kept too
                            getCourseLecture();
                        }
                        break;
                    case -1:
                        if (!TextUtils.isEmpty(baseModle.getStateInfo())) {
                            com.tencent.mars.xlog.Log.e("UploadManager", "downloadVideoHistory server exception:" + baseModle.getStateInfo());
                        }
                        break;
                    default:
                        return;
                }
                // Reached only for states 0 and -1, with isSuccess true only for 0.
                VideoHelper.getInstance().onCompletedDownload(isSuccess);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport or parse failures go here instead of onNext, and VideoHelper receives
                // the throwable.
                VideoHelper.getInstance().onErrorDownload(e);
                com.tencent.mars.xlog.Log.e("UploadManager","downloadVideoHistory onError:"+e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        if(observable!=null) {
            // Requests run on the io scheduler and results are handled on a fresh thread, so the
            // database writes in onNext stay off the caller's thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(observer);
        }
    }
    /**
     * Issues one lecture-list request for each stored record's courseId and saves each returned
     * Video under that course id. Records that share a course each trigger their own request.
     * Nothing happens when there are no records or no network connection, and failures are only
     * logged.
     */
    public void getCourseLecture(){
        List<UploadBean> list = UploadBeanOprDao.getInstance().findAllUploadBeaneq(AppContextHolder.context());
        if(list!=null&&list.size()>0){
            if(CommonUtils.hasNetWorkConection(AppContextHolder.context())){
                for (final UploadBean uploadBean : list) {
                    Observable<BaseModle<Video>> observable = DuaVideoApi.Companion.getINSTANCE().getApi(VideoApi.class).getCourseLectures(uploadBean.getCourseId());
                    Observer<BaseModle<Video>> observer = new Observer<BaseModle<Video>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Every request here shares the "getCourseLect" key with the callback
                            // overload.
                            RxBus.getInstance().addSubscription("getCourseLect",d);

                        }

                        @Override
                        public void onNext(BaseModle<Video> videoBaseModle) {
                            if (videoBaseModle.getState() == 0) {
                                Video data = videoBaseModle.getResInfo();
                                if (data != null) {
                                    // Only a state-0 response with a non-null body is written.
                                    // Other states are dropped silently.
                                    VideoListDao.getInstence(AppContextHolder.context()).saveData(AppContextHolder.context(),data,uploadBean.getCourseId());
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mars.xlog.Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(observer);
                }
            }
        }
    }

    /**
     * Same requests as the overload above, but calls callback.onCompleted(true) after each course
     * is saved. With three stored records it can fire up to three times, on a worker thread. It is
     * never called on failure, on an empty record list or without a network.
     */
    public void getCourseLecture(final LectureListCallback callback){
        List<UploadBean> list = UploadBeanOprDao.getInstance().findAllUploadBeaneq(AppContextHolder.context());
        if(list!=null&&list.size()>0){
            if(CommonUtils.hasNetWorkConection(AppContextHolder.context())){
                for (final UploadBean uploadBean : list) {
                    Observable<BaseModle<Video>> observable = DuaVideoApi.Companion.getINSTANCE().getApi(VideoApi.class).getCourseLectures(uploadBean.getCourseId());
                    Observer<BaseModle<Video>> observer = new Observer<BaseModle<Video>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            RxBus.getInstance().addSubscription("getCourseLect",d);

                        }

                        @Override
                        public void onNext(BaseModle<Video> videoBaseModle) {
                            if (videoBaseModle.getState() == 0) {
                                Video data = videoBaseModle.getResInfo();
                                if (data != null) {
                                    VideoListDao.getInstence(AppContextHolder.context()).saveData(AppContextHolder.context(),data,uploadBean.getCourseId());
                                    // Called inside the per-course handler, so callers must
                                    // tolerate repeated calls.
                                    callback.onCompleted(true);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mars.xlog.Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(observer);
                }
            }
        }
    }

    /**
     * Drops the stored context and calls RxBus.unSubscribe, the counterpart of the addSubscription
     * calls made throughout this class.
     */
    public  void unSubscription() {
        if(context!=null){
            context = null;
        }
        RxBus.getInstance().unSubscribe();
    }

    /**
     * Returns the stored "playVideoTime" only when the stored "playvideoDate" falls on today.
     * Otherwise, or if reading throws, it returns 0. The date is read through the passed context,
     * but the time through the application context.
     */
    public long getDayPlayVideotime(Context context) {

        long playVideoTime;
        try {

            long updateDate = SharePreUtil.getLongData(context, "playvideoDate", 0);

            if (CommonUtils.IsToday(updateDate)) {
                playVideoTime = SharePreUtil.getLongData(AppContextHolder.context(), "playVideoTime", 0);
            } else {
                playVideoTime = 0;
            }
        } catch (Exception e) {
            playVideoTime = 0;
        }
        return playVideoTime;

    }


    /**
     * Writes a lecture's progress on the caller's thread. It finds the row for this lecture and
     * the current user, or creates one with appType, lectureId, userId and skuId. Progress,
     * timeProgress, updateTime, isFinish and courseId are overwritten on every call.
     */
    public void saveUploadVideoData(int courseId, long lectureId, int timeProgress, int progress, int isfinish, int lectureOrder, String lectureName, String videoLength, String title){

        Chapters chapters1 = VideoListDao.getInstence(AppContextHolder.context()).getChapterByLectureId(AppContextHolder.context(),lectureId);

        // Lookup is by lecture and current user, so a user has at most one row per lecture through
        // this path and later saves update it.
        UploadBean upload = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lectureId, (int) UserInfoHelper.getUserId(), AppContextHolder.context());
        if (upload == null) {
            upload = new UploadBean();
            upload.setAppType(ConfigFacade.getAppType());
            upload.setLectureId(lectureId);
            upload.setUserId((int) UserInfoHelper.getUserId());
            upload.setSkuId((int) MemberInfoFacade.getSkuId(context));
        }

        upload.setCourseId(courseId);
        upload.setProgress(String.valueOf(progress));
        upload.setTimeProgress(String.valueOf(timeProgress));
        upload.setUpdateTime(System.currentTimeMillis());
        upload.setIsFinish(isfinish);
        // Descriptive fields are filled only while the row has no title, so the first save fixes
        // chapter, order, title, length and name. Later saves keep them even if the arguments
        // differ.
        if (TextUtils.isEmpty(upload.getTitle())) {
            if(chapters1!=null) {
                upload.setChapterName(chapters1.getChapterName());
                upload.setChapterOrder(chapters1.getChapterOrder());
            }
            upload.setLectureOrder(lectureOrder);
            upload.setTitle(title);
            upload.setVideoLength(videoLength);
            upload.setLectureName(lectureName);

        }
        // timeProgress is compared with 120 here, while saveUploadData compares videoPosition with
        // 1000 * 120. watchDate is set once: for example 130 sets today's date, and a later save
        // at 300 keeps that first date.
        if (timeProgress >= 120) {
            if (upload.getWatchDate() == null) {
                upload.setWatchDate(CommonUtils.getStringDateFromMilliseconds(System.currentTimeMillis()));
            }

        }
        // Raising the flag stops uploadVideoHistory from returning early on its next run.
        SharePreUtil.saveBooleanData(AppContextHolder.context(),"isUpdateUpload",true);
        // LOACAL marks the row as changed locally, which is what the upload query selects.
        upload.setIsUpdate(VIDEOUPLOADSTATE.LOACAL.ordinal());
        UploadBeanOprDao.getInstance().add(AppContextHolder.context(), upload);
    }
    /**
     * Emits the lecture once and handles it on a new thread. The lecture's stored position and
     * progress are updated first, then its upload row is built as in saveUploadVideoData. Unlike
     * that method, skuId is refreshed on every save and courseId comes from the lecture. The
     * callback runs on that worker thread after the row is written; on error it is not called.
     */
    public void saveUploadData(final Course course, final Lecture lecture, final long timeProgress, final SaveUploadDataCallback callback) {
        Observable<Lecture> observable = Observable.create(new ObservableOnSubscribe<Lecture>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Lecture> e) throws Exception {
                // Only onNext is emitted and never onComplete, so the subscription lasts until the
                // "savedate" disposable is dropped.
                e.onNext(lecture);

            }
        });
        observable = observable.observeOn(Schedulers.newThread());
        observable.subscribe(new Observer<Lecture>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RxBus.getInstance().addSubscription("savedate",d);
            }

            @Override
            public void onNext(Lecture lecture) {
                // The lecture table is updated before the upload row is read, so anything reading
                // VideoListDao afterwards sees the new position.
                VideoListDao.getInstence(AppContextHolder.context()).updateLectureVideoPosition(lecture.videoPosition, lecture.getId(),AppContextHolder.context());
                VideoListDao.getInstence(AppContextHolder.context()).updateLectureProgress(lecture.progress, lecture.getId(),AppContextHolder.context());
                Chapters chapters1 = VideoListDao.getInstence(AppContextHolder.context()).getChapterByLectureId(AppContextHolder.context(),lecture.getId());

                UploadBean upload = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lecture.getId(), (int) UserInfoHelper.getUserId(), AppContextHolder.context());
                if (upload == null) {
                    upload = new UploadBean();
                    upload.setAppType(ConfigFacade.getAppType());
                    upload.setLectureId(lecture.getId());
                    upload.setUserId((int) UserInfoHelper.getUserId());
                }

                upload.setProgress(String.valueOf(lecture.progress));
                upload.setTimeProgress(String.valueOf(timeProgress));
                upload.setUpdateTime(System.currentTimeMillis());
                upload.setIsFinish(lecture.isFinish ? 1 : 0);
                if (TextUtils.isEmpty(upload.getTitle())) {
                    if(chapters1!=null) {
                        upload.setChapterName(chapters1.getChapterName());
                        upload.setChapterOrder(chapters1.getChapterOrder());
                    }
                    upload.setLectureOrder(lecture.getLectureOrder());
                    // With a null course the title stays empty, so the descriptive fields are
                    // filled again on the next save.
                    if (course!=null)
                        upload.setTitle(course.getTitle());
                    upload.setVideoLength(lecture.getVideoLength());
                    upload.setLectureName(lecture.getLectureName());
                }
                upload.setSkuId((int) MemberInfoFacade.getSkuId(context));
                com.tencent.mars.xlog.Log.e("UploadManager", " onCreate watchtime： " + lecture.videoPosition + " isFinish：" + lecture.isFinish);
                // 1000 * 120 is 120000. For example, a videoPosition of 150000 stamps today's
                // watchDate if none is set, while 90000 leaves it empty.
                if (lecture.videoPosition >= 1000 * 120) {
                    if (upload.getWatchDate() == null) {
                        upload.setWatchDate(CommonUtils.getStringDateFromMilliseconds(System.currentTimeMillis()));
                    }
                }

                upload.setCourseId(lecture.getCourseId());
                SharePreUtil.saveBooleanData(AppContextHolder.context(),"isUpdateUpload",true);
                upload.setIsUpdate(VIDEOUPLOADSTATE.LOACAL.ordinal());
                UploadBeanOprDao.getInstance().add(AppContextHolder.context(), upload);
                // Runs only when the database add returned normally. An exception above goes to
                // onError, which just logs.
                callback.saveUploadDataSuccess();
            }

            @Override
            public void onError(Throwable e) {
                com.tencent.mars.xlog.Log.e("UploadManager", "saveUploadData onError " + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }






    /**
     * Sends one record built from the arguments at once, without reading or writing the local
     * table. Keys are filled by position, not by parameter name: currentPosition goes into
     * isFinish and istrial into progress. courseType is skuGroupId + 1, so group 0 is sent as 1.
     * dataType is 1 here and 0 in the batch upload.
     */
    public void uploadVideoHistoryTj(long courseId, int skuGroupId, long chapterId,long lectureId,long modelId,int timeProgress,int currentPosition,int istrial,long buildtime,String seriNumber,int type,long videoTime,int beginSing,int videoStep){
        Observable<BaseModle<Object>> observable;
        try {
            JSONArray array  = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("userId",UserInfoHelper.getUserId());
            json.put("courseId",courseId);
            json.put("chapterId",chapterId);
            json.put("lectureId",lectureId);
            json.put("appType", ConfigFacade.getAppType());
            json.put("timeProgress",timeProgress);
            json.put("isFinish",currentPosition);
            json.put("progress",istrial);
            json.put("updateDate", buildtime);
            json.put("dataType",1);
            json.put("serialNumber",seriNumber);
            json.put("courseType",skuGroupId + 1);
            json.put("skuId",MemberInfoFacade.getSkuId(context));
            json.put("playType",2);
            json.put("videoType",type);
            json.put("videoTime",videoTime);
            json.put("beginSign",beginSing);
            array.put(json);
            Log.e("VideoPlayerTimeTask", "yang upload:" + json.toString());
            // Unlike the batch upload, the stored channel falls back to a different default, and
            // the disposable is not registered with RxBus, so unSubscription does not cancel this
            // request.
            observable = DuaVideoApi.Companion.getINSTANCE().getApi(VideoApi.class).uploadVideoHistory((int)UserInfoHelper.getUserId(),array.toString(), SharePreUtil.getStringData(AppContextHolder.context(),"videoChannel","debug"),videoStep,CommonUtils.getAppVersionCode(AppContextHolder.context()),1);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Observer<BaseModle<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseModle<Object> objectBaseModle) {
                            // The response is only logged. Errors here and exceptions while
                            // building the JSON are dropped.
                            com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistoryTj:" + objectBaseModle.getStateInfo());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }



    /**
     * Sends every LOACAL row in one request. It does nothing while "isUpdateUpload" is false; the
     * flag defaults to true, so a fresh install uploads once. On state 0 it clears the flag and
     * marks the stored rows UPLOADED. State -1 is logged, and any other state returns before
     * VideoHelper is told.
     */
    public void uploadVideoHistory(){
        Observable<BaseModle<Object>> observable;
        boolean isUpdateUpload = SharePreUtil.getBooleanData(AppContextHolder.context(),"isUpdateUpload",true);
        if(!isUpdateUpload){
            return;
        }
        // Held in the field because the asynchronous success handler below needs the same rows.
        uploadBeans = UploadBeanOprDao.getInstance().findAllUpdateData(AppContextHolder.context(),VIDEOUPLOADSTATE.LOACAL.ordinal());
        JSONArray array  = new JSONArray();
        for (UploadBean uploadBean : uploadBeans) {
            JSONObject json;
            try {
                // Rows with progress "0" are left out of the payload but stay in uploadBeans, so a
                // successful response marks them UPLOADED too. A row whose JSON build throws, for
                // example from a null progress, is skipped the same way.
                if(!uploadBean.getProgress().equals("0")) {
                    json = new JSONObject();
                    json.put("userId", uploadBean.getUserId());
                    json.put("courseId", uploadBean.getCourseId());
                    json.put("lectureId", uploadBean.getLectureId());
                    json.put("appType", ConfigFacade.getAppType());
                    json.put("timeProgress", uploadBean.getTimeProgress());
                    json.put("progress", uploadBean.getProgress());
                    json.put("isFinish", uploadBean.getIsFinish());
                    json.put("updateDate", uploadBean.getUpdateTime());
                    json.put("skuId", uploadBean.getSkuId());
                    json.put("dataType", 0);
                    array.put(json);
                }
            } catch (Exception e) {
            }
        }
        int videoStep = VideoPlayerHelper.getInstence().getVideoStep(AppContextHolder.context());
        if(TextUtils.isEmpty(array.toString()))return;
        Log.e("VideoPlayerTimeTask", "meng upload:" + array.toString());
        // The user id is sent both in the query arguments and inside each row's JSON.
        observable = DuaVideoApi.Companion.getINSTANCE().getApi(VideoApi.class).uploadVideoHistory((int)UserInfoHelper.getUserId(),array.toString(), SharePreUtil.getStringData(AppContextHolder.context(),"videoChannel","duia"),videoStep,CommonUtils.getAppVersionCode(AppContextHolder.context()),1);
        Observer<BaseModle<Object>> observer = new Observer<BaseModle<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RxBus.getInstance().addSubscription("upload",d);
            }

            @Override
            public void onNext(BaseModle<Object> objectBaseModle) {
                boolean isSuccess = false;
                switch (objectBaseModle.getState()) {
                    case 0:
                        isSuccess = true;
                        // The flag is cleared before rows are marked, so a save arriving during
                        // the loop raises it again and its row is sent next time.
                        SharePreUtil.saveBooleanData(AppContextHolder.context(), "isUpdateUpload", false);
                        for (UploadBean uploadBean : uploadBeans) {
                            // Rows are marked by lecture id and the current user id, not the row's
                            // stored userId.
                            UploadBeanOprDao.getInstance().updateUploadBean(uploadBean.getLectureId(), (int) UserInfoHelper.getUserId(), VIDEOUPLOADSTATE.UPLOADED.ordinal(),AppContextHolder.context());
                        }
                        break;
                    case -1:
                        if (!TextUtils.isEmpty(objectBaseModle.getStateInfo())) {
                            com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistory  server exception:" + objectBaseModle.getStateInfo());
                        }
                        break;
                    default:
                        return;
                }
                VideoHelper.getInstance().onCompletedUpload(isSuccess);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                VideoHelper.getInstance().onErrorUpload(e);
                com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistory  onError:" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(observer);
    }


    //把数据库里上报记录的用户Id更新为当前用户
    public void updateUploadUserId() {
        UploadBeanOprDao.getInstance().updateUploadBeanUserId((int) UserInfoHelper.getUserId(), AppContextHolder.context());

    }

    /**
     * Takes the current user's newest record among the given course ids and returns its lecture
     * from VideoListDao. The result is null when the list is null, no record matches or the
     * lecture is not stored locally.
     */
    public Lecture getLastNewLecture(List<?> courseId) {
        if (courseId != null) {
            UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContextHolder.context(), courseId,(int)UserInfoHelper.getUserId());
            if (uploadBean != null) {
                Lecture lecture = VideoListDao.getInstence(AppContextHolder.context()).getLectureByLectureId(uploadBean.getLectureId());
                return lecture;
            }
        }

        return null;
    }

    /**
     * Looks up the newest record for a course without a user filter. The overload below adds the
     * user id.
     */
    public UploadBean getLastVideobyCoureseId(Context context, int coureseId) {
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(context, coureseId);
        return uploadBean;
    }
    public UploadBean getLastVideobyCoureseId(Context context, int coureseId,int userId) {
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(context, coureseId,userId);
        return uploadBean;
    }


    /**
     * Builds the resume label for a course's newest record, or returns null when there is none. If
     * the record has a video length and a lecture order above 0, the label is its chapter order
     * and the lecture's in-chapter order plus the position. For example, 95000 becomes 95 seconds
     * for turnSecondsToTimestr. Otherwise the stored lecture's chapter title is used. Without a
     * stored lecture, only the chapter part with a trailing space is returned.
     */
    public String getLastVideoInfobyCoureseId(Context context, int coureseId) {
        // The record lookup uses the application context, while the lecture lookups below use the
        // passed context.
        final UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContextHolder.context(), coureseId);
        if (uploadBean != null) {
            if(!TextUtils.isEmpty(uploadBean.videoLength)&&uploadBean.getLectureOrder()>0){
                long position = VideoPlayerHelper.getInstence().getVideposition(uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                String chapterlect = "第" + uploadBean.getChapterOrder() + "章" + "第" + VideoListDao.getInstence(context).getLectureInChapterOrder(uploadBean.getLectureId()) + "节";
                return chapterlect+time;
            }
            Lecture lectures = VideoListDao.getInstence(context).getLectureByLectureId(uploadBean.getLectureId());
            if (lectures != null) {
                long position = VideoPlayerHelper.getInstence().getVideposition(lectures,uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                String chapterlect = VideoListDao.getInstence(AppContextHolder.context()).getChapterLectureTitle(context,lectures);
                return chapterlect+time;
            } else {
                long position = VideoPlayerHelper.getInstence().getVideposition(uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                return "第" + uploadBean.getChapterOrder() + "章" + " ";
            }
        }
        return null;
    }

    /**
     * Same three-way label as the overload above, but the record is filtered by userId and the
     * length is read through getVideoLength().
     */
    public String getLastVideoInfobyCoureseId(Context context, int coureseId,int userId) {
        final UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContextHolder.context(), coureseId,userId);
        if (uploadBean != null) {
            com.tencent.mars.xlog.Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + coureseId + " userId:" + userId);

            if(!TextUtils.isEmpty(uploadBean.getVideoLength())&&uploadBean.getLectureOrder()>0){
                long position = VideoPlayerHelper.getInstence().getVideposition(uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                String chapterlect = "第" + uploadBean.getChapterOrder() + "章" + "第" + VideoListDao.getInstence(context).getLectureInChapterOrder(uploadBean.getLectureId()) + "节";
                return chapterlect+time;
            }
            Lecture lectures = VideoListDao.getInstence(context).getLectureByLectureId(uploadBean.getLectureId());
            if (lectures != null) {
                com.tencent.mars.xlog.Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + coureseId + " userId:" + userId);
                long position = VideoPlayerHelper.getInstence().getVideposition(lectures,uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                String chapterlect = VideoListDao.getInstence(context).getChapterLectureTitle(context,lectures);
                return chapterlect+time;
            } else {
                long position = VideoPlayerHelper.getInstence().getVideposition(uploadBean);
                String time = DateUtil.turnSecondsToTimestr((int) (position / 1000));
                return "第" + uploadBean.getChapterOrder() + "章" + " ";
            }
        }
        return null;
    }

    /**
     * The label comes entirely from VideoListDao.getChapterForJs for this course.
     */
    public String getLastVideoInfo(Context context, int coureseId) {
        return  VideoListDao.getInstence(context).getChapterForJs(context,coureseId);
    }


    /**
     * Converts the current user's records for the given ids into history entries. It returns null
     * rather than an empty list when no records are found.
     */
    public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> ids) {
        List<UploadBean> list = null;
            list = UploadBeanOprDao.getInstance().findAllUploadBean(AppContextHolder.context(),ids,(int) UserInfoHelper.getUserId());
        if (list != null && list.size() > 0) {

            return getVideoWatchHistories(list,0);
        }
        return null;
    }


    /**
     * Takes an explicit user id. A non-empty record list can still yield an empty result if no
     * course or lecture is stored.
     */
    public List<VideoWatchHistory> getVideoWatchInfo(int useid) {
        List<UploadBean> list = null;
            list = UploadBeanOprDao.getInstance().findAllUploadBean(AppContextHolder.context(), useid);
        if (list != null && list.size() > 0) {
            return getVideoWatchHistories(list,0);
        }
        return null;
    }

    /**
     * Filters records by course ids and user, and returns null when none are found.
     */
    public  List<VideoWatchHistory> getVideoWatchInfoList(List<Integer> courseIds,int userId) {
        List<UploadBean> uploadBeanList = UploadBeanOprDao.getInstance().findAllUploadBeanByCourseId(AppContextHolder.context(),courseIds, userId);
        if(uploadBeanList!=null&&uploadBeanList.size()>0){
            return getVideoWatchHistories(uploadBeanList,0);
        }
        return null;
    }
    /**
     * A courseId of 0 means all of the user's records. Any other value restricts them to that
     * course.
     */
    public List<UploadBean> getVideoWatchInfo(int courseId,int userId) {
        if(courseId==0) {
            return UploadBeanOprDao.getInstance().findListUploadBean(AppContextHolder.context(), userId);
        }else{
            return UploadBeanOprDao.getInstance().findListUploadBean(AppContextHolder.context(), userId,courseId);
        }
    }

    /**
     * Same selection as above, with the sku id passed to the DAO as an extra filter.
     */
    public List<UploadBean> getVideoWatchInfo(int courseId,int userId,int currentSkuId) {
        if(courseId==0) {
            return UploadBeanOprDao.getInstance().findListUploadBeanBySkuId(AppContextHolder.context(), userId,currentSkuId);
        }else{
            return UploadBeanOprDao.getInstance().findListUploadBeanBySkuId(AppContextHolder.context(), userId,courseId,currentSkuId);
        }
    }



    /**
     * Turns records into display entries in list order. size limits the count only when it is
     * non-zero and not above the list size: with 10 rows, a size of 3 gives the first 3 and a size
     * of 20 gives all 10. Every caller here passes 0. Records whose course or lecture is not
     * stored are skipped, so the result can be shorter or empty but never null.
     */
    private List<VideoWatchHistory> getVideoWatchHistories(List<UploadBean> uploadBeen,int size) {
        List<VideoWatchHistory> videoWatchHistories = new ArrayList<>();
        int bianrysize = uploadBeen.size();
        if(size!=0&&size<=uploadBeen.size()){
            bianrysize = size;
        }
        for (int i = 0; i < bianrysize; i++) {
            UploadBean uploadBean = uploadBeen.get(i);
            Log.e("UploadManager","str1:"+uploadBean.getLectureId()+" courseId"+uploadBean.getCourseId());
            Course course = VideoListDao.getInstence(AppContextHolder.context()).getCourseById(uploadBean.getCourseId());
            if(course!=null) {
                Log.e("UploadManager","str1:"+course.getTitle()+" courseId"+course.getId());
                 VideoWatchHistory videoWatchHistory= new VideoWatchHistory();
                 videoWatchHistory.setCoverUrl(course.getImage());
                 videoWatchHistory.setTitle(course.getTitle());
                 videoWatchHistory.setCourseId(course.getId());
                Lecture lecture =  VideoListDao.getInstence(AppContextHolder.context()).getLectureByLectureId(uploadBean.getLectureId());
                Chapters chapters =  VideoListDao.getInstence(AppContextHolder.context()).getChapterByLectureId(AppContextHolder.context(),uploadBean.getLectureId());
                if (lecture!=null) {
                    // Chapter label, order and name are set only when the chapter is found. The
                    // lecture fields below are set either way.
                    if(chapters!=null) {
                        // The label combines the chapter order, the lecture order and the lecture
                        // name.
                        videoWatchHistory.setChartTitle("第"+chapters.getChapterOrder()+"部分/讲座" + lecture.getLectureOrder() + ":"+lecture.getLectureName());
                        videoWatchHistory.setChapterOrder(chapters.getChapterOrder());
                        videoWatchHistory.setChapterName(chapters.getChapterName());
                    }
                    videoWatchHistory.setChapterId(lecture.getChapterId());
                    videoWatchHistory.setLectureId(lecture.getId());
                    videoWatchHistory.setLectureName(lecture.getLectureName());
                    videoWatchHistory.setLectureOrder(lecture.getLectureOrder());
                    // The position is the same value getLastVideoInfobyCoureseId shows. It is
                    // stored as the duration and, divided by 1000, formatted as the watch time.
                    int videoPosition = VideoPlayerHelper.getInstence().getVideposition(lecture,uploadBean);
                    videoWatchHistory.setDuration(videoPosition);
                    // A progress of exactly "100" shows the completed text instead of a time. Any
                    // other value, including "99", shows the formatted position.
                    String time = uploadBean.getProgress().equals("100")?"已学习完成":DateUtil.turnSecondsToTimestr(videoPosition / 1000);
                    videoWatchHistory.setWatchTime(time);
                    videoWatchHistories.add(videoWatchHistory);
                }
            }
        }
        return videoWatchHistories;
    }


    /**
     * Formats the day with the same helper that fills watchDate when records are saved, then asks
     * the DAO for the count for that date string.
     */
    public int getTodayWatchVideo(long time) {
        String date = CommonUtils.getStringDateFromMilliseconds(time);
        return UploadBeanOprDao.getInstance().getWatchTodayVideoNum(AppContextHolder.context(),date);
    }
    /**
     * Same count with an extra id passed through to the DAO.
     */
    public int getTodayWatchVideo(long time,int id) {
        String date = CommonUtils.getStringDateFromMilliseconds(time);
        return UploadBeanOprDao.getInstance().getWatchTodayVideoNum(AppContextHolder.context(),date,id);
    }



}
