/*
 * Receives numbered remote commands and carries them out on the video module: each call first
 * rebuilds the video configuration from stored preferences and the current API environment, then
 * runs one action such as quiet login, a cache or download toggle, opening the cache screen,
 * starting playback or stopping downloads. Work is done through the VideoUtils singleton, the
 * download manager and the upload manager. The instance keeps no fields; all shared state lives in
 * preferences and the global helper objects. The synchronous return is always null, and only
 * command 1002 answers, through the async response.
 */
package com.evdanix.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.text.TextUtils;

import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.StringUtil;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.video.utils.VideoConfig;
import com.evdanix.video.utils.VideoUtils;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mars.comm.PlatformComm;

/**
 * 远程接入口
 *
 */
public class Entrance implements IRemote {
    //初始化视频配置
    public void initVideo(){
        // Cache position comes from whether an SD card is present (1 if so, else 0), while the
        // config's own sd value below comes from the user's stored choice, which defaults to true
        // and so gives 1.
        VideoUtils.getInstence().setCachePosition(SDcardUtil.isHasSdcard() ? 1 :0);
        VideoConfig config = new VideoConfig();
        boolean type = ShareUtil.getBooleanData(ApplicationHelper.Companion.getMAppContext(), "is_choose_SDCard", true);
        int sd;//sd卡类型 0,1
        // The mobile-network cache flag is read straight from the "base_core_share" preferences,
        // the same file and key that startAutoCache reads.
        SharedPreferences sp = ApplicationHelper.Companion.getMAppContext().getSharedPreferences("base_core_share", Context.MODE_PRIVATE);
        if (type) {
            sd = 1;
        } else {
            sd = 0;
        }
        boolean isLiulang = sp.getBoolean("is_start_234cache", false);
        // One stored flag drives both mobile-network settings, so after init they always hold the
        // same value.
        config.setLiuliang(isLiulang);
        config.setLiulingCache(isLiulang);
        config.setSd(sd);
        config.setContext(ApplicationHelper.Companion.getMAppContext());



        //1为正式 2 为预备  3为测试
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            config.setVersion(1);
            VideoUtils.initVideoApiUrl(ApplicationHelper.Companion.getMAppContext(),
                    //视频 相关的URL+/video/
                    com.evdanix.video.Constants.DUIAKETANG_URL + "/video/"
                    //网页&网站相关的URL
                    , null
                    ,com.evdanix.video.Constants.API_SERVER_TU_URL
                    //问答&作业相关的URL
                    , com.evdanix.video.Constants.DUIAKETANG_URL
                    //考试和视频相关的URL+/video/
                    , com.evdanix.video.Constants.DUIAKETANG_URL + "/video/"
            );

        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            config.setVersion(2);
            VideoUtils.initVideoApiUrl(ApplicationHelper.Companion.getMAppContext(),
                    //视频 相关的URL+/video/
                    com.evdanix.video.Constants.DUIAKETANG_URL_RDTEST + "/video/"
                    //网页&网站相关的URL
                    , null
                    ,com.evdanix.video.Constants.API_SERVER_TU_URL
                    //问答&作业相关的URL
                    , com.evdanix.video.Constants.DUIAKETANG_URL_RDTEST + "/"
                    //考试和视频相关的URL+/video/
                    , com.evdanix.video.Constants.DUIAKETANG_URL_RDTEST + "/video/"
            );
        } else {
            config.setVersion(3);
            VideoUtils.initVideoApiUrl(ApplicationHelper.Companion.getMAppContext(),
                    //视频 相关的URL+/video/
                    com.evdanix.video.Constants.DUIAKETANG_URL_TEST  + "/video/"
                    //网页&网站相关的URL
                    , null
                    ,com.evdanix.video.Constants.API_SERVER_URL_TU_TEST
                    //问答&作业相关的URL
                    , com.evdanix.video.Constants.DUIAKETANG_URL_TEST + "/"
                    //考试和视频相关的URL+/video/
                    , com.evdanix.video.Constants.DUIAKETANG_URL_TEST + "/video/"
            );
        }
        // The auto-cache flag defaults to false; command 1002 reads the same key.
        boolean is_start_cache = ShareUtil.getBooleanData(ApplicationHelper.Companion.getMAppContext(), "is_start_cache", false);
        config.setAutoCache(is_start_cache);
        // The config is published globally only after every field, version included, has been set.
        VideoConfig.setVideoConfig(config);

