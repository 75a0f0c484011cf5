/*
 * Starts the app process as a Tinker application-like delegate: onBaseContextAttached installs
 * MultiDex and Tinker, and onCreate runs all SDK setup only when getProcessName reports that the
 * current process is named after the package. Inside that guard, earlier steps feed later ones.
 * The channel drives crash and analytics setup, stored preferences choose push tags, the stored
 * user sets the SKU user and push alias, and online-config values become the NPS survey
 * thresholds. The helpers initXlog, initLivingSdkFace and initVideo are called from onCreate and
 * reach the real Application through getApplication().
 */
package com.evdanix.duiba.application;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.logging.core.LogConfig;
import com.logging.core.XLog;
import com.logging.core.printer.ConsolePrinter;
import com.logging.core.printer.FilePrinter;
import com.logging.core.printer.file.FileNameBuilder;
import com.logging.core.printer.file.clean.FileCleanStrategy;
import com.evdanix.base.sdk.config.SdkConfig;
import com.evdanix.debug.tools.DuiaDebugHelper;
import com.evdanix.duiba.R;
import com.evdanix.duiba.AppConstants;
import com.evdanix.duiba.common.SkuHelper;
import com.evdanix.duiba.storage.UserStorage;
import com.evdanix.duiba.util.AppForegroundChecker;
import com.evdanix.duiba.util.ChannelUtils;
import com.evdanix.duiba.util.PrefsUtils;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.duiba.kjb_lib.config.ImageUrlBuilder;
import com.evdanix.duiba.kjb_lib.util.ActionNameBuilder;
import com.evdanix.duiba.kjb_lib.util.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;
import com.evdanix.living_sdk.living.emotion.LivingExpressionAssist;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.nps_sdk.core.NpsSdk;
import com.evdanix.onlineconfig.api.OnlineConfig;
import com.evdanix.onlineconfig.api.OnlineConfigSettings;
import com.evdanix.reportcrash.CrashReporter;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.statistics.StatisticsSdk;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.utils.VideoConfigBuilder;
import com.evdanix.video.utils.VideoManager;
import com.evdanix.xn.XnManager;
import com.example.welcome_banner.WelcomeBanner;
import com.facebook.stetho.Stetho;
import com.gensee.common.GenseeConfig;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;

