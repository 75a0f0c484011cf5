/*
 * Acts as a singleton facade that forwards video-module calls to VideoUtils (setup, login,
 * caching, starting playback) and to UploadServiceManager (watch-history upload, download and
 * queries). Static callback fields hold the listeners that the register methods store. The
 * onTongjiV1Listener, onCompleted and onError methods later forward to those listeners, so a
 * listener only hears results that arrive after it was stored. Query methods copy the module's own
 * UploadBean and Lecture objects into the shared middle-layer beans. They return null when the
 * source is null or empty or when copying throws. The nested VideoBuildConfig writes environment,
 * app type, channel and share data into static constants and preferences, then saves a
 * UserVideoInfo record.
 */
package com.evdanix.video.utils;

import android.text.TextUtils;
import android.util.Log;

import unnamed.ConfigFacade;
import unnamed.UserInfoHelper;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import unnamed.VideoTongjiCallback;
import unnamed.VideoTransferCallback;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

public class VideoHelper implements VideoTransferHelper {
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static VideoHelper mInstance;
    /**
     * Statistics listener set by setClassVideoTongjiCallback. Because it is static, each
     * registration replaces the previous one for every caller.
     */
    private static VideoTongjiCallback videoTjcallback;
    /**
     * Upload and download listeners are replaced by each uploadVideoHistory or
     * downloadVideoHistory call that takes a callback. The overloads without a callback leave them
     * unchanged.
     */
    private static VideoTransferCallback videoUploadCallback;
    private static VideoTransferCallback videoDownloadCallback;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static VideoHelper getInstance(){
        if (mInstance==null){
            synchronized (VideoHelper.class){
                if (mInstance==null){
                    mInstance=new VideoHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(int appUrlType, boolean isVipXn, String shareUrl, String broadCastAction, boolean isLoginOfDownload) {
        // VideoBuildConfig keeps no fields of its own. All of its effects land in VideoConstans,
        // VideoUtils, preferences and the stored user, so a fresh object per call is enough.
        VideoBuildConfig videoBuildConfig = new VideoBuildConfig();
        videoBuildConfig.build(appUrlType, isVipXn, shareUrl, broadCastAction, isLoginOfDownload);
    }

    /**
     * 初始化api地址
     */
    @Override
    public void initApiUrl(String videoApiEnvironment, String videoApiTag, String videoUrl, String imgUrl) {
        VideoUtils.getInstence().initVideoApiUrl(videoApiEnvironment, videoApiTag, videoUrl, imgUrl);
    }

    /**
     * 登录
     *
     * @param isLoginOfDownload 已登录情况下,是否包含下载业务的登录
     */
    @Override
    public void login(boolean isLoginOfDownload) {
        VideoUtils.getInstence().loginVideo(isLoginOfDownload);
    }

    /**
     * 退出登录
     */
    @Override
    public void quitLogin() {
        VideoUtils.getInstence().quietLogin();
    }

    /**
     * 设置是否自动缓存
     */
    @Override
    public void setAllowCacheAuto(boolean allowCacheVoluntary) {
        VideoUtils.getInstence().allowCacheVoluntary(allowCacheVoluntary);
    }

    /**
     * 是否允许2,3,4G下载视频
     */
    @Override
    public void setAllow234GCache(boolean is234g) {
        VideoUtils.getInstence().set234gCache(is234g);
    }

    /**
     * 开始或暂停视频缓存
     */
    @Override
    public void videoCacheStartOrPause() {
        VideoUtils.getInstence().isCacheSelf();
    }

    @Override
    public void setClassVideoTongjiCallback(int skuId, VideoTongjiCallback videoTjcallback) {
        // The listener is stored before VideoUtils is told the skuId, so statistics events raised
        // after this call reach it through onTongjiV1Listener.
        VideoHelper.videoTjcallback = videoTjcallback;
        VideoUtils.getInstence().setClassVideoTongjiCallback(skuId);
    }

    @Override
    public boolean updateVideoSqlData() {
        return VideoUtils.getInstence().updateVideoSqlData();
    }

    @Override
    public void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType) {
        // The classId argument goes into the course-id slot of UserVideoInfo, while courseId is
        // passed separately to startPlayVideo. cacheType is stored as the web view type.
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setShowChapterName(showChapterName);
        userInfo.setIsAllowDownload(isAllowDownload);
        userInfo.setIsVipCourse(isVip);
        userInfo.setCourseId(classId);
        userInfo.setSkuId(skuId);
        userInfo.setWebViewType(cacheType);
        // The user id from UserInfoHelper is a long and is narrowed to int with a cast, so it must
        // fit in the int range to be kept as is.
        userInfo.setUserId((int)UserInfoHelper.getUserId());
        VideoUtils.getInstence().startPlayVideo(userInfo, courseId);
    }

    @Override
    public void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType, String activityTitle) {
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setShowChapterName(showChapterName);
        userInfo.setIsAllowDownload(isAllowDownload);
        userInfo.setIsVipCourse(isVip);
        userInfo.setCourseId(classId);
        userInfo.setSkuId(skuId);
        userInfo.setUserId((int) UserInfoHelper.getUserId());
        userInfo.setWebViewType(cacheType);
        VideoUtils.getInstence().startPlayVideo(userInfo, courseId, activityTitle);
    }

    @Override
    public void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType, String pushTitle, boolean isVip_AD, boolean isManthlyVip) {
        // Same fields as the simpler overload, plus the ad-VIP and monthly flags. pushTitle is
        // passed on as the title for the play screen.
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setShowChapterName(showChapterName);
        userInfo.setIsAllowDownload(isAllowDownload);
        userInfo.setIsVipCourse(isVip);
        userInfo.setCourseId(classId);
        userInfo.setSkuId(skuId);
        userInfo.setUserId((int) UserInfoHelper.getUserId());
        userInfo.setWebViewType(cacheType);
        userInfo.setIsAdVipState(isVip_AD);
        userInfo.setIsAdVideoBook(isManthlyVip);
        VideoUtils.getInstence().startPlayVideo(userInfo, courseId, pushTitle);
    }

    @Override
    public void gotoVideoPlay(boolean showChapterName, boolean isAllowDownload, int isVipCourse, int indexCount, int courseId, int skuId, int skuType, boolean isVip, boolean isManthlyVip) {
        // In this overload indexCount fills the course-id slot and skuType fills the web view
        // type. The isVip boolean sets the ad-VIP state, while isVipCourse sets the VIP-course
        // flag.
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setShowChapterName(showChapterName);
        userInfo.setIsAllowDownload(isAllowDownload);
        userInfo.setIsVipCourse(isVipCourse);
        userInfo.setCourseId(indexCount);
        userInfo.setUserId((int) UserInfoHelper.getUserId());
        userInfo.setSkuId(skuId);
        userInfo.setWebViewType(skuType);
        userInfo.setIsAdVipState(isVip);
        userInfo.setIsAdVideoBook(isManthlyVip);
        VideoUtils.getInstence().startPlayVideo(userInfo, courseId);
    }

    @Override
    public void gotoVideoCache(boolean showChapterName, boolean isAllowDownload, int isVip, int classId, int courseId, int skuId, int cacheType) {
        UserVideoInfo userInfo = new UserVideoInfo();
        userInfo.setShowChapterName(showChapterName);
        userInfo.setIsAllowDownload(isAllowDownload);
        userInfo.setIsVipCourse(isVip);
        userInfo.setCourseId(classId);
        userInfo.setSkuId(skuId);
        userInfo.setUserId((int)UserInfoHelper.getUserId());
        userInfo.setWebViewType(cacheType);
        // Builds the same user info as gotoVideoPlay but opens the cache screen instead of
        // starting playback.
        VideoUtils.getInstence().goToCacheActivity(userInfo);
    }

    @Override
    public void onTongjiV1Listener(int courseId, int lectureId, long vid, long videoTime, int appType, boolean isReport) {
        // With no listener registered, the event is dropped without error.
        if(videoTjcallback !=null){
            videoTjcallback.onTongjiV1Listener(courseId, lectureId, vid, videoTime, appType, isReport);
        }
    }

    @Override
    public int getVideposition(String videoId, String chapterName) {
        return VideoUtils.getInstence().getVideposition(videoId, chapterName);
    }

    public boolean isAlreadyFocusOn() {
        return VideoUtils.getInstence().isAlreadyFocusOnLp();
    }

    @Override
    public void setFocusOnLearningPlanner(boolean isAllreadyFocusOn) {
        VideoUtils.getInstence().setAlreadyFocusOnLp(isAllreadyFocusOn);
    }

    @Override
    public void onCompletedUpload(boolean isReport) {
        // Upload results go only to the most recently registered upload listener, if any.
        if(videoUploadCallback !=null){
            videoUploadCallback.onCompleted(isReport);
        }
    }

    @Override
    public void onErrorUpload(Throwable throwable) {
        if(videoUploadCallback !=null){
            videoUploadCallback.onError(throwable);
        }
    }

    @Override
    public void onCompletedDownload(boolean isReport) {
        // Download results go to the download listener, which is kept apart from the upload one.
        if(videoDownloadCallback !=null){
            videoDownloadCallback.onCompleted(isReport);
        }
    }

    @Override
    public void onErrorDownload(Throwable throwable) {
        if(videoDownloadCallback !=null){
            videoDownloadCallback.onError(throwable);
        }
    }

    /**
     * 上传服务
     */
    @Override
    public void uploadVideoHistory(int skuId, VideoTransferCallback videoUploadCallback1) {
        // The listener is stored before the upload starts, so a completion or error reported
        // through onCompletedUpload or onErrorUpload finds it.
        videoUploadCallback =videoUploadCallback1;
        UploadServiceManager.getUploadManager(ApplicationsHelper.context()).uploadVideoHistory(skuId);
    }

    @Override
    public void uploadVideoHistory(int isAdVip) {
        UploadServiceManager.getUploadManager(ApplicationsHelper.context()).uploadVideoHistory(isAdVip);
    }

    /**
     * 下载服务
     */
    @Override
    public void downloadVideoHistory(int skuId, Map<?,Integer> listdata, VideoTransferCallback videoDownloadCallback1) {
        // Stored before the download starts, for the same reason as the upload listener.
        videoDownloadCallback=videoDownloadCallback1;
        UploadServiceManager.getUploadManager(ApplicationsHelper.context()).downloadVideoHistory(skuId, listdata);
    }

    @Override
    public void downloadVideoHistory(int skuId, Map<?,Integer>listdata) {
    }

    // ############################### 通过id获取当前正在播放的视频数据 #################################
    @Override
    public String getLastVideoInfobyCoureseId(int skuId, int appType) {
        // The application context is used twice: once to get the manager and once as an argument
        // to the query itself.
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getLastVideoInfobyCoureseId(ApplicationsHelper.context(), skuId, appType);
    }

    /**
     * 通过skuId获取当前视频的记录
     */
    @Override
    public String getLastVideoInfobyCoureseId(int skuId) {
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getLastVideoInfobyCoureseId(ApplicationsHelper.context(), skuId);
    }

    @Override
    public UploadBean getLastVideobyCoureseId(int skuId) {
        // The manager returns the module's own UploadBean (fully qualified here). It is copied
        // field by field into the middle-layer UploadBean that this method returns.
        com.evdanix.video.bean.UploadBean uploadBean =UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getLastVideobyCoureseId(ApplicationsHelper.context(), skuId);
        if (uploadBean != null) {
            UploadBean entity = new UploadBean();
            try {
                entity.setChapterOrder(uploadBean.getChapterOrder());
                entity.setLectureOrder(uploadBean.getLectureOrder());
                entity.setSkuId(uploadBean.getSkuId());
                entity.setAppType(uploadBean.getAppType());

                // TextUtils.isEmpty is true for both null and "", so a missing chapter name
                // becomes "" rather than null. Watch date, video length and time progress are
                // treated the same way below.
                if (!TextUtils.isEmpty(uploadBean.getChapterName())) {
                    entity.setChapterName(uploadBean.getChapterName());
                } else {
                    entity.setChapterName("");
                }
                entity.setCourseId(uploadBean.getCourseId());
                entity.setIsFinish(uploadBean.getIsFinish());
                // Lecture name and title are copied as they are and may be null, unlike the four
                // string fields that get the "" fallback.
                entity.setLectureName(uploadBean.getLectureName());
                if (!TextUtils.isEmpty(uploadBean.getWatchDate())) {
                    entity.setWatchDate(uploadBean.getWatchDate());
                } else {
                    entity.setWatchDate("");
                }
                if (!TextUtils.isEmpty(uploadBean.getVideoLength())) {
                    entity.setVideoLength(uploadBean.getVideoLength());
                } else {
                    entity.setVideoLength("");
                }
                entity.setUpdateTime(uploadBean.getUpdateTime());
                entity.setTitle(uploadBean.getTitle());
                if (!TextUtils.isEmpty(uploadBean.getTimeProgress())) {
                    entity.setTimeProgress(uploadBean.getTimeProgress());
                } else {
                    entity.setTimeProgress("");
                }
                entity.setProgress(uploadBean.getProgress());
                entity.setLectureId(uploadBean.getLectureId());
                return entity;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<UploadBean> getVideoWatchInfo(int skuId, int courseId) {
        List<com.evdanix.video.bean.UploadBean> list =UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getVideoWatchInfo(skuId, courseId);
        // A null or empty source list gives null, not an empty list, so callers must check for
        // null.
        if (list != null && list.size() > 0) {
            try {
                List<UploadBean> upList = new ArrayList<>();
                for (com.evdanix.video.bean.UploadBean item : list) {
                    UploadBean entity = new UploadBean();
                    entity.setChapterOrder(item.getChapterOrder());
                    entity.setLectureOrder(item.getLectureOrder());
                    entity.setSkuId(item.getSkuId());
                    entity.setAppType(item.getAppType());
                    if (!TextUtils.isEmpty(item.getChapterName())) {
                        entity.setChapterName(item.getChapterName());
                    } else {
                        entity.setChapterName("");
                    }
                    entity.setCourseId(item.getCourseId());
                    entity.setIsFinish(item.getIsFinish());
                    entity.setLectureName(item.getLectureName());
                    if (!TextUtils.isEmpty(item.getWatchDate())) {
                        entity.setWatchDate(item.getWatchDate());
                    } else {
                        entity.setWatchDate("");
                    }
                    if (!TextUtils.isEmpty(item.getVideoLength())) {
                        entity.setVideoLength(item.getVideoLength());
                    } else {
                        entity.setVideoLength("");
                    }
                    entity.setUpdateTime(item.getUpdateTime());
                    entity.setTitle(item.getTitle());
                    if (!TextUtils.isEmpty(item.getTimeProgress())) {
                        entity.setTimeProgress(item.getTimeProgress());
                    } else {
                        entity.setTimeProgress("");
                    }
                    entity.setProgress(item.getProgress());
                    entity.setLectureId(item.getLectureId());
                    //过滤空白数据
                    if(!TextUtils.isEmpty(item.getChapterName())&&!TextUtils.isEmpty(item.getTitle())){
                        upList.add(entity);
                    }
                }
                return upList;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<UploadBean> getVideoWatchInfo(int skuId, int courseType, int courseId) {
        List<com.evdanix.video.bean.UploadBean> result=UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getVideoWatchInfo(skuId, courseType, courseId);

        // Same copying as the two-argument overload, but with no filtering: every source record,
        // blank or not, ends up in the result.
        if (result != null && result.size() > 0) {
            try {
                List<UploadBean> list = new ArrayList<>();
                for (com.evdanix.video.bean.UploadBean item : result) {
                    UploadBean entity = new UploadBean();
                    entity.setChapterOrder(item.getChapterOrder());
                    entity.setLectureOrder(item.getLectureOrder());
                    entity.setSkuId(item.getSkuId());
                    entity.setAppType(item.getAppType());
                    if (!TextUtils.isEmpty(item.getChapterName())) {
                        entity.setChapterName(item.getChapterName());
                    } else {
                        entity.setChapterName("");
                    }
                    entity.setCourseId(item.getCourseId());
                    entity.setIsFinish(item.getIsFinish());
                    entity.setLectureName(item.getLectureName());
                    if (!TextUtils.isEmpty(item.getWatchDate())) {
                        entity.setWatchDate(item.getWatchDate());
                    } else {
                        entity.setWatchDate("");
                    }
                    if (!TextUtils.isEmpty(item.getVideoLength())) {
                        entity.setVideoLength(item.getVideoLength());
                    } else {
                        entity.setVideoLength("");
                    }
                    entity.setUpdateTime(item.getUpdateTime());
                    entity.setTitle(item.getTitle());
                    if (!TextUtils.isEmpty(item.getTimeProgress())) {
                        entity.setTimeProgress(item.getTimeProgress());
                    } else {
                        entity.setTimeProgress("");
                    }
                    entity.setProgress(item.getProgress());
                    entity.setLectureId(item.getLectureId());
                    list.add(entity);
                }
                return list;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<VideoWatchHistory> getVideoWatchInfo(int skuId) {
        List<VideoWatchHistory> resultlist =UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getVideoWatchInfo(skuId);
        if (resultlist != null && resultlist.size() > 0) {
            try {
                // Copying is delegated to getVideoWatchList. An exception there returns null
                // without printing a stack trace.
                return getVideoWatchList(resultlist);
            } catch (Exception ex) {
                return null;
            }

        } else {
            return null;
        }
    }

    @Override
    public long getDayPlayVideotime() {
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getDayPlayVideotime(ApplicationsHelper.context());
    }

    @Override
    public int getTodayWatchVideo(long duration, int userId) {
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getTodayWatchVideo(duration, userId);
    }

    @Override
    public int getTodayWatchVideo(long userId) {
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getTodayWatchVideo(userId);
    }

    /**
     * 和getLastVideoInfobyCoureseId一样
     */
    @Override
    public String getLastVideoInfobyCourseId(int classId, int courseId) {
        // classId and courseId take the places that the other overloads fill with skuId and
        // appType in the manager's three-argument query.
        return UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getLastVideoInfobyCoureseId(ApplicationsHelper.context(), classId, courseId);

    }

    /**
     * 通过多个id查询视频观看记录
     */
    @Override
    public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> blueIds, int skuId) {
        List<VideoWatchHistory> resultlist =UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getVideoWatchInfo(blueIds, skuId);
        if (resultlist != null && resultlist.size() > 0) {
            try {
                // Same copying and null rules as getVideoWatchInfo(int), but here a failure is
                // printed before null is returned.
                return getVideoWatchList(resultlist);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Lecture getLastNewLecture(List<?> lectureList, int skuId) {
        // The internal Lecture is copied into the middle-layer Lecture. chapterId, courseId and
        // videoId are read as fields, and the rest through getters.
        com.evdanix.video.bean.Lecture entity = UploadServiceManager.getUploadManager(ApplicationsHelper.context()).getLastNewLecture(lectureList, skuId);
        if (entity != null) {
            try {
                Lecture lecture = new Lecture();
                lecture.setChapterId(entity.chapterId);
                lecture.setCourseId(entity.courseId);
                lecture.setVideoId(entity.videoId);
                lecture.setId(entity.getId());
                lecture.setLectureName(entity.getLectureName());
                lecture.setLectureOrder(entity.getLectureOrder());
                lecture.setProgress(entity.getProgress());
                lecture.setCcVideoId(entity.getCcVideoId());
                lecture.setUserId(entity.getUserId());
                lecture.setVideoSize(entity.getVideoSize());
                lecture.setVideoPosition(entity.getVideoPosition());
                lecture.setVideoLength(entity.getVideoLength());
                lecture.setType(entity.getType());
                lecture.setStudyNum(entity.getStudyNum());
                return lecture;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a new list of fresh copies in the source order, so the returned objects are not the
     * ones the manager returned. coverUrl and title are read as fields directly.
     */
    private static List<VideoWatchHistory> getVideoWatchList(List<VideoWatchHistory> resultlist) throws JSONException {
        List<VideoWatchHistory> videoList = new ArrayList<>();
        for (VideoWatchHistory item : resultlist) {
            VideoWatchHistory entity = new VideoWatchHistory();
            entity.setCoverUrl(item.coverUrl);
            entity.setTitle(item.title);
            entity.setChapterId(item.getChapterId());
            entity.setChapterName(item.getChapterName());
            entity.setChapterOrder(item.getChapterOrder());
            entity.setWatchTime(item.getWatchTime());
            entity.setLectureOrder(item.getLectureOrder());
            entity.setLectureName(item.getLectureName());
            entity.setLectureId(item.getLectureId());
            entity.setDuration(item.getDuration());
            entity.setCourseId(item.getCourseId());
            entity.setChartTitle(item.getChartTitle());
            videoList.add(entity);
        }
        return videoList;
    }

    /**
     * Each setter pushes one piece of app configuration into shared static or persisted state.
     * build runs them in a fixed order and then updates the stored user record.
     */
    public static class VideoBuildConfig {
        public void setAppUrlType(int environment) {
            // Static, so the value holds for the whole process until the next init.
            VideoConstans.appUrlType = environment;
        }

        public void setAppEnv() {
            // Maps the environment code from ConfigFacade to versionCode 1 or 2 for the two listed
            // values, and to 3 for any other value.
            if (ConfigFacade.getEnvironment() == 258546) {
                VideoConstans.versionCode = 1;

            } else if (ConfigFacade.getEnvironment() == 193010) {
                VideoConstans.versionCode = 2;
            } else {
                VideoConstans.versionCode = 3;
            }
            // The chosen code is logged, then handed to VideoUtils and to a new VideoConfig so
            // that both see the same value as VideoConstans.
            Log.e("VideoHelper","setAppEnv:"+VideoConstans.versionCode);
            VideoUtils.getInstence().setVersion(VideoConstans.versionCode);
            new VideoConfig().setVersion(VideoConstans.versionCode);
        }


        public void setAppType() {
            // The same app type from ConfigFacade is used both as the app type and as the book app
            // type.
            VideoUtils.getInstence().setAppType(ConfigFacade.getAppType());
            VideoUtils.getInstence().setBookAppType(ConfigFacade.getAppType());
        }

        public void setIsVip(boolean isVip) {
            VideoUtils.getInstence().setVipXn(isVip);
        }

        public void setShareUrl(String shareUrl) {
            // Persisted under the key "share_icon", so the value outlives the process.
            ShareUtil.saveStringData(ApplicationsHelper.context(), "share_icon", shareUrl);
        }

        @Deprecated
        public void setUrlConfigCallback(UrlConfigCallback urlConfigCallback) {
            // Runs the callback at once on the calling thread. The argument must be non-null.
            urlConfigCallback.callBack();
        }

        public void setChannel(){
            // A null or empty channel is stored as "debug" under the key "videoChannel".
            String channel = TextUtils.isEmpty(ConfigFacade.getChannel()) ? "debug" : ConfigFacade.getChannel();
            ShareUtil.saveStringData(ApplicationsHelper.context(), "videoChannel", channel);
        }

        public void build(int appUrlType, boolean isVip, String shareUrl, String broadCastAction, boolean isLoginOfDownload) {
            setAppUrlType(appUrlType);
            setAppEnv();
            setAppType();
            setChannel();
            setIsVip(isVip);
            setShareUrl(shareUrl);

            // Reuses the stored user if there is one, so its other fields are kept and only the
            // broadcast action and the download-login flag are overwritten. If there is none, a
            // new record with id 1 is created and then saved by setUser.
            UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
            if (user == null) {
                user = new UserVideoInfo();
                user.setId(1L);
            }
            user.setBroadCastAction(broadCastAction);
            user.setLoginOfDownload(isLoginOfDownload);
            UserVideoInfoDao.getInstence().setUser(ApplicationsHelper.context(), user);
        }
    }

    /**
     * 视频模块初始化地址
     */
    @Deprecated
    public interface UrlConfigCallback {
        /**
         * Run synchronously by VideoBuildConfig.setUrlConfigCallback.
         */
        void callBack();
    }
}
