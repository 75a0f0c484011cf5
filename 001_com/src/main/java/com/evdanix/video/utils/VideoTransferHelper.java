/*
 * Declares the calls the app makes into the older video module and carries no behaviour of its
 * own, so every result depends on the implementing class. The calls cover setup (init, API
 * addresses, login state), cache switches, the entry points that open the player or the cache
 * page, statistics and the upload and download callbacks, and reads of stored watch history.
 * Overloads of one name differ only in their parameters, so a change to a shared meaning must be
 * made in each overload of the implementation.
 */
package com.evdanix.video.utils;

import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;
import java.util.List;
import java.util.Map;
import unnamed.VideoTongjiCallback;
import unnamed.VideoTransferCallback;

/**
 * The older video module's transfer interface, which VideoHelper implements for the app (init, login, playing,
 * caching, statistics and watch history).
 */
public interface VideoTransferHelper {

    void init(int appUrlType, boolean isVipXn, String shareUrl, String broadCastAction, boolean isLoginOfDownload);

    void initApiUrl(String videoApiEnvironment, String videoApiTag, String videoUrl, String imgUrl);

    void login(boolean isLoginOfDownload);

    void quitLogin();

    void setAllowCacheAuto(boolean allowCacheVoluntary);

    void setAllow234GCache(boolean is234g);

    void videoCacheStartOrPause();

    void setClassVideoTongjiCallback(int skuId, VideoTongjiCallback videoTjcallback);

    boolean updateVideoSqlData();

    void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType);

    void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType, String activityTitle);

    void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType, String pushTitle, boolean isVip_AD, boolean isManthlyVip);

    /**
     * The three overloads above take isVip and classId; this one takes isVipCourse and indexCount
     * in their place. It also takes skuType where they take cacheType, and it adds two VIP flags
     * as booleans.
     */
    void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVipCourse, int indexCount, int courseId, int skuId, int skuType, boolean isVip, boolean isManthlyVip);

    void gotoVideoCache(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType);

    void onTongjiV1Listener(int courseId, int lectureId, long vid, long videoTime, int appType, boolean isReport);

    int getVideposition(String videoId, String chapterName);

    void setFocusOnLearningPlanner(boolean isAllreadyFocusOn);

    void onCompletedUpload(boolean isReport);

    void onErrorUpload(Throwable throwable);

    void onCompletedDownload(boolean isReport);

    void onErrorDownload(Throwable throwable);

    void uploadVideoHistory(int skuId, VideoTransferCallback videoUploadCallback1);

    /**
     * Takes a single int, with no sku id or callback, unlike the overload above.
     */
    void uploadVideoHistory(int isAdVip);

    void downloadVideoHistory(int skuId, Map<?,Integer> listdata, VideoTransferCallback videoDownloadCallback1);

    void downloadVideoHistory(int skuId, Map<?,Integer>listdata);

    String getLastVideoInfobyCoureseId(int skuId, int appType);

    /**
     * The name is spelled "Courese". getLastVideoInfobyCourseId below is a separate method that
     * takes classId and courseId, so check which spelling a caller needs.
     */
    String getLastVideoInfobyCoureseId(int skuId);

    UploadBean getLastVideobyCoureseId(int skuId);

    List<UploadBean> getVideoWatchInfo(int skuId, int courseId);

    List<UploadBean> getVideoWatchInfo(int skuId, int courseType, int courseId);

    /**
     * Returns VideoWatchHistory rows, while the two- and three-argument overloads above return
     * UploadBean rows.
     */
    List<VideoWatchHistory> getVideoWatchInfo(int skuId);

    long getDayPlayVideotime();

    int getTodayWatchVideo(long duration, int userId);

    /**
     * The single parameter here is a long user id, whereas the two-argument overload takes a
     * duration and then an int user id.
     */
    int getTodayWatchVideo(long userId);

    String getLastVideoInfobyCourseId(int classId, int courseId);

    List<VideoWatchHistory> getVideoWatchInfo(List<Integer> blueIds, int skuId);

    Lecture getLastNewLecture(List<?> lectureList, int skuId);
}
