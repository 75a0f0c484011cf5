/*
 * Keeps a user's video watch history in step between a local store and a server, and answers
 * questions about that history. saveUploadData writes each watch event into a local record marked
 * with the LOACAL state and raises the "isUpdateUpload" preference flag. uploadVideoHistory later
 * sends those records as a JSON array and, on a state 0 reply, marks them UPLOADED and clears the
 * flag. downloadVideoHistory pulls server records in pages, starting from an update time kept in
 * preferences or read from the store, and saves them locally. The remaining methods read the local
 * records to build resume text, history lists and daily counts, and every asynchronous call except
 * the statistics upload registers its Disposable with the shared RxBus so that unSubscription can
 * cancel it.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.video.api.VideoConstans;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;
import com.evdanix.video.ccutils.DateUtil;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.video.db.PlayStateDao;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

public class UploadManager {
    private Context mContext;

    /**
     * Keeps the given context until unSubscription clears it; the methods below take their context
     * from ApplicationsHelper or from a parameter instead.
     */
    public UploadManager(Context context) {
        this.mContext = context;
    }

    /**
     * Records read by the latest uploadVideoHistory call. The success callback reads this field
     * rather than a local copy, so it marks whatever list the most recent call stored.
     */
    private List<UploadBean> uploadBeanList;
    /**
     * Since-time sent by the download for URL types other than 1. It starts at 1, is replaced from
     * the store only while "isUpdateDown" is set, and otherwise keeps its last value across calls.
     */
    private long updateTime = 1L;


    /***
     * 统计上传
     *
     * @param userVideoInfo
     * @param rchapterId
     * @param rlectureId
     * @param timeProgress
     * @param isFinish
     * @param progress
     * @param upt
     * @param serialNumber
     * @param videoType
     * @param watchSum
     * @param beginSign
     */
    public void uploadVideoHistoryTj(UserVideoInfo userVideoInfo, long rchapterId, long rlectureId, int timeProgress, int isFinish, int progress, long upt, String serialNumber, int videoType, long watchSum, int beginSign) {
        // Sends one statistics record straight to the server without touching the local store. Any
        // exception raised while building the JSON or starting the request is swallowed.
        try {
            // The server takes an array, so the single record is wrapped in a one-element
            // JSONArray.
            JSONArray list = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("userId", userVideoInfo.getUserId());
            json.put("courseId", userVideoInfo.getCourseId());
            json.put("chapterId", rchapterId);
            json.put("lectureId", rlectureId);
            json.put("appType", VideoUtils.getInstence().getAppType());
            json.put("timeProgress", timeProgress);
            json.put("isFinish", isFinish);
            json.put("progress", progress);
            json.put("updateDate", upt);
            // dataType 1 tags a live statistics record, while the batch upload in
            // uploadVideoHistory sends 0.
            json.put("dataType", 1);
            json.put("serialNumber", serialNumber);
            // The VIP flag is shifted by one, so a flag of 0 sends courseType 1 and a flag of 1
            // sends 2.
            json.put("courseType", userVideoInfo.getIsVipCourse() + 1);//课程类型
            json.put("skuId", userVideoInfo.getRskuId());
            json.put("playType", 2);
            json.put("videoType", videoType);
            json.put("videoTime", watchSum);
            json.put("beginSign", beginSign);
            list.put(json);
            // The video step and the app version code travel with the payload. The channel falls
            // back to "debug" when no "videoChannel" preference is saved, whereas the batch upload
            // falls back to "duia".
            int versioncode = VideoUtils.getInstence().getVideoStep(ApplicationsHelper.context());
            // The request runs on the io scheduler and the reply is handled on a new thread. Only
            // the state text is logged, errors are dropped, and no Disposable is registered, so
            // unSubscription cannot cancel this call.
            HttpServer.getHttp(ApplicationsHelper.context()).uploadVideoHistory(userVideoInfo.getUserId(), list.toString(), ShareUtil.getStringData(ApplicationsHelper.context(), "videoChannel", "debug"), versioncode, SSXUtils.getAppVersionCode(ApplicationsHelper.context()), 1).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Observer<BaseModel<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<Object> modle) {
                    Log.e("UploadManager", "uploadVideoHistoryTj:" + modle.getStateInfo());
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

    /***
     *
     * 上传本地数据到服务器
     *
     * @param userId
     */
    public void uploadVideoHistory(final int userId) {
        // saveUploadData sets this flag whenever it writes a record, and only a state 0 reply
        // clears it. Nothing is sent, and VideoHelper hears nothing, when no watch data has been
        // saved since the last successful upload.
        boolean isupdate = ShareUtil.getBooleanData(ApplicationsHelper.context(), "isUpdateUpload", false);
        if (isupdate) {
            // Loads every record whose state equals the LOACAL ordinal, which is 1. DOWNLOAD is 0
            // and UPLOADED is 2, so reordering the enum changes which stored rows match.
            uploadBeanList = UploadBeanDao.getInstance().findAllUpdateData(ApplicationsHelper.context(), VIDEOUPLOADSTATE.LOACAL.ordinal());
            JSONArray list = new JSONArray();
            for (UploadBean bean : uploadBeanList) {
                try {
                    // Records whose progress is "0" stay out of the payload, but they remain in
                    // uploadBeanList and are marked UPLOADED with the rest on success. An
                    // exception for one record skips only that record.
                    if (!bean.getProgress().equals("0")) {
                        JSONObject json = new JSONObject();
                        json.put("userId", bean.getUserId());
                        json.put("courseId", bean.getCourseId());
                        json.put("lectureId", bean.getLectureId());
                        json.put("appType", VideoUtils.getInstence().getAppType());
                        json.put("timeProgress", bean.getTimeProgress());
                        json.put("progress", bean.getProgress());
                        json.put("isFinish", bean.getIsFinish());
                        json.put("updateDate", bean.getUpdateTime());
                        json.put("skuId", bean.getSkuId());
                        json.put("dataType", 0);
                        list.put(json);
                    }
                } catch (Exception e) {
                }
            }
            int versioncode = VideoUtils.getInstence().getVideoStep(ApplicationsHelper.context());
            if (TextUtils.isEmpty(list.toString())) return;
            Observable<BaseModel<Object>> baseModleObservable;
            // URL type 1 uses the main service and sends the channel, step and version codes. Any
            // other value uses the second service, which takes only the user id and the JSON text.
            if (VideoConstans.appUrlType == 1) {
                baseModleObservable = HttpServer.getHttp(ApplicationsHelper.context()).uploadVideoHistory(userId, list.toString(), ShareUtil.getStringData(ApplicationsHelper.context(), "videoChannel", "duia"), versioncode, SSXUtils.getAppVersionCode(ApplicationsHelper.context()), 1);
            } else {
                baseModleObservable = HttpServer.getKJSHttp(ApplicationsHelper.context()).kjsUploadVideoHistory(userId, list.toString());
            }
            Observer<BaseModel<Object>> observer = new Observer<BaseModel<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The request is registered under "upload" so that unSubscription can dispose
                    // of it.
                    RxBus.getInstance().addSubscription("upload", d);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Transport failures reach VideoHelper through onErrorUpload, and server-side
                    // failures arrive as state -1 in onNext instead.
                    VideoHelper.getInstance().onErrorUpload(e);
                    Log.e("UploadManager", "uploadVideoHistory  onError:" + e.toString());

                }

                @Override
                public void onNext(BaseModel<Object> modle) {
                    // Only states -1 and 0 are handled. Any other state neither updates records
                    // nor notifies VideoHelper.
                    switch (modle.getState()) {
                        case -1:
                            if(!TextUtils.isEmpty(modle.getStateInfo())){
                                Log.e("UploadManager", "uploadVideoHistory  server exception:" + modle.getStateInfo());
                            }

                            VideoHelper.getInstance().onCompletedUpload(false);
                            break;
                        case 0:
                            // The flag is cleared first. Then every fetched record is set to
                            // UPLOADED for this user by lecture id, and VideoHelper gets
                            // onCompletedUpload(true) once for the whole batch.
                            ShareUtil.saveBooleanData(ApplicationsHelper.context(), "isUpdateUpload", false);
                            for (UploadBean bean : uploadBeanList) {
                                UploadBeanDao.getInstance().updateUploadBean(bean.getLectureId(), userId, VIDEOUPLOADSTATE.UPLOADED.ordinal(), ApplicationsHelper.context());
                            }
                            VideoHelper.getInstance().onCompletedUpload(true);
                            break;
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            baseModleObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(observer);

        }
    }


    /**
     * 下载历史记录
     *
     * @param userId  用户id
     * @param course1 课程
     */
    public void downloadVideoHistory(final int userId, Map<?, Integer> course1) {
        // Builds a list of the map's values, each followed by a comma, and ignores the keys; for
        // example, values 12 and 34 give "12,34,". A null map gives an empty string, and only URL
        // types other than 1 send this list.
        StringBuilder sbCourse = new StringBuilder();
        if (course1 != null) {
            for (Map.Entry<?, Integer> courseEntry : course1.entrySet()) {
                sbCourse.append(courseEntry.getValue());
                sbCourse.append(",");
            }
        }
        Observable<BaseModel<List<UploadBean>>> observable=null;
        // Update time saved for this user after an earlier page, defaulting to 1, so the first
        // download asks for every record since time 1. Only URL type 1 sends it.
        long upt = ShareUtil.getLongData(ApplicationsHelper.context(), "updatedowntime" + userId, 1);
        // The log shows the field value and a fixed "type:3", not upt or the type actually chosen
        // below.
        Log.e("UploadManager", "downloadVideoHistory  updateTime:" + updateTime + " type:3");
        try {
            if (VideoConstans.appUrlType == 1) {
                observable = HttpServer.getHttp(ApplicationsHelper.context()).downloadTakingHistory(userId, upt, VideoUtils.getInstence().getAppType());
            } else {
                // Once a download has stored records, the "isUpdateDown" flag selects type 3 and
                // the since-time is the value the store returns for DOWNLOAD-state records of this
                // user. Before that, type 4 is sent with updateTime left at its current value.
                int type=3;
                if (ShareUtil.getBooleanData(ApplicationsHelper.context(), "isUpdateDown", false)) {
                    updateTime = UploadBeanDao.getInstance().getUploadUpdateTime(ApplicationsHelper.context(), VIDEOUPLOADSTATE.DOWNLOAD.ordinal(), userId);
                }else{
                    type=4;
                }
                observable = HttpServer.getKJSHttp(ApplicationsHelper.context()).kjsDownloadVideoHistory(sbCourse.toString(), userId, updateTime,type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observer<BaseModel<List<UploadBean>>> observer = new Observer<BaseModel<List<UploadBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The request is registered under "dowload" so that unSubscription can cancel it.
                RxBus.getInstance().addSubscription("dowload", d);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                VideoHelper.getInstance().onErrorDownload(e);
                Log.e("UploadManager", "downloadVideoHistory onError:" + e.toString());

            }

            @Override
            public void onNext(BaseModel<List<UploadBean>> modle) {
                switch (modle.getState()) {
                    case -1:
                        if(!TextUtils.isEmpty(modle.getStateInfo())){
                            Log.e("UploadManager", "downloadVideoHistory server exception:" + modle.getStateInfo());
                        }
                        // A server-side failure reports false without touching stored records or
                        // the saved since-time.
                        VideoHelper.getInstance().onCompletedDownload(false);
                        break;
                    case 0:
                        List<UploadBean> listdata = modle.getResInfo();
                        // Each returned record is given the caller's user id, and under URL type 2
                        // its timeProgress is reset to "0" before the batch is saved. An empty or
                        // null list leaves the flag and the saved time unchanged.
                        if (listdata != null && listdata.size() > 0) {
                            ShareUtil.saveBooleanData(ApplicationsHelper.context(), "isUpdateDown", true);
                            for (UploadBean bean : listdata) {
                                if (VideoConstans.appUrlType == 2) {
                                    bean.setTimeProgress("0");
                                }
                                bean.setUserId(userId);
                            }
                            UploadBeanDao.getInstance().saveData(ApplicationsHelper.context(), listdata);
                            // The next since-time is the update time of the last record in the
                            // reply, so the server's order decides where the next page starts. For
                            // example, a reply whose last record has time 1700 makes the next URL
                            // type 1 call ask from 1700.
                            ShareUtil.saveLongData(ApplicationsHelper.context(), "updatedowntime" + userId, listdata.get(listdata.size() - 1).getUpdateTime());
                        }
                        // A reply of 100 or more records starts another download with the same
                        // course map, and each page triggers its own onCompletedDownload(true).
                        // With URL type 1 the next call reads the time just saved; with other
                        // types it reads the time from the store.
                        if (listdata != null && listdata.size() >= 100) {
                            downloadVideoHistory(userId, course1);
                        }
                        VideoHelper.getInstance().onCompletedDownload(true);
                        break;
                }
            }

            @Override
            public void onComplete() {

            }
        };
        if (observable != null) {
            observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(observer);
        }
    }


    public void saveUploadData(final Course course, final Lecture lecture, final long watchtime, final int userId, final int skuId) {
        // Emits the given lecture once and never signals completion, so the observer's onComplete
        // never runs. Because only observeOn is applied below, the emission happens on the
        // caller's thread while the database work runs on a new thread.
        Observable<Lecture> uploadBeanObservable = Observable.create(new ObservableOnSubscribe<Lecture>() {

            @Override
            public void subscribe(ObservableEmitter<Lecture> e) throws Exception {
                e.onNext(lecture);
            }
        });
        Observer<Lecture> observer = new Observer<Lecture>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The work is registered under "savedate"; disposing of it before delivery stops
                // the write.
                RxBus.getInstance().addSubscription("savedate", d);
            }

            @Override
            public void onNext(Lecture rlecture) {
                // Position and progress go into the lecture table first. The chapter lookup that
                // follows supplies the names used for the display fields.
                VideoListDao.getInstence(ApplicationsHelper.context()).updateLectureVideoPosition(rlecture.videoPosition, rlecture.id, ApplicationsHelper.context());
                VideoListDao.getInstence(ApplicationsHelper.context()).updateLectureProgress(rlecture.progress, rlecture.id, ApplicationsHelper.context());
                Chapters chap = VideoListDao.getInstence(ApplicationsHelper.context()).getChapterByLectureId(ApplicationsHelper.context(), rlecture.getId());
                //查询本地是否存在该记录
                UploadBean uploadBean = UploadBeanDao.getInstance().findUploadBeanByLectureId(rlecture.getId(), userId, ApplicationsHelper.context());
                // For a lecture with no stored record, a new bean is built. Its timeProgress is
                // watchtime, or watchtime added to any value the new bean already holds; for
                // example, 30 plus 40 stores "70".
                if (uploadBean == null) {
                    uploadBean = new UploadBean();
                    uploadBean.setAppType(VideoUtils.getInstence().getAppType());
                    uploadBean.setLectureId((int) rlecture.getId());
                    uploadBean.setUserId(userId);
                    if (TextUtils.isEmpty(uploadBean.getTimeProgress())) {
                        uploadBean.setTimeProgress(String.valueOf(watchtime));
                    } else {
                        uploadBean.setTimeProgress(String.valueOf(watchtime + Long.parseLong(uploadBean.getTimeProgress())));
                    }

                    uploadBean.setUpdateTime(System.currentTimeMillis());
                    uploadBean.setProgress(String.valueOf(rlecture.progress));
                    //当学习进度100时，认为该课结束
                    if (rlecture.progress == 100) {
                        uploadBean.setIsFinish(1);
                    }
                } else {
                    uploadBean.setProgress(String.valueOf(rlecture.progress));
                    uploadBean.setTimeProgress(String.valueOf(watchtime));
                    uploadBean.setUpdateTime(System.currentTimeMillis());
                    //当学习进度100时，认为该课结束
                    if (rlecture.progress == 100) {
                        uploadBean.setIsFinish(1);
                    }
                }
                // Display fields are filled only while the title is empty, so a stored record
                // keeps the names from its first complete save. The chapter fields stay unset when
                // no chapter is found, and the title stays unset when course is null.
                if (TextUtils.isEmpty(uploadBean.getTitle())) {
                    if (chap != null) {
                        uploadBean.setChapterName(chap.getChapterName());
                        uploadBean.setChapterOrder(chap.getChapterOrder());
                    }
                    uploadBean.setLectureOrder(rlecture.getLectureOrder());
                    if (course != null) {
                        uploadBean.setTitle(course.getTitle());
                    }
                    uploadBean.setVideoLength(rlecture.getVideoLength());
                    uploadBean.setLectureName(rlecture.getLectureName());
                }
                // The sku id is overwritten on every save, so a record carries the sku of its
                // latest play.
                uploadBean.setSkuId(skuId);
                //保存观看视频的时间
                Log.e("UploadManager", " onCreate watchtime： " + rlecture.videoPosition);
                // The watch date is stamped only when the playback position reaches 120000 ms,
                // which is two minutes, and only if no date is set yet. Later plays therefore keep
                // the first qualifying date, in the same string format that getTodayWatchVideo
                // passes to the store.
                if (rlecture.videoPosition >= 1000 * 60 * 2) {
                    if (uploadBean.getWatchDate() == null) {
                        uploadBean.setWatchDate(SSXUtils.getStringDateFromMilliseconds(System.currentTimeMillis()));
                    }
                }
                uploadBean.setCourseId(rlecture.getCourseId());
                // Setting the flag and the LOACAL state is what makes uploadVideoHistory send this
                // record next time. add is called for both new and existing beans.
                ShareUtil.saveBooleanData(ApplicationsHelper.context(), "isUpdateUpload", true);
                uploadBean.setIsUpdate(VIDEOUPLOADSTATE.LOACAL.ordinal());
                UploadBeanDao.getInstance().add(ApplicationsHelper.context(), uploadBean);
                // The lecture's play state is also saved for this user, after the history record.
                PlayStateDao.getInstence().saveData(ApplicationsHelper.context(), rlecture, userId);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("UploadManager", "saveUploadData onError " + e.toString());

            }

            @Override
            public void onComplete() {

            }
        };
        uploadBeanObservable = uploadBeanObservable.observeOn(Schedulers.newThread());
        uploadBeanObservable.subscribe(observer);
    }

    public void getCourseLecture() {
        // For each record that findAllUploadBeaneq returns, fetches its course's lecture list and
        // saves it locally. Nothing runs when the list is empty or there is no network, and one
        // request is made per record, so a course id that repeats is fetched more than once.
        final List<UploadBean> uploadList = UploadBeanDao.getInstance().findAllUploadBeaneq(ApplicationsHelper.context());
        if (uploadList != null && uploadList.size() > 0 && SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
            for (UploadBean beanl : uploadList) {
                Observable<BaseModel<Video>> baseModleObservable;
                if (VideoConstans.appUrlType == 1) {
                    baseModleObservable = HttpServer.getHttp(ApplicationsHelper.context()).getCourseLectures(beanl.getCourseId());
                } else {
                    baseModleObservable = HttpServer.getKJSHttp(ApplicationsHelper.context()).getKJSCourseLectures(beanl.getCourseId());
                }
                Observer<BaseModel<Video>> observer = new Observer<BaseModel<Video>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request in the loop is registered under the same "getCourseLect"
                        // key.
                        RxBus.getInstance().addSubscription("getCourseLect", d);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());

                    }

                    @Override
                    public void onNext(BaseModel<Video> videoBaseModle) {
                        // Only a state 0 reply with a body is saved; other replies and errors are
                        // logged or ignored.
                        if (videoBaseModle.getState() == 0 && videoBaseModle.getResInfo() != null) {
                                VideoListDao.getInstence(ApplicationsHelper.context()).saveData(ApplicationsHelper.context(), videoBaseModle.getResInfo());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                baseModleObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(observer);
            }
        }
    }

    /**
     * Works like the overload above but calls callback.onCompleted(true) after each successful
     * save, so it can fire once per record. The callback is never told of failures, and it is not
     * called at all when the list is empty or there is no network.
     */
    public void getCourseLecture(final UploadCallback callback) {
        final List<UploadBean> uploadList = UploadBeanDao.getInstance().findAllUploadBeaneq(ApplicationsHelper.context());
        if (uploadList != null && uploadList.size() > 0 && SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
            for (UploadBean beanl : uploadList) {
                Observable<BaseModel<Video>> baseModleObservable;
                if (VideoConstans.appUrlType == 1) {
                    baseModleObservable = HttpServer.getHttp(ApplicationsHelper.context()).getCourseLectures(beanl.getCourseId());
                } else {
                    baseModleObservable = HttpServer.getKJSHttp(ApplicationsHelper.context()).getKJSCourseLectures(beanl.getCourseId());
                }
                Observer<BaseModel<Video>> observer = new Observer<BaseModel<Video>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RxBus.getInstance().addSubscription("getCourseLect", d);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());

                    }

                    @Override
                    public void onNext(BaseModel<Video> videoBaseModle) {
                        if (videoBaseModle.getState() == 0 && videoBaseModle.getResInfo() != null) {
                                VideoListDao.getInstence(ApplicationsHelper.context()).saveData(ApplicationsHelper.context(), videoBaseModle.getResInfo());
                                callback.onCompleted(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                baseModleObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(observer);
            }
        }
    }


    /***
     * 根据课程id获取课程中的最新记录
     *
     * @param courseId
     * @return
     */
    public Lecture getLastNewLecture(List<?> courselist, int courseId) {
        //搜索上次学习的课程
        if (courselist != null) {
            // Returns null when courselist is null or no record matches. Otherwise it returns the
            // local lecture for the latest record's lecture id, which may itself be null if that
            // lecture is not stored.
            UploadBean bean = UploadBeanDao.getInstance().findLastOneByCourseId(ApplicationsHelper.context(), courselist, courseId);
            if (bean != null) {
                return VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByLectureId(ApplicationsHelper.context(), bean.getLectureId());
            }
        }
        return null;
    }

    /***
     * 获取当天观看视频的时长
     *
     * @param ctx
     * @return
     */
    public long getDayPlayVideotime(Context ctx) {
        long watchtime = 0;
        try {
            // "playvideoDate" holds the time of the last play, and the stored total is returned
            // only when that time falls today. A total left from an earlier day, or any exception,
            // reads as 0.
            long playTime = ShareUtil.getLongData(ctx, "playvideoDate", 0);
            if (SSXUtils.IsToday(playTime)) {
                watchtime = ShareUtil.getLongData(ApplicationsHelper.context(), "playVideoTime", 0);
            }
        } catch (Exception e) {

        }
        return watchtime;
    }

    /**
     * 获取当天看过的视频总数
     *
     * @return
     */
    public int getTodayWatchVideo(long time) {

        // The time is turned into a date string, and the store counts records for that date across
        // all users.
        String dateTime = SSXUtils.getStringDateFromMilliseconds(time);
        return UploadBeanDao.getInstance().getWatchTodayVideoNum(ApplicationsHelper.context(), dateTime);
    }

    /**
     * 根据用户id获取当天看过的视频总数
     *
     * @return
     */
    public int getTodayWatchVideo(long time, int userId) {
        // Same date conversion as the overload above, but the count is limited to one user.
        String dateTime = SSXUtils.getStringDateFromMilliseconds(time);
        int watchVNum = UploadBeanDao.getInstance().getWatchTodayVideoNum(ApplicationsHelper.context(), dateTime, userId);
        return watchVNum;
    }

    public String getLastVideoInfo(Context context, int courseId) {
        return VideoListDao.getInstence(context).getChapterForJs(context, courseId);
    }

    /***
     * 返回上次看到的视频信息
     *
     * @param context
     * @return
     */
    public String getLastVideoInfobyCoureseId(Context context, int courseId) {
        UploadBean watchRecord = UploadBeanDao.getInstance().findLastOneByCourseId(ApplicationsHelper.context(), courseId);
        if (watchRecord != null) {
            // With a stored video length and a lecture order above 0, the text comes from the
            // record alone: chapter order, lecture order, then the resume position turned from
            // milliseconds to seconds. For example, a position of 125000 ms passes 125 to
            // turnSecondsToTimestr. Otherwise the lecture row supplies the title and position, and
            // the method returns null when there is no record or no lecture.
            if (!TextUtils.isEmpty(watchRecord.videoLength) && watchRecord.getLectureOrder() > 0) {
                int ms = VideoUtils.getInstence().getVideposition(watchRecord);
                String videoWatchTime = DateUtil.turnSecondsToTimestr(ms / 1000);
                String videoInfo = "第" + watchRecord.getChapterOrder() + "章" + "第" + watchRecord.getLectureOrder() + "节" + videoWatchTime;
                return videoInfo;
            } else {
                Lecture lecture = VideoListDao.getInstence(context).getLectureByLectureId(ApplicationsHelper.context(), watchRecord.getLectureId());
                if (lecture != null) {
                    int ms = VideoUtils.getInstence().getVideposition(lecture, watchRecord);
                    String videoWatchTime = DateUtil.turnSecondsToTimestr(ms / 1000);
                    String recordName = VideoListDao.getInstence(ApplicationsHelper.context()).getChapterLectureTitle(context, lecture.getId());
                    return recordName + videoWatchTime;
                }
            }
        }
        return null;
    }

    /***
     * 返回上次看到的视频信息
     *
     * @param context
     * @return
     */
    public String getLastVideoInfobyCoureseId(Context context, int courseId, int userId) {
        UploadBean watchRecord = UploadBeanDao.getInstance().findLastOneByCourseId(ApplicationsHelper.context(), courseId, userId);
        if (watchRecord != null) {
            // Takes the user id into the query and otherwise follows the same two paths as the
            // overload above.
            Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + courseId + " userId:" + userId);
            if (!TextUtils.isEmpty(watchRecord.getVideoLength()) && watchRecord.getLectureOrder() > 0) {
                int ms = VideoUtils.getInstence().getVideposition(watchRecord);
                String videoWatchTime = DateUtil.turnSecondsToTimestr(ms / 1000);
                String videoInfo = "第" + watchRecord.getChapterOrder() + "章" + "第" + watchRecord.getLectureOrder() + "节" + videoWatchTime;
                return videoInfo;
            } else {
                Lecture lecture = VideoListDao.getInstence(context).getLectureByLectureId(ApplicationsHelper.context(), watchRecord.getLectureId());
                if (lecture != null) {
                    Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + courseId + " userId:" + userId);
                    int ms = VideoUtils.getInstence().getVideposition(lecture, watchRecord);
                    String videoWatchTime = DateUtil.turnSecondsToTimestr(ms / 1000);
                    String recordName = VideoListDao.getInstence(context).getChapterLectureTitle(context, lecture.getId());
                    return recordName + videoWatchTime;
                }
            }
        }
        return null;
    }


    /***
     * 获取最近看过的历史记录
     *
     * @return
     */
    public List<VideoWatchHistory> getVideoWatchInfoList(List<Integer> courselist, int userId) {
        // The three history list methods differ only in the store query they run. Each passes
        // limit 0, which means no limit, and returns null rather than an empty list when the store
        // finds nothing, although the built list can still be empty.
        List<UploadBean> uploadBeans = UploadBeanDao.getInstance().findAllUploadBeanByCourseId(ApplicationsHelper.context(), courselist, userId);
        if (uploadBeans != null && uploadBeans.size() > 0) {
            List<VideoWatchHistory> vhisList = getVideoWatchHistories(uploadBeans, 0);
            return vhisList;
        }
        return null;
    }

    /***
     * 获取最近看过的历史记录
     *
     * @return
     */
    public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> courselist, int userId) {
        List<UploadBean> uploadBeans = UploadBeanDao.getInstance().findAllUploadBean(ApplicationsHelper.context(), courselist, userId);
        if (uploadBeans != null && uploadBeans.size() > 0) {
            List<VideoWatchHistory> vhisList = getVideoWatchHistories(uploadBeans, 0);
            return vhisList;
        }
        return null;
    }

    /***
     * 获取最近看过的历史记录
     *
     * @return
     */
    public List<VideoWatchHistory> getVideoWatchInfo(int userId) {
        List<UploadBean> uploadBeans = UploadBeanDao.getInstance().findAllUploadBean(ApplicationsHelper.context(), userId);
        if (uploadBeans != null && uploadBeans.size() > 0) {
            List<VideoWatchHistory> vhisList = getVideoWatchHistories(uploadBeans, 0);
            return vhisList;
        }
        return null;
    }


    /***
     * 根据课程id获取课程上次记录
     *
     * @param courseId
     * @return
     */
    public UploadBean getLastVideobyCoureseId(Context ctx, int courseId) {
        // Returns the store's latest record for the course, or whatever null it gives when none
        // matches.
        UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByCourseId(ctx, courseId);
        return uploadBean;
    }

    /****
     * 根据课程id和用户id获取课程上次记录
     *
     * @param ctx
     * @param courseId
     * @param userId
     * @return
     */
    public UploadBean getLastVideobyCoureseId(Context ctx, int courseId, int userId) {

        UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByCourseId(ctx, courseId, userId);
        return uploadBean;
    }

    /**
     * 获取课程的所有观看进度
     *
     * @param userId   id of user
     * @param courseId course id
     */
    public List<UploadBean> getVideoWatchInfo(int userId, int courseId) {
        List<UploadBean> result;
        // A courseId of 0 means every course of the user.
        if (courseId == 0)
            result = UploadBeanDao.getInstance().findListUploadBean(ApplicationsHelper.context(), userId);
        else
            result = UploadBeanDao.getInstance().findListUploadBean(ApplicationsHelper.context(), userId, courseId);
        return result;
    }

    /**
     * 获取课程的所有观看进度
     *
     * @param userId   id of user
     * @param courseId course id
     */
    public List<UploadBean> getVideoWatchInfo(int userId, int courseId, int skuId) {
        List<UploadBean> result;
        // A courseId of 0 means every course of the user within the given sku.
        if (courseId == 0)
            result = UploadBeanDao.getInstance().findListUploadBeanBySkuId(ApplicationsHelper.context(), userId, skuId);
        else
            result = UploadBeanDao.getInstance().findListUploadBeanBySkuId(ApplicationsHelper.context(), userId, courseId, skuId);
        return result;
    }


    /**
     * A limit of 0, or any limit above the list size, takes every record. Records whose course or
     * lecture is missing from the local tables are skipped, so the result keeps input order but
     * can be shorter than the input.
     */
    private List<VideoWatchHistory> getVideoWatchHistories(List<UploadBean> uploadBeans, int limit) {
        List<VideoWatchHistory> vhisList = new ArrayList<VideoWatchHistory>();
        VideoWatchHistory videoWatchInfo;
        if (limit == 0 || limit > uploadBeans.size())
            limit = uploadBeans.size();
        for (int i = 0; i < limit; i++) {
            UploadBean uploadbean = uploadBeans.get(i);
            android.util.Log.e("UploadManager", "str1:" + uploadbean.getLectureId() + " courseId" + uploadbean.getCourseId());
            // The course is looked up with -1 as its first argument and the record's course id.
            Course course = VideoListDao.getInstence(ApplicationsHelper.context()).getCourseById(ApplicationsHelper.context(), -1, uploadbean.getCourseId());
            if (course != null) {
                android.util.Log.e("UploadManager", "str1:" + course.getTitle() + " courseId" + course.getId());
                videoWatchInfo = new VideoWatchHistory();
                videoWatchInfo.setCoverUrl(course.getImage());
                videoWatchInfo.setTitle(course.getTitle());
                videoWatchInfo.setCourseId(course.getId());
                Lecture lecture = VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByLectureId(ApplicationsHelper.context(), uploadbean.getLectureId());
                Chapters chap = VideoListDao.getInstence(ApplicationsHelper.context()).getChapterByLectureId(ApplicationsHelper.context(), uploadbean.getLectureId());
                if (lecture != null) {
                    if (chap != null) {
                        // The combined chapter and lecture title, chapter order and chapter name
                        // are set only when a chapter is found; the lecture fields below are set
                        // regardless.
                        videoWatchInfo.setChartTitle("第" + chap.getChapterOrder() + "部分/讲座" + lecture.getLectureOrder() + ":" + lecture.getLectureName());
                        videoWatchInfo.setChapterOrder(chap.getChapterOrder());
                        videoWatchInfo.setChapterName(chap.getChapterName());
                    }
                    videoWatchInfo.setChapterId(lecture.getChapterId());
                    videoWatchInfo.setLectureId(lecture.getId());
                    videoWatchInfo.setLectureName(lecture.getLectureName());
                    videoWatchInfo.setLectureOrder(lecture.getLectureOrder());
                    // The duration holds the resume position in milliseconds from getVideposition.
                    // The watch time is a fixed completion text when progress is exactly "100";
                    // otherwise it is the position in seconds, for example 90000 ms passes 90 to
                    // turnSecondsToTimestr.
                    int videoLength = VideoUtils.getInstence().getVideposition(lecture, uploadbean);
                    videoWatchInfo.setDuration(videoLength);
                    String watchTime = uploadbean.getProgress().equals("100")?"已学习完成":DateUtil.turnSecondsToTimestr(videoLength / 1000);
                    videoWatchInfo.setWatchTime(watchTime);
                    vhisList.add(videoWatchInfo);
                }
            }
        }
        return vhisList;
    }

    public void updateUploadUserId(int userId) {
        // Hands the new user id to the store, which decides which records change.
        UploadBeanDao.getInstance().updateUploadBeanUserId(userId, ApplicationsHelper.context());

    }


    /**
     * Ordinals are stored in each record's update state and used as query keys: DOWNLOAD 0, LOACAL
     * 1 and UPLOADED 2.
     */
    private enum VIDEOUPLOADSTATE {
        DOWNLOAD, LOACAL, UPLOADED
    }

    /**
     * Drops the kept context and asks the shared bus to unsubscribe. That bus holds the
     * disposables added under "upload", "dowload", "savedate" and "getCourseLect", but not the
     * statistics upload's request.
     */
    public void unSubscription() {
        if (mContext != null) {
            mContext = null;
        }
        RxBus.getInstance().unSubscribe();
    }

}
