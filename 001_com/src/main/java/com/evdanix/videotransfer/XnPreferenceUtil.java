/*
 * Declares the download calls the app makes into the older video module, with no behaviour of its
 * own. They add lectures to the download queue, list and count queued downloads, start, stop and
 * delete them, and list finished courses and videos. Others give storage figures, open the cache
 * pages and register the finish and delete callbacks. Most reads come in pairs: one for everything
 * and one narrowed by a course or subject id.
 */
package com.evdanix.videotransfer;

import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.videotransfer.entity.SDcardsize;
import java.util.List;
import unnamed.AddVideoDownloadCallback;
import unnamed.DownloadControlCallback;
import unnamed.DownloadDeleteCallback;
import unnamed.DownloadFinishCallback;

/**
 * The older video downloads' transfer interface (add, list, start, stop and delete downloads, storage figures),
 * which the older module's VideoDownHelper implements for the app.
 */
public interface XnPreferenceUtil {

    void initDB();

    /**
     * There are six overloads of addVideoDownloadList. Each comes with or without a leading
     * is_fromCC flag, and the later ones add ccVideoId and videoSaveUrl, with or without
     * lectureId, before the callback.
     */
    void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, AddVideoDownloadCallback addVideoDownload);

    void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, AddVideoDownloadCallback addVideoDownload);

    List<DownloadInfoBean> getDownloadingVideoList();

    List<DownloadInfoBean> getDownloadingVideoList(int courseId);

    int getDownloadingInfoCount();

    int getDownloadingInfoCount(int courseId);

    DownloadInfoBean getDownloadInfoByPosition(int position);

    void startAllDownloadingVideo(DownloadControlCallback control);

    void startAllDownloadingVideo(DownloadControlCallback control, int courseId);

    void stopOrStartDownloadInfoVideo(DownloadInfoBean downloadInfoBean, DownloadControlCallback control, int courseId);

    void stopAllDownloadingVideo();

    void stopAllDownloadingVideo(int courseId);

    void delDownloadingVideo(List<DownloadInfoBean> downloadInfoBeanList);

    List<DownLoadCourse> getCacheCourse();

    List<DownLoadCourse> getCacheCourse(int subjectId);

    /**
     * Takes courseId before subjectId, the reverse of the order addVideoDownloadList uses.
     */
    List<DownLoadVideo> getCacheVideo(int courseId, int subjectId);

    List<DownLoadVideo> getCacheVideo();

    List<DownLoadVideo> getCacheVideo(int courseId);

    void delDownloadedCourse(List<DownLoadCourse> downLoadCourseList);

    void delDownloadedVideo(List<DownLoadVideo> downLoadVideoList);

    SDcardsize getSDcardSize();

    void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, int lectureId, AddVideoDownloadCallback addVideoDownload);

    void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, int lectureId, AddVideoDownloadCallback addVideoDownload);

    void addVideoDownloadList(int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, AddVideoDownloadCallback addVideoDownload);

    void addVideoDownloadList(boolean is_fromCC, int subjectId, int courseId, int duiaCourseId, String lectureName, String threevideoId, String ccVideoId, String videoSaveUrl, AddVideoDownloadCallback addVideoDownload);

    /**
     * The only lookup keyed by lgId rather than by a course or subject id.
     */
    List<DownLoadCourse> getDownloadedCourseByLG(int lgId);

    void goToHasCacheActivity(int advanceId, int gradeId, int userId);

    void goToDownloadActivity();

    void setVideoDownloadFinishCallback(DownloadFinishCallback downloadOver);

    void setVideoDownloadingDelCallback(DownloadDeleteCallback downLoadImp);

    /**
     * Answers with an int, not a boolean; what each value means is up to the implementation.
     */
    int isDownloadInfoExist(DownloadInfoBean downloadInfoBean);
}