        // The current app type is written to storage under "video_apptype" on every init.
        ShareUtil.saveIntegerData(ApplicationHelper.Companion.getMAppContext(), "video_apptype", AppTypeHelper.INSTANCE.getAPP_TYPE());

        // The share icon path contains the package name, so each app package points at its own
        // icon.
        String shareIconUrl = "http://media.learnco.example/image/" + ApplicationHelper.Companion.getMAppContext().getPackageName()+"/bang_share_icon.png";
        VideoUtils.setShareIconUrl(shareIconUrl);
    }

    //登录成功
    public void onLoginSuccess(){
        // setLogin takes the user id and the SKU VIP state from the login store itself.
        VideoUtils.getInstence().setLogin(
                UserHelper.INSTANCE.getUSER_IS_SKUVIP());

        //登录时传userid
        UploadServiceManager.getUploadManager(ApplicationHelper.Companion.getMAppContext()).updateUploadUserId(UserHelper.INSTANCE.getUSERID());
        //进入观看时已经登录的 上传历史记录
        UploadServiceManager.getUploadManager(ApplicationHelper.Companion.getMAppContext()).uploadVideoHistory(UserHelper.INSTANCE.getUSERID());
        //下载历史记录
        UploadServiceManager.getUploadManager(ApplicationHelper.Companion.getMAppContext()).downloadVideoHistory(UserHelper.INSTANCE.getUSERID(),null);
    }
    /**
     * 当远程调用方法时回调的方法
     *
     * @param name
     * 当前远程方法的方法名
     * @param bundle
     * 参数
     * @param response
     * 异步回调返回值
     * @return 同步调用的返回值
     */
    @Override
    public Bundle call(String name, Bundle bundle, IRemoteTransactor.IResponse response) {
        // initVideo runs before every command, so preference changes made between calls take
        // effect on the next call.
        initVideo();
        // name must be a decimal integer; otherwise parseInt throws NumberFormatException after
        // initVideo has already run. Numbers not listed fall to the default case and do nothing.
        switch (Integer.parseInt(name)) {
            case 1001:
                //静默登录
                VideoUtils.getInstence().quietLogin();
                break;
            case 1002:
                //是否自动下载
                boolean is_start_cache = ShareUtil.getBooleanData(ApplicationHelper.Companion.getMAppContext(), "is_start_cache", false);
                // The stored auto-cache flag is returned under "ret" through the async response,
                // not through the return value.
                Bundle resultBundle = new Bundle();
                resultBundle.putBoolean("ret", is_start_cache);
                response.OnResponse(resultBundle);
                break;
            case 1003:
                // A missing "isAuto" key reads as false, per Bundle defaults.
                boolean isAuto = bundle.getBoolean("isAuto");
                //自动缓存
                VideoUtils.getInstence().allowCacheVoluntary(isAuto);
                break;
            case 1004:
                // Missing int keys read as 0, so an absent userId or skuId becomes 0.
                int userId = bundle.getInt("userId");
                boolean isSkuVip = bundle.getBoolean("isSkuVip");
                int skuid = bundle.getInt("skuId");
                UserVideoInfo studyUserInfo1 = new UserVideoInfo();
                // The cache screen gets dicCodeId -1 and full download rights. Unlike startVideo,
                // the user id, VIP state and sku all come from the bundle, and setDeleteBaoban is
                // false.
                studyUserInfo1.setDicCodeId(-1);//跳转课程id
                studyUserInfo1.setUserId(userId);
                // The broadcast action is built from the package name and the
                // ".videoReceiver.action" suffix, the same as in startVideo.
                studyUserInfo1.setBroadCastAction(StringUtil.appendStrings(ApplicationHelper.Companion.getMAppContext().getPackageName(), ".videoReceiver.action"));
                studyUserInfo1.setVipUser(isSkuVip);//mIsVipUser
                studyUserInfo1.setLoginOfDownload(true);//下载权限
                studyUserInfo1.setIsAllowDownload(true);//进入的视频是否可以下载
                studyUserInfo1.setShowChapterName(true);//是否显示章节下载名字
                studyUserInfo1.setDeleteBaoban(false);//是否去除报班
                studyUserInfo1.setSkuId(skuid);//skuid
                studyUserInfo1.setDeleteXiaoNeng(false);//是否要去除小能
                VideoUtils.getInstence().goToCacheActivity(studyUserInfo1);
                break;
            case 1005:
                startVideo(bundle);
                break;
            case 1006:
                boolean isOpen = bundle.getBoolean("isAllow234gDownLoad");
                //是否允许2/3/4G网络缓存
                VideoUtils.getInstence().allow234GCache(isOpen);
                break;
            case 1007:
                //开启缓存等网的缓存作业
                startAutoCache();
                break;
            case 1008:
                //登录成功
                onLoginSuccess();
                break;
            case 1009:
                //停止所有视频下载
                DownloadManager manager = DownloadService.getDownloadManager(PlatformComm.context);
                try {
                    manager.stopAllDownlaodVideo();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Only userId, dicCode, courseId and videoName come from the bundle; the sku and the VIP state
     * are read from the global helpers.
     */
    private void startVideo(Bundle bundle) {
        UserVideoInfo studyUserInfo = new UserVideoInfo();
        studyUserInfo.setUserId(bundle.getInt("userId"));
        studyUserInfo.setDeleteBaoban(true);//是否去除报班
        studyUserInfo.setDeleteXiaoNeng(false);//是否要去除小能
        studyUserInfo.setDicCodeId(bundle.getInt("dicCode"));
        studyUserInfo.setCourseId(bundle.getInt("courseId"));
        studyUserInfo.setIsToListActivity(1);//是否跳转到列表，如果为0 直接跳转到播放界面
        studyUserInfo.setSkuId(SkuHelper.INSTANCE.getSKU_ID_CURRENT());//skuid
        studyUserInfo.setBroadCastAction(StringUtil.appendStrings(ApplicationHelper.Companion.getMAppContext().getPackageName(), ".videoReceiver.action"));
        studyUserInfo.setVipUser(UserHelper.INSTANCE.getUSER_IS_SKUVIP());//mIsVipUser
        studyUserInfo.setLoginOfDownload(true);//下载权限
        studyUserInfo.setShowChapterName(true);//是否显示章节下载名字
        studyUserInfo.setIsAllowDownload(true);//进入的视频是否可以下载
        // A null or empty videoName picks the two-argument overload; otherwise the name is passed
        // through as well.
        if (!TextUtils.isEmpty(bundle.getString("videoName")))
            VideoUtils.getInstence().startPlayVideo(studyUserInfo, 0, bundle.getString("videoName"));
        else
            VideoUtils.getInstence().startPlayVideo(studyUserInfo, 0);
    }

    /**
     * 当远程调用getRemoteInterface时
     *
     * @param clazz
     * @param bundle
     * 参数
     * @param <T>
     * @return
     */
    @Override
    public <T> T getRemoteInterface(Class<T> clazz, Bundle bundle) {
        // Only a request for Entrance itself returns an object, a new instance, which behaves the
        // same as any other because the class has no fields; every other class gives null.
        if (clazz == Entrance.class) {
            return (T) new Entrance();
        }
        return null;
    }

    //视频自动缓存下载
    private void startAutoCache() {
        Context ssxContext = ApplicationHelper.Companion.getMAppContext();
        SharedPreferences sp = ssxContext.getSharedPreferences("base_core_share", Context.MODE_PRIVATE);
        boolean isStartCache = sp.getBoolean("is_start_cache", false);
        boolean is_start_234cache = sp.getBoolean("is_start_234cache", false);
        DownloadManager manager = DownloadService.getDownloadManager(ssxContext);
        // Outcomes: no network stops all downloads; network with auto-cache on and Wi-Fi starts
        // all; network with auto-cache on but no Wi-Fi, or auto-cache off, stops all. So mobile
        // data never starts downloads here.
        if (!SSXUtils.hasNetWorkConection(ssxContext)) {
            try {
                // Each DbException from stopAllDownload is only printed, and the method then
                // returns normally.
                manager.stopAllDownload();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            if (isStartCache) {
                if (NetWorkUtils.hasWifiConnection(ssxContext)) {
                    if (isStartCache) {
                        manager.appStartAll();
                    }
                } else {
                    try {
                        manager.stopAllDownload();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    manager.stopAllDownload();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
