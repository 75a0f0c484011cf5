/*
 * Queues a lecture video for download after asking the server for its URLs. A caller first stores
 * the request with setParams, then calls addVideoDownloadList. That call reloads the user, picks a
 * line (the stored lineRoad, or the VideoDownloadUtils default when it is 0) and requests the URL
 * list on an IO thread, handling the reply on the main thread. An error, state -1 or 1, or an
 * empty list triggers one retry on the other line, guarded by isCutLine. On success downloadVideo
 * builds a DownloadInfoBean, asks VideoDownloadUtils whether it exists, and then either queues it
 * and records a DownLoadVideo row or reports it as present.
 */
package com.evdanix.video.download.api;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.SSXPathUtils;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddVideoDownloadCallback;

public class VideoAddDownload {
    private Context mContext;
    /**
     * Created on the first getInstance call and then reused, so the Context passed the first time
     * is the one later calls use.
     */
    private static VideoAddDownload instance;
    /**
     * Read by downloadVideo when the reply arrives, so it must be set with setParams before
     * addVideoDownloadList.
     */
    private AddVideoDownloadCallback callback;
    /**
     * 下载线路，0 时使用默认线路
     */
    private int lineRoad = 0;

    /**
     * courseId and lectureId are copied into the request when it starts; the name fields and
     * videoType are read again by downloadVideo after the reply.
     */
    private int courseId;
    private int lectureId;
    private String courseName;
    private int videoType;
    private String fileName;
    private String chapterName;
    private String lectureName;
    private VideoListDao videoListDao;

    private DownLoadVideoDao downLoadVideoDao;

    /**
     * Refreshed on each add; downloadVideo takes the skuId and userId it stores in the task and
     * the row from here.
     */
    private UserVideoInfo userVideoInfo;

    /**
     * The user is read at construction and read again on each addVideoDownloadList call.
     */
    public VideoAddDownload(Context context) {
        this.mContext = context;
        videoListDao =VideoListDao.getInstence(mContext);
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(mContext);
        downLoadVideoDao = new DownLoadVideoDao(mContext);
    }

