/*
 * A process-wide access point for video download storage that forwards every call unchanged to one
 * IVideoStorage, built from the application context the first time getInstance is called. Its
 * methods cover several jobs: listing cached courses and videos, listing and counting unfinished
 * downloads, pausing and resuming them, deleting entries, adding new downloads and registering
 * finish and delete callbacks. Overloads mostly differ only in how many filter or descriptive
 * arguments they pass through. Results, null handling and empty-list behaviour all come from the
 * storage implementation, since this class adds no logic of its own.
 */
package com.evdanix.video.download.api;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.videotransfer.entity.SDcardsize;

import java.util.List;

import unnamed.AddVideoDownloadCallback;
import unnamed.DownloadControlCallback;
import unnamed.DownloadDeleteCallback;
import unnamed.DownloadFinishCallback;

public class VideoStorageUtils {
    /**
     * Stays null until the first getInstance call and is never cleared afterwards.
     */
    private static VideoStorageUtils instance = null;
    /**
     * Set once in the constructor; every public method forwards to this object.
     */
    private IVideoStorage iVideoStorage;

    private VideoStorageUtils() {
        // The context comes from ApplicationsHelper rather than from a caller, so getInstance
        // needs no arguments.
        iVideoStorage = new VideoStorage(ApplicationsHelper.context());
    }

