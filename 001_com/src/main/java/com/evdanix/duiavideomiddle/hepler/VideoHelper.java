/*
 * Singleton facade that serves the video transfer interface by forwarding each request to the
 * upload/record manager, the watch-record DAO, the player helper, preferences and online config,
 * and it returns the results to callers. Records read from the manager are copied field by field
 * into new beans, with some empty strings normalised to "". Screens are opened through app-scheme
 * deep links built from the package name and started from the application context. Upload,
 * download and statistics callbacks are stored in static fields by the registering methods and
 * read later by the onCompleted, onError and onTongji hooks, so a callback must be registered
 * before the matching hook fires. init sets up request domains, skinning and a background database
 * update, and it is meant to run before the other calls.
 */
package com.evdanix.duiavideomiddle.hepler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao;
import com.evdanix.duiavideomiddle.net.UrlManager;
import com.evdanix.duiavideomiddle.record.UploadServiceManager;
import com.evdanix.duiavideomiddle.utils.VideoDownUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.videotransfer.VideoTransferInterFace;
import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.json.JSONException;

import unnamed.VideoPlayerHelper;
import unnamed.TimeFormatUtils;
import unnamed.VideoLockChangedEvent;
import unnamed.SkinManager;
import com.evdanix.library.duia_utils.SharePreUtil;
import unnamed.CommonUtils2;
import unnamed.LockState;
import unnamed.LayoutSkinInflater;
import unnamed.VideoDbUpdater;
import unnamed.WidgetSkinInflater;
import unnamed.ViewSkinInflater;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;
import unnamed.CardSkinInflater;
import unnamed.VideoWatchTracker;
import unnamed.UserInfoHelper;

/**
 * Stateless apart from the three static callback fields at the bottom; every method resolves the
 * application context through AppContextHolder5 on each call instead of holding one.
 */
public class VideoHelper implements VideoTransferInterFace {
    /**
     * Created lazily by getInstance and never reset, so one instance serves the whole process.
     */
    private static VideoHelper mInstance;


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static VideoHelper getInstance() {
        if (mInstance == null) {
            synchronized (VideoHelper.class) {
                if (mInstance == null) {
                    mInstance = new VideoHelper();
                }
            }
        }
        return mInstance;
    }


    @Override
    public String turnSecondsToTimestr(long seconds) {
        return TimeFormatUtils.turnSecondsToTimestr(seconds);
    }


    /**
     * The lock flag is applied before the launch so that LockState, and any VideoLockChangedEvent
     * subscribers, see the new value before the player screen starts.
     */
    @Override
    public void gotoVideoPlay(VideoCustomController videoCustomController, boolean isRefreshVideoCache) {
        setVideoHasLock(isRefreshVideoCache);
        gotoVideoPlay(videoCustomController);


    }