import duia.platform.sdk.base.DuiaPlatformInit;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KJBApplication extends DefaultApplicationLike{

    private RefWatcher RefWatcherInstall = null;
    /**
     * Created in onCreate and used there to read push preferences; initVideo builds its own helper
     * instead of reusing this one.
     */
    SharedPrefsHelper sharePreferenceTools;
    /**
     * Every Tinker launch parameter is passed unchanged to DefaultApplicationLike.
     */
    public KJBApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex is installed right after the base context is attached and before Tinker, so
        // classes in secondary dex files can load from the start.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        // 安装tinker
        //bugly
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        // Returns null if the pid is not found, and then the equals check below is false and no
        // SDK is initialized in this process.
        String processName = getProcessName(getApplication().getApplicationContext(), android.os.Process.myPid());
        // Only the process named exactly like the package does the setup; any other process of the
        // app, for example a separate service process, skips everything below.
        if (getApplication().getApplicationInfo().packageName.equals(processName)) {
            String channelName = ChannelUtils.getChannel(getApplication().getApplicationContext());
            Log.e("KJBApplication","channel = "+channelName);

            // Debug reporting and the development-device flag are on only when the channel equals
            // testChannel; any other channel, including an empty one, turns both off.
            Bugly.init(getApplication(), getApplication().getString(R.string.kjb_bugly_appkey), channelName.equals("testChannel"));
            Bugly.setIsDevelopmentDevice(getApplication().getApplicationContext(), channelName.equals("testChannel") ? true : false);
            if ("false".equals("true")) {
                CrashReporter.getInstance().init(getApplication());
                Stetho.initializeWithDefaults(getApplication());
            }

            // The analytics SDK is keyed by the same channel name, so crash and analytics data
            // report the same channel.
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplication().getApplicationContext(),
                    getApplication().getString(R.string.umeng_app_key), channelName));
            initXlog();
            com.facebook.drawee.backends.pipeline.Fresco.initialize(getApplication());
            //这里加入图片加载初始化

            JPushInterface.init(getApplication());
            JPushInterface.setDebugMode(false);
            ShareSDK.initSDK(getApplication());
            // Asks the push service to keep only the most recent notification in the notification
            // bar.
            JPushInterface.setLatestNotificationNumber(getApplication().getApplicationContext(), 1);
            sharePreferenceTools = new SharedPrefsHelper(getApplication().getApplicationContext());
            // The shareName map holds the user's push preference. The cast is unchecked, so its
            // values are read as Boolean.
            Map<String, Boolean> map1 = (Map<String, Boolean>) sharePreferenceTools.getMap("shareName");
            // A stored true subscribes to the isReceverTopicPush tag, and a stored false sends an
            // empty tag set. A null map, an empty map or a missing key counts as not yet chosen:
            // that case subscribes to the tag and adds a TagCallback.
            if (map1 != null && map1.size() > 0 && map1.containsKey("isReceverTopic")) {
                if (map1.get("isReceverTopic")) {
                    Set<String> set = new HashSet<>();
                    set.add("isReceverTopicPush");
                    AppForegroundChecker.setTags(getApplication().getApplicationContext(), set, true, null);
                } else {
                    Set<String> set = new HashSet<>();
                    AppForegroundChecker.setTags(getApplication().getApplicationContext(), set, true, null);
                }
            } else {
                Set<String> set = new HashSet<>();
                set.add("isReceverTopicPush");
                AppForegroundChecker.setTags(getApplication().getApplicationContext(), set, true, new TagCallback(this));
            }

            // A stored user links the push alias to the user id, for example id 1024 becomes alias
            // 1024. With no user, the SKU user is reset to null and the alias is cleared, so a
            // signed-out device gets no user-targeted pushes.
            User user = UserStorage.getUser(getApplication().getApplicationContext());
            if (user != null) {
                SkuHelper.setUser(user);
                int xdid = user.getId();
                AppForegroundChecker.setAlias(getApplication().getApplicationContext(), xdid);
            } else {
                SkuHelper.setUser(null);
                AppForegroundChecker.clearAlias(getApplication().getApplicationContext());
            }
            SignatureUtils.init(getApplication().getApplicationContext(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()));


            // Empty or missing online values fall back to 3 app opens and a use time of 60.
            // Integer.parseInt below throws NumberFormatException if an online value is not a
            // plain integer.
            String nps_appOpenTimes = OnlineConfig.getInstance().getString(getApplication(), "nps_appOpenTimes");
            if (TextUtils.isEmpty(nps_appOpenTimes)) {
                nps_appOpenTimes = "3";
            }
            String nps_appUseTime = OnlineConfig.getInstance().getString(getApplication(), "nps_appUseTime");
            if (TextUtils.isEmpty(nps_appUseTime)) {
                nps_appUseTime = "60";
            }
            // Each branch passes its own environment code to online config, the debug helper and
            // NPS, and the string literal on the left decides which one runs. The release branch
            // uses 3, 3 and NPS mode 0, the same as the final else. In every branch the use time
            // is multiplied by 1000, so the default 60 becomes 60000.
            if ("release".equals("test")) {
                OnlineConfigSettings.setEnvironment(1, 1000 * 30);
                DuiaDebugHelper.init(getApplication().getApplicationContext(), 1, getApplication().getApplicationContext().getString(R.string.kjb_self_app_name));
                NpsSdk.getInstance().init(getApplication(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()), 2, SkuHelper.getSkuIdStr(getApplication().getApplicationContext()), Integer.parseInt(nps_appOpenTimes), Integer.parseInt(nps_appUseTime) * 1000);
            } else if ("release".equals("rdtest")) {
                OnlineConfigSettings.setEnvironment(2, 1000 * 30);
                DuiaDebugHelper.init(getApplication().getApplicationContext(), 2, getApplication().getApplicationContext().getString(R.string.kjb_self_app_name));
                NpsSdk.getInstance().init(getApplication(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()), 1, SkuHelper.getSkuIdStr(getApplication().getApplicationContext()), Integer.parseInt(nps_appOpenTimes), Integer.parseInt(nps_appUseTime) * 1000);
            } else if ("release".equals("release")) {
                OnlineConfigSettings.setEnvironment(3, 1000 * 30);
                DuiaDebugHelper.init(getApplication().getApplicationContext(), 3, getApplication().getApplicationContext().getString(R.string.kjb_self_app_name));
                NpsSdk.getInstance().init(getApplication(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()), 0, SkuHelper.getSkuIdStr(getApplication().getApplicationContext()), Integer.parseInt(nps_appOpenTimes), Integer.parseInt(nps_appUseTime) * 1000);
            } else if ("release".equals("sectest")) {
                OnlineConfigSettings.setEnvironment(3, 1000 * 30);
                DuiaDebugHelper.init(getApplication().getApplicationContext(), 1, getApplication().getApplicationContext().getString(R.string.kjb_self_app_name));
                NpsSdk.getInstance().init(getApplication(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()), 2, SkuHelper.getSkuIdStr(getApplication().getApplicationContext()), Integer.parseInt(nps_appOpenTimes), Integer.parseInt(nps_appUseTime) * 1000);
            } else {
                OnlineConfigSettings.setEnvironment(3, 1000 * 30);

                DuiaDebugHelper.init(getApplication().getApplicationContext(), 3, getApplication().getApplicationContext().getString(R.string.kjb_self_app_name));
                NpsSdk.getInstance().init(getApplication(), AppInfoUtils.getAppKey(getApplication().getApplicationContext()), 0, SkuHelper.getSkuIdStr(getApplication().getApplicationContext()), Integer.parseInt(nps_appOpenTimes), Integer.parseInt(nps_appUseTime) * 1000);

            }
            OnlineConfig.getInstance().init(getApplication().getApplicationContext(), null);


            XnManager.init(getApplication().getApplicationContext(),"");

            GenseeConfig.isDocDataPng = false;
            DuiaPlatformInit.init(getApplication());
            // The current SKU is read twice: once for its id and once to derive the SKU-specific
            // app key from that id.
            WelcomeBanner.init(getApplication().getApplicationContext(), "release",
                    SkuHelper.getCurrentSku(getApplication().getApplicationContext()).getSkuId(),
                    AppInfoUtils.getAppKey(getApplication().getApplicationContext()),
                    AppInfoUtils.getSkuAppKey(getApplication().getApplicationContext(),
                            SkuHelper.getCurrentSku(getApplication().getApplicationContext()).getSkuId()));
            // Both log endpoints get the same action name, which is the package name joined with
            // /log.
            StatisticsSdk.getInstance().init(getApplication(),
                    ActionNameBuilder.buildActionName(getApplication().getPackageName(), "/log"),
                    ActionNameBuilder.buildActionName(getApplication().getPackageName(), "/log"));
            StatisticsSdk.getInstance().setListener(new StatisticsCallback(this));

            FeedbackAPI.init(getApplication(),getApplication().getApplicationContext().getString(R.string.ali_baichuab_fankui_appkey));

            initLivingSdkFace();

            SdkConfig config = new SdkConfig.Builder()
                    .setEnvironment("release")  // 环境变量
                    .setLogEnabled(true)        // 是否开启log
                    .setCrashEnabled(true)      // 是否开启CrashHandler
                    .setCacheEnabled(false)     // 是否开启缓存
                    .build();

            // The builder above only fixes the values; they take effect once this static init
            // receives them.
            com.evdanix.base.sdk.config.SdkConfig.init(config);
            initVideo(getApplication().getApplicationContext());
        }

    }
    /**
     * The callback goes to the real Application, because this delegate is not an Application. API
     * 14 is where registerActivityLifecycleCallbacks was added.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
    /**
     * Finds the process name for pid among the running app processes, and returns null if the list
     * is null or no entry matches.
     */
    public String getProcessName(Context context, int pid) {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
            ActivityManager.RunningAppProcessInfo info;

            // hasNext is checked before each next, so an empty list returns null without reading.
            // The loop ends at the first entry whose pid matches.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                info = iterator.next();
            } while (info.pid != pid);

            return info.processName;
        }

        return null;
    }
    /**
     * Sends log output to the console and to files under the app's private files directory in
     * xlog/, with FileCleanStrategy removing old log files.
     */
    private void initXlog() {
        LogConfig config = new LogConfig.Builder()
                .setTag("MY_TAG")
                .enableStack()
                .setLevel(2)
                .enableBorder()
                .build(); // 初始化必备： 日志全局配置
        ConsolePrinter logPrinter = new ConsolePrinter();
        FilePrinter filePrinter = new FilePrinter();
        FileNameBuilder fileNameBuilder = new FileNameBuilder.Builder(getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "xlog/")
                .setCleanStrategy(new FileCleanStrategy())
                .build();

        // XLog has to be initialized here, after Bugly and analytics but before the image, push
        // and other SDKs, so their setup can log through it.
        XLog.init(config, logPrinter, filePrinter, fileNameBuilder);
    }
    //直播用的表情资源初始化
    public void initLivingSdkFace(){
        // The static context is assigned before the count reads and the resource copy below use
        // LivingUtil.
        LivingUtil.context = getApplication().getApplicationContext();
        int giftChildCount = LivingUtil.getXmlChildCount(LivingEmotionAssist.GIFTPATH + File.separator + "living_gift.xml","Gift");
        int editChildCount = LivingUtil.getXmlChildCount(LivingEmotionAssist.GIFTPATH + File.separator + "living_emotion.xml","Emotion");
        File f = new File(LivingEmotionAssist.GIFTPATH + File.separator + "living_gift.xml");
        // Gift and emotion resources are copied again if either XML has no entries or the gift XML
        // file is missing. For example, a gift count of 5 with an emotion count of 0 still
        // triggers the copy.
        if (giftChildCount == 0 || editChildCount == 0 || !f.exists()) {
            LivingExpressionAssist.OperateGiftRes(getApplication().getApplicationContext());
        }
    }
    /**
     * Sets up the video module from stored preferences: the cache flag, the push-topic choice
     * turned into a flag, the build environment and the app key as user id. Everything goes into
     * one builder and is applied with setConfig.
     */
    private void initVideo(Context context) {
        //初始化视频模块
        VideoManager.getInstance().init(context);

        // Caching stays off unless is_start_cache was saved as true.
        boolean is_start_cache = PrefsUtils.getBoolean(getApplication().getApplicationContext(), "is_start_cache", false);
        SharedPrefsHelper sharePreferenceTools = new SharedPrefsHelper(getApplication().getApplicationContext());
        Map<String, Boolean> map = (Map<String, Boolean>) sharePreferenceTools.getMap("shareName");
        // The flag is true only if the map exists, holds the key and its value is true. Any other
        // case gives 0 in setFlag below.
        boolean receiveTopic = map != null && map.containsKey(AppConstants.RECEIVE_TOPIC_KEY) && map.get(AppConstants.RECEIVE_TOPIC_KEY);

        AppConfig.mode = 1;

        VideoConfigBuilder videoConfigBuilder = new VideoConfigBuilder();
        videoConfigBuilder.setFlag(receiveTopic ? 1 : 0);
        videoConfigBuilder.attach(context);

        // The release literal selects environment 1. This chain has no else, so any other label
        // leaves the builder's own default environment.
        if ("release".equals("test")) {
            videoConfigBuilder.setEnvironment(3);
        } else if ("release".equals("rdtest")) {
            videoConfigBuilder.setEnvironment(2);
        } else if ("release".equals("release")) {
            videoConfigBuilder.setEnvironment(1);
        }

        VideoManager.setup(context, ImageUrlBuilder.getBaseUrl(), null, ImageUrlBuilder.getBaseUrl(context));

        // All builder setters run before build(), because setConfig receives the built result and
        // later changes to the builder would not reach it.
        videoConfigBuilder.setCacheEnabled(is_start_cache);
        videoConfigBuilder.setUserId(AppInfoUtils.getAppKey(context));
        videoConfigBuilder.setDownloadEnabled(false);
        videoConfigBuilder.setPlayerEnabled(false);

        VideoManager.getInstance().setConfig(videoConfigBuilder.build());

        VideoManager.setKey(context,"YOUR_VIDEO_APP_KEY");
    }



}