    public static VideoAddDownload getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAddDownload(context);
        }
        return instance;
    }

    /**
     * Leaves chapterName, lectureName and lineRoad at whatever an earlier call set, because the
     * singleton keeps them between requests.
     */
    public void setParams(AddVideoDownloadCallback callback, int courseId, int lectureId, int videoType, String courseName, String fileName) {
        this.callback = callback;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.courseName = courseName;
        this.videoType = videoType;
        this.fileName = fileName;
    }

    /**
     * Leaves lineRoad unchanged, so a line chosen by an earlier nine-argument call still applies.
     */
    public void setParams(AddVideoDownloadCallback callback, int courseId, int lectureId, int videoType, String courseName, String fileName, String chapterName, String lectureName) {
        this.callback = callback;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.courseName = courseName;
        this.videoType = videoType;
        this.fileName = fileName;
        this.chapterName = chapterName;
        this.lectureName = lectureName;
    }

    /**
     * The only setter that changes lineRoad.
     */
    public void setParams(AddVideoDownloadCallback callback, int courseId, int lectureId, int videoType, String courseName, String fileName, String chapterName, String lectureName, int lineRoad) {
        this.callback = callback;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.courseName = courseName;
        this.videoType = videoType;
        this.fileName = fileName;
        this.chapterName = chapterName;
        this.lectureName = lectureName;
        this.lineRoad = lineRoad;
    }

    /**
     * Allows each add one retry on the other line; reset at the start of every add and set before
     * the retry call.
     */
    private boolean isCutLine = false;

    public void addVideoDownloadList(boolean issd) {
        isCutLine = false;
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(mContext);
        // The URL request always asks for video type 1; the stored videoType is only written into
        // the task and the row. Example: lineRoad 0 uses the line from VideoDownloadUtils, while
        // lineRoad 2 is sent as is.
        getVideoDownloadUrl(issd, courseId, lectureId, lineRoad == 0?VideoDownloadUtils.getInstance().getVideoLine(mContext):lineRoad, 1, userVideoInfo.getSkuId());
    }

    private void getVideoDownloadUrl(boolean issd, final int courseId, final int lectureId, final int lineRoad, final int videoType, final int skuId) {
        Observable<BaseModel<List<VideoUrlBean>>> observable = HttpServer.getVideoHttp(mContext).getVideoUrl(courseId, lectureId, lineRoad, videoType, 2);
        // Snapshot taken at request time; the handlers restore it with setParams before
        // downloadVideo reads the fields, so a setParams call made while this request is in flight
        // does not change its names or callback.
        final AddVideoDownloadCallback reqCallback = this.callback;
        final int reqVideoType = this.videoType;
        final String reqCourseName = this.courseName;
        final String reqFileName = this.fileName;
        final String reqChapterName = this.chapterName;
        final String reqLectureName = this.lectureName;
        Observer observer = new Observer<BaseModel<List<VideoUrlBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                RxBus.getInstance().addSubscription("popdownloadVideoUrl", d);
            }

            @Override
            public void onError(Throwable e) {
                com.tencent.mars.xlog.Log.e("newvideopath", e.toString());
                VideoAddDownload.this.setParams(reqCallback, courseId, lectureId, reqVideoType, reqCourseName, reqFileName, reqChapterName, reqLectureName);
                if (!isCutLine) {
                    isCutLine = true;
                    getVideoDownloadUrl(issd, courseId, lectureId, lineRoad == 1 ? 2 : 1, videoType, skuId);
                }
            }

            @Override
            public void onNext(BaseModel<List<VideoUrlBean>> t) {
                VideoAddDownload.this.setParams(reqCallback, courseId, lectureId, reqVideoType, reqCourseName, reqFileName, reqChapterName, reqLectureName);
                // States other than -1, 0 and 1 match no case, so they cause neither a retry nor a
                // callback.
                switch (t.getState()) {
                    case -1:
                    case 1:
                        if (!isCutLine) {
                            isCutLine = true;
                            getVideoDownloadUrl(issd, courseId, lectureId, lineRoad == 1 ? 2 : 1, videoType, skuId);
                        }
                        break;
                    case 0:
                        String videourl = "";
                        if (t.getResInfo() != null && t.getResInfo().size() > 0) {
                            // Orders entries by ascending getVideoDefinition.
                            Comparator c = new Comparator<VideoUrlBean>() {
                                @Override
                                public int compare(VideoUrlBean bean1, VideoUrlBean bean2) {
                                    if (bean1.getVideoDefinition() < bean2.getVideoDefinition()) {
                                        return -1;
                                    } else if (bean1.getVideoDefinition() == bean2.getVideoDefinition()) {
                                        return 0;
                                    } else if (bean1.getVideoDefinition() > bean2.getVideoDefinition()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            };
                            Collections.sort(t.getResInfo(), c);
                            // After sorting, index 1 holds the second-lowest definition. Example:
                            // definitions 3, 1, 2 become 1, 2, 3, and definition 2 is used if its
                            // URL is non-empty; otherwise, or when there is only one entry, index
                            // 0 is used.
                            if (t.getResInfo().size() > 1 && t.getResInfo().get(1) != null
                                    && !TextUtils.isEmpty(t.getResInfo().get(1).getVideoUrl())) {
                                videourl = t.getResInfo().get(1).getVideoUrl();

                                downloadVideo(videourl, issd, lineRoad, skuId);

                            } else {
                                videourl = t.getResInfo().get(0).getVideoUrl();
                                downloadVideo(videourl, issd, lineRoad, skuId);

                            }
                        } else {
                            if (!isCutLine) {
                                isCutLine = true;
                                getVideoDownloadUrl(issd, courseId, lectureId, lineRoad == 1 ? 2 : 1, videoType, skuId);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    private void downloadVideo(String videourl, boolean issd, int lineRoad, int skuId) {
        Map<String, String> values = new HashMap<>();
        values.put("videoId", String.valueOf(lectureId));
        values.put("skuId", String.valueOf(skuId));
        values.put("line", String.valueOf(lineRoad));
        MobclickAgent.onEvent(mContext, "video_down_add", values);

        boolean isSavedSD = issd == true ? true : false;
        // The file is named after the lecture id inside the course folder that SSXPathUtils
        // returns for the SD flag, so a lecture with id 57 is saved as .../57.mp4, and adding the
        // same lecture again targets the same file.
        String downloadpath = SSXPathUtils.getVideoPath(mContext, courseId, isSavedSD) + "/" + lectureId + ".mp4";
        // Runs before isExist, so it runs even when the task turns out to exist already.
        SSXPathUtils.createPath(downloadpath);
        com.tencent.mars.xlog.Log.e("Pop_download", "getLeDownloadUrl downloadpath :" + downloadpath + " videourl：" + videourl + " sku：" + userVideoInfo.getSkuId() + " userid：" + userVideoInfo.getUserId());

        VideoDownloadUtils downloadUtils = VideoDownloadUtils.getInstance();
        DownloadInfoBean downInfo = new DownloadInfoBean();
        downInfo.setDownloadUrl(videourl);
        downInfo.setVideoSize("0");
        downInfo.setFileName(fileName);
        downInfo.setFileSavePath(downloadpath);
        downInfo.setVideoId(String.valueOf(lectureId));
        downInfo.setAutoResume(true);
        downInfo.setAutoRename(false);
        downInfo.setSkuId(userVideoInfo.getSkuId());
        downInfo.setDiccodeId(-1);
        downInfo.setDiccodeName(courseName);
        downInfo.setPicpath(null);
        downInfo.setCourseId(courseId);
        // lineRoad here is the line that answered, which is the retry line when the first line
        // failed.
        downInfo.setCurrentNode(lineRoad);
        downInfo.setVideoType(videoType);
        // Only tags 1 and 2 are handled; any other value leaves the callback uncalled.
        int downloadtag = downloadUtils.isExist(downInfo);
        if (downloadtag == 1) {
            VideoDownloadUtils.addDownTaskInfo(downInfo);
            // Skips the insert when a row for this lecture already exists, so re-adding does not
            // create a duplicate.
            if (!downLoadVideoDao.findBoolean(Integer.valueOf(lectureId))) {
                DownLoadVideo down = new DownLoadVideo();
                down.setDuiaId(lectureId);
                down.setTitle(lectureName);
                down.setSkuId(userVideoInfo.getSkuId());
                down.setDiccodeId(-1);
                down.setDiccodeName(courseName);
                down.setChapterName(chapterName);
                down.setCourseId(courseId);
                down.setUserId(userVideoInfo.getUserId());
                down.setIsSavedSD(isSavedSD);
                down.setFilePath(downloadpath);
                down.setDownloadState("false");
                down.setVideoType(videoType);
                // Both id and DuiaId take lectureId, the same key that findBoolean and
                // findVideoDownFinish look up.
                down.setId(lectureId);
                downLoadVideoDao.add(down);
            }
            TongJiApi.trackVideoDownloadAdd(userVideoInfo.getUserId(), String.valueOf(lectureId), courseName, userVideoInfo.getSkuId(), 0);
            Map<String, String> value = new HashMap();
            value.put("video_down_num_all", "全部用户");
            value.put("video_down_num_user", userVideoInfo.isVipUser() ? "vip" : "非vip");
            value.put("video_down_num_sku", String.valueOf(userVideoInfo.getSkuId()));
            MobclickAgent.onEvent(mContext, "video_down_num", value);
            // Code 1 carries the file path; codes 2 and 3 pass null.
            callback.addVideoDownload(1, downloadpath);
        } else if (downloadtag == 2) {
            // An existing task is reported as 2 when the DAO says it finished and as 3 otherwise.
            if (downLoadVideoDao.findVideoDownFinish(Integer.valueOf(lectureId))) {
                callback.addVideoDownload(2, null);
            } else {
                callback.addVideoDownload(3, null);
            }
        }
    }
}