    /**
     * Picks the deep link from the play type, so getPlayType() == -1 opens
     * "<package>://play_video" and any other value, for example 0, opens
     * "<package>://play_land_video"; the controller travels in the "videoData" extra.
     */
    @Override
    public void gotoVideoPlay(VideoCustomController videoCustomController) {
        if (videoCustomController != null) {
            Intent intent;
            if (videoCustomController.getPlayType() == -1) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContextHolder5.context().getPackageName() + "://play_video"));

            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContextHolder5.context().getPackageName() + "://play_land_video"));
            }
            intent.putExtra("videoData", videoCustomController);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity is registered for the scheme, the method logs and returns instead of
            // calling startActivity, which would otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(AppContextHolder5.context().getPackageManager()) == null) {
                Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
                return;
            }
            AppContextHolder5.context().startActivity(intent);
        } else {
            // A null controller opens nothing, and the caller gets no signal beyond this log line.
            Log.e("LG", "跳转视频失败，没有播放参数");
        }
    }


    public void gotoVideoPlay(boolean videoLand, boolean fullSource, int lectureId, int sixVideoId, int videoId, int currentPosition, int sku) {

    }

    /**
     * Acts only on a real change. Calling it twice with the same value writes nothing and posts no
     * second event, so listeners see exactly one VideoLockChangedEvent per flip.
     */
    @Override
    public void setVideoHasLock(boolean refreshVideoCache) {
        if (refreshVideoCache != LockState.instance.getHasLock()) {
            LockState.instance.setHasLock(refreshVideoCache);

            EventBusHelper.post(new VideoLockChangedEvent());
        }
    }


    /**
     * Asks the upload manager for the newest lecture among the given items and returns a new
     * Lecture copied from it. It returns null when the manager finds none or when any copy step
     * throws, so callers must handle null either way.
     */
    @Override
    public Lecture getLastNewLecture(List<?> t) {
        Lecture videoCustomController = null;
        com.evdanix.duiavideomiddle.bean.Lecture cs = UploadServiceManager.getUploadManager(AppContextHolder5.context()).getLastNewLecture(t);
        if (cs != null) {
            try {
                videoCustomController = new Lecture();
                videoCustomController.setChapterId(cs.chapterId);
                videoCustomController.setCourseId(cs.courseId);
                videoCustomController.setVideoId(cs.videoId);
                videoCustomController.setId(cs.getId());
                videoCustomController.setLectureName(cs.getLectureName());
                videoCustomController.setLectureOrder(cs.getLectureOrder());
                videoCustomController.setProgress(cs.getProgress());
                videoCustomController.setCcVideoId(cs.getCcVideoId());
                videoCustomController.setUserId(cs.getUserId());
                videoCustomController.setVideoSize(cs.getVideoSize());
                videoCustomController.setVideoPosition(cs.getVideoPosition());
                videoCustomController.setVideoLength(cs.getVideoLength());
                videoCustomController.setType(cs.getType());
                videoCustomController.setStudyNum(cs.getStudyNum());
            } catch (Exception e) {
                e.printStackTrace();
                videoCustomController = null;
            }
        }
        return videoCustomController;
    }

    /**
     * Must run before any network call that relies on the named domains, because requests tagged
     * with DuiaBang, KeTang, videoAd, KuaiJiShi or Ai are redirected to the URLs registered here.
     */
    @Override
    public void init() {

        RetrofitUrlManager.getInstance().putDomain("DuiaBang", UrlManager.INSTANCE.getBangUrl());
        RetrofitUrlManager.getInstance().putDomain("KeTang", UrlManager.INSTANCE.getKeTangUrl());
        RetrofitUrlManager.getInstance().putDomain("videoAd", UrlManager.INSTANCE.getVideoAdUrl());
        RetrofitUrlManager.getInstance().putDomain("KuaiJiShi", UrlManager.INSTANCE.getKuaiJiShiUrl());
        RetrofitUrlManager.getInstance().putDomain("Ai", UrlManager.INSTANCE.getAiUrl());
        // Requests that carry no domain name fall back to the KeTang base URL.
        RetrofitUrlManager.getInstance().setGlobalDomain(UrlManager.INSTANCE.getKeTangUrl());

        //全局切换肤色
        SkinManager.withoutActivity(AppContextHolder5.context())
                .addInflater(new ViewSkinInflater())
                .addInflater(new WidgetSkinInflater())
                .addInflater(new LayoutSkinInflater())
                .addInflater(new CardSkinInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();

        // The database update and the course file-size scan run off the calling thread in this
        // order, so the size scan starts only after the update returns; init itself returns
        // without waiting for either.
        new Thread() {
            @Override
            public void run() {
                super.run();
                VideoDbUpdater.updataVideoDB();
                VideoDownUtils.INSTANCE.getCourseFileSize();
            }
        }.start();
    }

    /**
     * Leaves videoDownloadCallback untouched, so a callback registered by an earlier call still
     * receives the completion or error of this download.
     */
    @Override
    public void downloadVideoHistory(Map<?, Integer> map) {
        UploadServiceManager.getUploadManager(AppContextHolder5.context()).downloadVideoHistory(map);
    }

    @Override
    public void downloadVideoHistory(Map<?, Integer> map, UploadCallback uploadCallback) {
        // Stored before the download starts so that onCompletedDownload or onErrorDownload, when
        // reached, finds this callback; it replaces any earlier one.
        videoDownloadCallback = uploadCallback;
        UploadServiceManager.getUploadManager(AppContextHolder5.context()).downloadVideoHistory(map);
    }

    /**
     * Like the download variant without a callback, this keeps whatever videoUploadCallback was
     * registered before.
     */
    @Override
    public void uploadVideoHistory() {
        UploadServiceManager.getUploadManager(AppContextHolder5.context()).uploadVideoHistory();
    }


    @Override
    public void uploadVideoHistory(int i, UploadCallback uploadCallback) {

    }

    public void uploadVideoHistory(UploadCallback uploadCallback) {
        // Set before the upload begins so that the onCompletedUpload and onErrorUpload hooks
        // forward to this callback; the previous one is dropped.
        videoUploadCallback = uploadCallback;
        UploadServiceManager.getUploadManager(AppContextHolder5.context()).uploadVideoHistory();
    }

    public boolean updateVideoSqlData() {
        return false;
    }

    @Override
    public int getUserWatchVideoNum() {

        return UploadBeanOprDao.getInstance().findByUserIdCount(AppContextHolder5.context());
    }

    /**
     * Uses the manager's overload without a user id, whereas getLastVideoInfobyCourseId below
     * passes the signed-in user's id.
     */
    @Override
    public String getLastVideoInfobyCoureseId(int courseId) {
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getLastVideoInfobyCoureseId(AppContextHolder5.context(), courseId);
    }

    @Override
    public String getLastVideoInfobyCourseId(int courseId) {
        // The user id from UserInfoHelper is a long and is narrowed to int to match the manager's
        // signature.
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getLastVideoInfobyCoureseId(AppContextHolder5.context(), courseId, (int) UserInfoHelper.getUserId());
    }

    /**
     * Same lookup with the caller choosing the user id instead of the signed-in user.
     */
    public String getLastVideoInfobyCoureseId(int courseId, int userid) {
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getLastVideoInfobyCoureseId(AppContextHolder5.context(), courseId, userid);
    }


    @Override
    public long getDayPlayVideotime() {
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getDayPlayVideotime(AppContextHolder5.context());
    }

    @Override
    public int getTodayWatchVideo(long time, int playState) {
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getTodayWatchVideo(time, playState);

    }

    @Override
    public int getTodayWatchVideo(long time) {
        return UploadServiceManager.getUploadManager(AppContextHolder5.context()).getTodayWatchVideo(time);
    }

    @Override
    public void setWifiRemindOnOff(boolean onOff) {
        // Saved under the preference key "WifiRemind", which getWifiRemindOnOff reads back.
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "WifiRemind", onOff);
    }

    @Override
    public boolean getWifiRemindOnOff() {
        // Defaults to true, so the reminder counts as on until setWifiRemindOnOff(false) has been
        // saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "WifiRemind", true);
    }

    /**
     * Reads "videoLine" from online config. When CommonUtils2.checkString accepts the string it is
     * parsed, so "2" gives 2; otherwise the line defaults to 1.
     */
    @Override
    public int getVideoLine() {
        String videoLine = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "videoLine");
        if (CommonUtils2.checkString(videoLine)) {
            return Integer.parseInt(videoLine);
        }
        return 1;

    }

    /**
     * Copies the manager's last record for the course into a new UploadBean. chapterName,
     * watchDate, videoLength and timeProgress become "" when empty or null, and the other fields
     * are copied as they are. It returns null when there is no record or any copy step throws.
     */
    @Override
    public UploadBean getLastVideoBeanbyCoureseId(int courseId) {
        com.evdanix.duiavideomiddle.bean.UploadBean cs = UploadServiceManager.getUploadManager(AppContextHolder5.context()).getLastVideobyCoureseId(AppContextHolder5.context(), courseId);
        UploadBean uploadBean = null;
        if (cs != null) {
            try {
                uploadBean = new UploadBean();
                uploadBean.setChapterOrder(cs.getChapterOrder());
                uploadBean.setLectureOrder(cs.getLectureOrder());
                uploadBean.setSkuId(cs.getSkuId());
                uploadBean.setAppType(cs.getAppType());
                uploadBean.setChapterName(TextUtils.isEmpty(cs.getChapterName()) ? "" : cs.getChapterName());
                uploadBean.setCourseId(cs.getCourseId());
                uploadBean.setIsFinish(cs.getIsFinish());
                uploadBean.setLectureName(cs.getLectureName());
                uploadBean.setWatchDate(TextUtils.isEmpty(cs.getWatchDate()) ? "" : cs.getWatchDate());
                uploadBean.setVideoLength(TextUtils.isEmpty(cs.getVideoLength()) ? "" : cs.getVideoLength());
                uploadBean.setUpdateTime(cs.getUpdateTime());
                uploadBean.setTitle(cs.getTitle());
                // The condition is inverted compared with the lines above, but the result is the
                // same: an empty or null progress string becomes "".
                uploadBean.setTimeProgress(!TextUtils.isEmpty(cs.getTimeProgress()) ? cs.getTimeProgress() : "");
                uploadBean.setProgress(cs.getProgress());
                uploadBean.setLectureId(cs.getLectureId());


            } catch (Exception e) {
                e.printStackTrace();
                uploadBean = null;
            }
        }
        return uploadBean;
    }

    /**
     * Pages through the signed-in user's records from startIndex, up to size entries. It returns
     * null, not an empty list, when the manager yields null or nothing. If any record fails to
     * copy, the whole page is discarded and null is returned.
     */
    @Override
    public List<UploadBean> getVideoWatchInfo(int startIndex, int size) {
        List<UploadBean> mNewList = null;
        List<com.evdanix.duiavideomiddle.bean.UploadBean> mList = com.evdanix.duiavideomiddle.record.UploadServiceManager.getUploadManager(
                AppContextHolder5.context()
        ).getVideoWatchInfo((int) UserInfoHelper.getUserId(), startIndex, size);
        if (mList != null) {
            if (mList != null && mList.size() > 0) {
                try {
                    mNewList = new ArrayList<>();
                    for (com.evdanix.duiavideomiddle.bean.UploadBean bean : mList) {
                        UploadBean newBean = new UploadBean();
                        newBean.setChapterOrder(bean.getChapterOrder());
                        newBean.setLectureOrder(bean.getLectureOrder());
                        newBean.setSkuId(bean.getSkuId());
                        newBean.setAppType(bean.getAppType());
                        newBean.setChapterName(TextUtils.isEmpty(bean.getChapterName()) ? "" : bean.getChapterName());
                        newBean.setCourseId(bean.getCourseId());
                        newBean.setIsFinish(bean.getIsFinish());
                        newBean.setLectureName(bean.getLectureName());
                        newBean.setWatchDate(TextUtils.isEmpty(bean.getWatchDate()) ? "" : (bean.getWatchDate()));
                        newBean.setVideoLength(TextUtils.isEmpty(bean.getVideoLength()) ? "" : (bean.getVideoLength()));
                        newBean.setUpdateTime(bean.getUpdateTime());
                        newBean.setTitle(bean.getTitle());
                        newBean.setTimeProgress(TextUtils.isEmpty(bean.getTimeProgress()) ? "" : bean.getTimeProgress());
                        newBean.setProgress(bean.getProgress());
                        newBean.setLectureId(bean.getLectureId());
                        mNewList.add(newBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mNewList = null;
                }
            }
        }
        return mNewList;
    }

    /**
     * Same copy as the paged variant, limited to size records, but records are filtered.
     */
    @Override
    public List<UploadBean> getVideoWatchInfoByUserId(int size) {
        List<UploadBean> mNewList = null;

        List<com.evdanix.duiavideomiddle.bean.UploadBean> mList = com.evdanix.duiavideomiddle.record.UploadServiceManager.getUploadManager(
                AppContextHolder5.context()
        ).getVideoWatchInfo((int) UserInfoHelper.getUserId(), size);
        if (mList != null) {
            if (mList != null && mList.size() > 0) {
                try {
                    mNewList = new ArrayList<>();
                    for (com.evdanix.duiavideomiddle.bean.UploadBean bean : mList) {
                        UploadBean newBean = new UploadBean();
                        newBean.setChapterOrder(bean.getChapterOrder());
                        newBean.setLectureOrder(bean.getLectureOrder());
                        newBean.setSkuId(bean.getSkuId());
                        newBean.setAppType(bean.getAppType());
                        newBean.setChapterName(TextUtils.isEmpty(bean.getChapterName()) ? "" : bean.getChapterName());
                        newBean.setCourseId(bean.getCourseId());
                        newBean.setIsFinish(bean.getIsFinish());
                        newBean.setLectureName(bean.getLectureName());
                        newBean.setWatchDate(TextUtils.isEmpty(bean.getWatchDate()) ? "" : (bean.getWatchDate()));
                        newBean.setVideoLength(TextUtils.isEmpty(bean.getVideoLength()) ? "" : (bean.getVideoLength()));
                        newBean.setUpdateTime(bean.getUpdateTime());
                        newBean.setTitle(bean.getTitle());
                        newBean.setTimeProgress(TextUtils.isEmpty(bean.getTimeProgress()) ? "" : bean.getTimeProgress());
                        newBean.setProgress(bean.getProgress());
                        newBean.setLectureId(bean.getLectureId());
                        // The filter tests the source bean before normalisation: a record whose
                        // chapter name or title is empty or null is dropped, even though its copy
                        // would have held "".
                        if (!TextUtils.isEmpty(bean.getChapterName()) && !TextUtils.isEmpty(bean.getTitle())) {
                            mNewList.add(newBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mNewList = null;
                }
            }
        }
        return mNewList;
    }

    /**
     * Identical in behaviour to getVideoWatchInfo(startIndex, size). It keeps every record, with
     * no filter on chapter name or title.
     */
    @Override
    public List<UploadBean> getVideoWatchInfoByUserId(int startIndex, int size) {
        List<UploadBean> mNewList = null;

        List<com.evdanix.duiavideomiddle.bean.UploadBean> mList = com.evdanix.duiavideomiddle.record.UploadServiceManager.getUploadManager(
                AppContextHolder5.context()
        ).getVideoWatchInfo((int) UserInfoHelper.getUserId(), startIndex, size);
        if (mList != null) {
            if (mList != null && mList.size() > 0) {
                try {
                    mNewList = new ArrayList<>();
                    for (com.evdanix.duiavideomiddle.bean.UploadBean bean : mList) {
                        UploadBean newBean = new UploadBean();
                        newBean.setChapterOrder(bean.getChapterOrder());
                        newBean.setLectureOrder(bean.getLectureOrder());
                        newBean.setSkuId(bean.getSkuId());
                        newBean.setAppType(bean.getAppType());
                        newBean.setChapterName(TextUtils.isEmpty(bean.getChapterName()) ? "" : bean.getChapterName());
                        newBean.setCourseId(bean.getCourseId());
                        newBean.setIsFinish(bean.getIsFinish());
                        newBean.setLectureName(bean.getLectureName());
                        newBean.setWatchDate(TextUtils.isEmpty(bean.getWatchDate()) ? "" : (bean.getWatchDate()));
                        newBean.setVideoLength(TextUtils.isEmpty(bean.getVideoLength()) ? "" : (bean.getVideoLength()));
                        newBean.setUpdateTime(bean.getUpdateTime());
                        newBean.setTitle(bean.getTitle());
                        newBean.setTimeProgress(TextUtils.isEmpty(bean.getTimeProgress()) ? "" : bean.getTimeProgress());
                        newBean.setProgress(bean.getProgress());
                        newBean.setLectureId(bean.getLectureId());
                        mNewList.add(newBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mNewList = null;
                }
            }
        }
        return mNewList;
    }

    /**
     * Loads the signed-in user's full history and copies it through getVideoWatchList. A copy
     * failure is swallowed without a stack trace and yields null, as does an empty or null result.
     */
    @Override
    public List<VideoWatchHistory> getVideoWatchInfoByUserId() {
        List<VideoWatchHistory> mNewList = null;

        List<com.evdanix.duiavideomiddle.bean.VideoWatchHistory> mList = com.evdanix.duiavideomiddle.record.UploadServiceManager.getUploadManager(
                AppContextHolder5.context()
        ).getVideoWatchInfo((int) UserInfoHelper.getUserId());
        if (mList != null) {
            if (mList != null && mList.size() > 0) {
                try {
                    mNewList = getVideoWatchList(mList);
                } catch (Exception e) {
                    mNewList = null;
                }
            }
        }
        return mNewList;
    }

    /**
     * Loads history for the given ids. On a copy failure the stack trace is printed and mNewList
     * stays null, because the assignment never completes.
     */
    @Override
    public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> uplods) {
        List<VideoWatchHistory> mNewList = null;

        List<com.evdanix.duiavideomiddle.bean.VideoWatchHistory> mList = com.evdanix.duiavideomiddle.record.UploadServiceManager.getUploadManager(
                AppContextHolder5.context()
        ).getVideoWatchInfo(uplods);
        if (mList != null) {
            if (mList != null && mList.size() > 0) {
                try {
                    mNewList = getVideoWatchList(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mNewList;
    }


    /**
     * Builds a fresh list with one copy per input record, in input order. An empty input gives an
     * empty list and the result is never null. The declared JSONException is why both callers wrap
     * this call in try/catch.
     */
    @NonNull
    private static List<VideoWatchHistory> getVideoWatchList(List<VideoWatchHistory> mList) throws JSONException {
        List<VideoWatchHistory> mNewList = new ArrayList<>();
        for (VideoWatchHistory bean : mList) {
            VideoWatchHistory newBean = new VideoWatchHistory();
            // coverUrl and title are read straight from the fields; the other values go through
            // their getters.
            newBean.setCoverUrl(bean.coverUrl);
            newBean.setTitle(bean.title);
            newBean.setChapterId(bean.getChapterId());
            newBean.setChapterName(bean.getChapterName());
            newBean.setChapterOrder(bean.getChapterOrder());
            newBean.setWatchTime(bean.getWatchTime());
            newBean.setLectureOrder(bean.getLectureOrder());
            newBean.setLectureName(bean.getLectureName());
            newBean.setLectureId(bean.getLectureId());
            newBean.setDuration(bean.getDuration());
            newBean.setCourseId(bean.getCourseId());
            newBean.setChartTitle(bean.getChartTitle());

            mNewList.add(newBean);

        }
        return mNewList;
    }

    /**
     * Stores the callback that onTongjiV1Listener forwards to and passes the step type to
     * VideoWatchTracker; a later call replaces both.
     */
    @Override
    public void setClassVideoTongjiCallback(int type, ClassVideoCallback classVideoCallback) {
        videoTjcallback = classVideoCallback;
        VideoWatchTracker.INSTANCE.setTongjiStep(type);
    }


    @Override
    public void initDown() {
        VideoDownUtils.INSTANCE.initDown();
    }

    @Override
    public void jumpVideoDownedInfoActivity(long courseId, String courseName) {
        // Opens the downloaded-videos screen for one course. courseId is sent as a long extra, so
        // the receiving screen has to read it as a long.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContextHolder5.context().getPackageName() + "://downed_video"));
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", courseName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppContextHolder5.context().getPackageManager()) == null) {
            Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
            return;
        }
        AppContextHolder5.context().startActivity(intent);
    }

    @Override
    public void jumpVideoDowningActivity() {
        // Same scheme launch pattern as gotoVideoPlay, with no extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContextHolder5.context().getPackageName() + "://downing_video"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppContextHolder5.context().getPackageManager()) == null) {
            Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
            return;
        }
        AppContextHolder5.context().startActivity(intent);
    }

    public void gotoVideoPlay(boolean videoLand, boolean fullSource, int courseId, int chapterId, int videoId, int templeteId, int playVideoId, String userId, boolean offline, boolean showDuia) {
    }


    public void gotoVideoPlay(boolean videoLand, boolean fullSource, int courseId, int chapterId, int videoId, int templeteId, int playVideoId, boolean offline, boolean showDuia) {


    }

    public void gotoVideoPlay(boolean videoLand, boolean fullSource, int courseId, int chapterId, int videoId, int templeteId, int playVideoId, String userId) {
    }


    /**
     * Delegates to VideoPlayerHelper with both ids passed as strings.
     */
    @Override
    public long getVideposition(String videoId, String lectureId) {
        return VideoPlayerHelper.getInstence().getVideposition(videoId, lectureId);
    }


    /**
     * Forwards to the callback last stored by uploadVideoHistory(UploadCallback). The callback is
     * not cleared afterwards, so a later upload started without a callback also reports to it.
     */
    @Override
    public void onCompletedUpload(boolean cacheVideoFinish) {
        if (null != videoUploadCallback) {
            videoUploadCallback.onCompleted(cacheVideoFinish);
        }
    }

    @Override
    public void onErrorUpload(Throwable e) {
        if (null != videoUploadCallback) {
            videoUploadCallback.onError(e);
        }
    }

    /**
     * Download counterpart of onCompletedUpload, reaching whatever callback downloadVideoHistory
     * last stored; if none was ever set, nothing happens.
     */
    @Override
    public void onCompletedDownload(boolean cacheVideoFinish) {
        if (null != videoDownloadCallback) {
            videoDownloadCallback.onCompleted(cacheVideoFinish);
        }
    }

    @Override
    public void onErrorDownload(Throwable e) {
        if (null != videoDownloadCallback) {
            videoDownloadCallback.onError(e);
        }
    }

    /**
     * Passes the statistics event through unchanged to the callback from
     * setClassVideoTongjiCallback, or does nothing if none was registered.
     */
    @Override
    public void onTongjiV1Listener(String eventName, long totalWatchTime, int kpoinStep, int frequency) {


        if (null != videoTjcallback) {
            videoTjcallback.onTongjiV1Listener(eventName, totalWatchTime, kpoinStep, frequency);
        }

    }


    /**
     * Static, so each callback stays referenced for the life of the process until a later
     * registration replaces it.
     */
    private static UploadCallback videoUploadCallback;
    private static UploadCallback videoDownloadCallback;
    private static ClassVideoCallback videoTjcallback;

}