    public static VideoStorageUtils getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new VideoStorageUtils();
        }
        return instance;

    }

    /**
     * 初始化数据库必须调用
     */
    public void initDB() {
        iVideoStorage.initDB();
    }

    //获取已缓存课程列表
    public List<DownLoadCourse> getCacheCourse() {
        // Passes 0, the value documented below as "no subject", so this gives the same result as
        // getCacheCourse(0).
        return iVideoStorage.getDownloadedCourse(0);
    }

    /**
     * @param subjectId 科目id 无所属科目传0
     * @return
     */
    public List<DownLoadCourse> getCacheCourse(int subjectId) {
        return iVideoStorage.getDownloadedCourse(subjectId);
    }

    //获取已缓存课程列表
    public List<DownLoadCourse> getCacheCourseByLG(int classType) {
        // Forwards classType to a separate storage query instead of a subject id.
        return iVideoStorage.getDownloadedCourseByLG(classType);
    }

    /**
     * The three getCacheVideo overloads filter by course and subject, by course only, or not at
     * all; subjecId is passed as the second argument.
     */
    public List<DownLoadVideo> getCacheVideo(int courseId, int subjecId) {
        return iVideoStorage.getDownloadedVideo(courseId, subjecId);
    }

    public List<DownLoadVideo> getCacheVideo(int courseId) {
        return iVideoStorage.getDownloadedVideo(courseId);
    }

    public List<DownLoadVideo> getCacheVideo() {
        return iVideoStorage.getDownloadedVideo();
    }

    public List<DownloadInfoBean> getDownloadingVideoList() {
        // Passes 0 like getCacheCourse(), so this matches getDownloadingVideoList(0).
        return iVideoStorage.getDownloadingVideoList(0);
    }

    /**
     * @param subjectId 科目id 无所属科目传0
     * @return
     */
    public List<DownloadInfoBean> getDownloadingVideoList(int subjectId) {
        return iVideoStorage.getDownloadingVideoList(subjectId);
    }

    public int getDownloadingInfoCount() {
        // Unlike the list overloads, this does not pass 0; it calls the storage's own no-argument
        // count.
        return iVideoStorage.getDownloadingInfoCount();
    }

    public int getDownloadingInfoCount(int subjectId) {
        return iVideoStorage.getDownloadingInfoCount(subjectId);
    }

    public DownloadInfoBean getDownloadInfoByPosition(int position) {
        // The meaning and range of position are decided by the storage implementation.
        return iVideoStorage.getDownloadInfoByPosition(position);
    }

    public void delDownloadingVideo(List<DownloadInfoBean> delDownloadList) {
        iVideoStorage.delDownloadingVideo(delDownloadList);
    }

    public void stopOrStartDownloadInfoVideo(DownloadInfoBean downloadInfoOperationBean,
                                             DownloadControlCallback callback,
                                             int subjectId) {
        // The callback is handed to the storage together with the bean, and subjectId scopes the
        // operation.
        iVideoStorage.stopOrStartDownloadInfoVideo(downloadInfoOperationBean, callback, subjectId);
    }

    public void stopAllDownloadingVideo() {
        iVideoStorage.stopAllDownloadingVideo();
    }

    public void stopAllDownloadingVideo(int subjectId) {
        iVideoStorage.stopAllDownloadingVideo(subjectId);
    }

    /**
     * Both start overloads take a control callback, but the stop overloads do not.
     */
    public void startAllDownloadingVideo(DownloadControlCallback callback) {
        iVideoStorage.startAllDownloadingVideo(callback);
    }

    public void startAllDownloadingVideo(DownloadControlCallback callback, int subjectId) {
        iVideoStorage.startAllDownloadingVideo(callback, subjectId);
    }

    public void delDownloadedVideo(List<DownLoadVideo> delDownloadVideoList) {
        iVideoStorage.delDownloadedVideo(delDownloadVideoList);
    }

    public void delDownloadedCourse(List<DownLoadCourse> delDownloadCourseList) {
        iVideoStorage.delDownloadedCourse(delDownloadCourseList);
    }

    public SDcardsize getSDcardSize() {
        return iVideoStorage.getSDcardSize();
    }

    /**
     * The six addVideoDownloadList overloads share fillType, subjectId, courseId, name and url.
     * Some add cName and videoNum, some add showType as well, and each form also exists with a
     * leading addAllDownload flag. All arguments pass through unchanged, with the callback last.
     */
    public void addVideoDownloadList(int fillType, int subjectId, int courseId, String name, String url, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(fillType, subjectId, courseId, name, url, addVideoDownloadCallbackk);
    }

    public void addVideoDownloadList(int fillType, int subjectId, int courseId, String name, String url, String cName, String videoNum, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(fillType, subjectId, courseId, name, url, cName, videoNum, addVideoDownloadCallbackk);
    }

    public void addVideoDownloadList(int fillType, int subjectId, int courseId, String name, String url, String cName, String videoNum, int showType, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(fillType, subjectId, courseId, name, url, cName, videoNum, showType, addVideoDownloadCallbackk);
    }

    public void addVideoDownloadList(boolean addAllDownload, int fillType, int subjectId, int courseId, String name, String url, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(addAllDownload, fillType, subjectId, courseId, name, url, addVideoDownloadCallbackk);
    }

    public void addVideoDownloadList(boolean addAllDownload, int fillType, int subjectId, int courseId, String name, String url, String cName, String videoNum, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(addAllDownload, fillType, subjectId, courseId, name, url, cName, videoNum, addVideoDownloadCallbackk);
    }

    public void addVideoDownloadList(boolean addAllDownload, int fillType, int subjectId, int courseId, String name, String url, String cName, String videoNum, int showType, AddVideoDownloadCallback addVideoDownloadCallbackk) {
        iVideoStorage.addVideoDownloadList(addAllDownload, fillType, subjectId, courseId, name, url, cName, videoNum, showType, addVideoDownloadCallbackk);
    }

    public void setVideoDownloadFinishCallback(DownloadFinishCallback callback) {
        // The storage keeps and invokes this callback, so what it receives is determined there.
        iVideoStorage.setVideoDownloadFinishCallback(callback);
    }

    public void setVideoDownloadingDelCallback(DownloadDeleteCallback callback) {
        iVideoStorage.setVideoDownloadingDelCallback(callback);
    }

    //视频库类型转换成转换器
    public List<DownloadInfoBean> videoTotrasnferList(List<com.evdanix.video.bean.DownloadInfoBean> videoDownloadingList) {
        // Each conversion helper returns whatever list the matching storage method builds.
        return iVideoStorage.videoTotrasnferList(videoDownloadingList);
    }

    //下载库类型转换成正价库
    public List<com.evdanix.video.bean.DownLoadVideo> transferToDownloadVideoList(List<DownLoadVideo> downloadedList) {
        return iVideoStorage.transferToDownloadVideoList(downloadedList);
    }

    //将正价库所需的转换成下载库所需的
    public List<DownLoadVideo> downloadVideoTotransferList(List<com.evdanix.video.bean.DownLoadVideo> downloadVideoList) {
        return iVideoStorage.downloadVideoToTransferList(downloadVideoList);
    }

    /**
     * Single-bean counterpart of videoTotrasnferList.
     */
    public DownloadInfoBean videoTotrasnferBean(com.evdanix.video.bean.DownloadInfoBean downloadInfo) {
        return iVideoStorage.videoTotrasnferBean(downloadInfo);
    }
    public int isDownloadInfoExist(DownloadInfoBean downloadInfoBean) {
        // The int is returned from the storage as-is, with no interpretation here.
        return iVideoStorage.isDownloadInfoExist(downloadInfoBean);
    }
}
