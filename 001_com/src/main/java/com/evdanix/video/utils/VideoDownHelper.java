/*
 * Implements the XnPreferenceUtil contract by forwarding each call unchanged to shared singletons.
 * Download queue, cache and storage operations go to VideoStorageUtils.getInstance(), and the two
 * screen-navigation calls go to VideoUtils.getInstence(). The class has no fields, so all state
 * lives in those singletons and any number of instances behave the same. Arguments and return
 * values pass through as is, with no checks, caching or conversion added here.
 */
package com.evdanix.video.utils;

import com.evdanix.video.download.api.VideoStorageUtils;
import com.evdanix.videotransfer.XnPreferenceUtil;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.videotransfer.entity.SDcardsize;

import java.util.List;

import unnamed.AddVideoDownloadCallback;
import unnamed.DownloadControlCallback;
import unnamed.DownloadDeleteCallback;
import unnamed.DownloadFinishCallback;

public class VideoDownHelper implements XnPreferenceUtil {
    /**
     * Forwards database initialisation to the storage singleton.
     */
    @Override
    public void initDB() {
        VideoStorageUtils.getInstance().initDB();
    }

    /**
     * Short form without the is_fromCC flag; the flagged overload below passes the flag as an
     * extra first argument. The outcome reaches addVideoDownload rather than being returned.
     */
    @Override
    public void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(subjectId, courseId, duiaCourseId, lectureName, threevideoId, addVideoDownload);
    }

    @Override
    public void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(is_fromCC, subjectId, courseId, duiaCourseId, lectureName, threevideoId, addVideoDownload);
    }

    /**
     * Lists come back exactly as the storage singleton returns them; the courseId overload narrows
     * the query to one course.
     */
    @Override
    public List<DownloadInfoBean> getDownloadingVideoList() {
        return VideoStorageUtils.getInstance().getDownloadingVideoList();
    }

    @Override
    public List<DownloadInfoBean> getDownloadingVideoList(int courseId) {
        return VideoStorageUtils.getInstance().getDownloadingVideoList(courseId);
    }

    /**
     * Counts mirror the list methods: one for all in-progress items, one for a single courseId.
     */
    @Override
    public int getDownloadingInfoCount() {
        return VideoStorageUtils.getInstance().getDownloadingInfoCount();
    }

    @Override
    public int getDownloadingInfoCount(int courseId) {
        return VideoStorageUtils.getInstance().getDownloadingInfoCount(courseId);
    }

    /**
     * The position is passed straight through, so its valid range is whatever the storage
     * singleton accepts.
     */
    @Override
    public DownloadInfoBean getDownloadInfoByPosition(int position) {
        return VideoStorageUtils.getInstance().getDownloadInfoByPosition(position);
    }

    /**
     * Start and stop come in all-items and per-course pairs; the start variants report through the
     * DownloadControlCallback.
     */
    @Override
    public void startAllDownloadingVideo(DownloadControlCallback control) {
        VideoStorageUtils.getInstance().startAllDownloadingVideo(control);
    }

    @Override
    public void startAllDownloadingVideo(DownloadControlCallback control, int courseId) {
        VideoStorageUtils.getInstance().startAllDownloadingVideo(control, courseId);
    }

    /**
     * Toggles one item identified by the bean, with the callback and courseId forwarded alongside.
     */
    @Override
    public void stopOrStartDownloadInfoVideo(DownloadInfoBean downloadInfoBean, DownloadControlCallback control, int courseId) {
        VideoStorageUtils.getInstance().stopOrStartDownloadInfoVideo(downloadInfoBean, control, courseId);
    }

    @Override
    public void stopAllDownloadingVideo() {
        VideoStorageUtils.getInstance().stopAllDownloadingVideo();
    }

    @Override
    public void stopAllDownloadingVideo(int courseId) {
        VideoStorageUtils.getInstance().stopAllDownloadingVideo(courseId);
    }

    /**
     * Removes in-progress items given as beans; finished downloads are removed through
     * delDownloadedCourse and delDownloadedVideo instead.
     */
    @Override
    public void delDownloadingVideo(List<DownloadInfoBean> downloadInfoBeanList) {
        VideoStorageUtils.getInstance().delDownloadingVideo(downloadInfoBeanList);
    }

    /**
     * Cached courses, either all of them or filtered by subjectId.
     */
    @Override
    public List<DownLoadCourse> getCacheCourse() {
        return VideoStorageUtils.getInstance().getCacheCourse();
    }

    @Override
    public List<DownLoadCourse> getCacheCourse(int subjectId) {
        return VideoStorageUtils.getInstance().getCacheCourse(subjectId);
    }

    /**
     * Cached videos have three forms: all, by courseId, or by courseId plus subjectId, in that
     * argument order.
     */
    @Override
    public List<DownLoadVideo> getCacheVideo(int courseId, int subjectId) {
        return VideoStorageUtils.getInstance().getCacheVideo(courseId, subjectId);
    }

    @Override
    public List<DownLoadVideo> getCacheVideo() {
        return VideoStorageUtils.getInstance().getCacheVideo();
    }

    @Override
    public List<DownLoadVideo> getCacheVideo(int courseId) {
        return VideoStorageUtils.getInstance().getCacheVideo(courseId);
    }

    @Override
    public void delDownloadedCourse(List<DownLoadCourse> downLoadCourseList) {
        VideoStorageUtils.getInstance().delDownloadedCourse(downLoadCourseList);
    }

    @Override
    public void delDownloadedVideo(List<DownLoadVideo> downLoadVideoList) {
        VideoStorageUtils.getInstance().delDownloadedVideo(downLoadVideoList);
    }

    /**
     * Storage space figures come from the storage singleton as an SDcardsize object.
     */
    @Override
    public SDcardsize getSDcardSize() {
        return VideoStorageUtils.getInstance().getSDcardSize();
    }

    /**
     * The long forms of addVideoDownloadList also carry ccVideoId, a save URL and, in this pair, a
     * lectureId. Each is forwarded to the storage overload with the same parameter list.
     */
    @Override
    public void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, int lectureId, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(subjectId, courseId,duiaCourseId, lectureName, threevideoId, ccVideoId,videoSaveUrl,lectureId,  addVideoDownload);

    }

    @Override
    public void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, int lectureId, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(is_fromCC, subjectId, courseId,duiaCourseId, lectureName, threevideoId, ccVideoId,videoSaveUrl,lectureId,  addVideoDownload);

    }

    @Override
    public void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(subjectId, courseId,duiaCourseId, lectureName, threevideoId, ccVideoId,videoSaveUrl,  addVideoDownload);

    }

    @Override
    public void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, AddVideoDownloadCallback addVideoDownload) {
        VideoStorageUtils.getInstance().addVideoDownloadList(is_fromCC, subjectId, courseId,duiaCourseId, lectureName, threevideoId, ccVideoId,videoSaveUrl,  addVideoDownload);

    }

    /**
     * The interface's getDownloadedCourseByLG maps to getCacheCourseByLG on the storage side, the
     * only forward whose method name differs.
     */
    @Override
    public List<DownLoadCourse> getDownloadedCourseByLG(int lgId) {
        return VideoStorageUtils.getInstance().getCacheCourseByLG(lgId);
    }

    /**
     * Navigation calls go to VideoUtils rather than the storage singleton, with the ids passed
     * unchanged.
     */
    @Override
    public void goToHasCacheActivity(int advanceId, int gradeId, int userId) {
        VideoUtils.getInstence().goToHasCacheActivity(advanceId, gradeId, userId);
    }

    @Override
    public void goToDownloadActivity() {
        VideoUtils.getInstence().goToDownloadActivity();
    }

    /**
     * Registers the callback on the storage singleton, so it is held there and not by this object;
     * the delete callback below works the same way.
     */
    @Override
    public void setVideoDownloadFinishCallback(DownloadFinishCallback downloadOver) {
        VideoStorageUtils.getInstance().setVideoDownloadFinishCallback(downloadOver);
    }

    @Override
    public void setVideoDownloadingDelCallback(DownloadDeleteCallback downLoadImp) {
        VideoStorageUtils.getInstance().setVideoDownloadingDelCallback(downLoadImp);
    }

    /**
     * Returns the storage singleton's int result as is; its meaning is defined there.
     */
    @Override
    public int isDownloadInfoExist(DownloadInfoBean downloadInfoBean) {
        return VideoStorageUtils.getInstance().isDownloadInfoExist(downloadInfoBean);
    }
}
