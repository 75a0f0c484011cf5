/*
 * Runs process-wide startup in onCreate. It initializes image loading, push and sharing, then sets
 * push tags from a stored subscription choice. It prepares the SKU and offline question bank for
 * the saved user or a default, and configures the server environment. It then starts the video,
 * live-class and patching libraries. The LeCloud player is set up only when getProcessName finds
 * the current process named after the package.
 */
package com.evdanix.kj.kjb.application;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.evdanix.andfix.AndFixManager;
import com.evdanix.environment.config.ConfigInitializer;
import com.evdanix.duiba.kjb_lib.db.UserDao;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.ConstantKeys;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.utils.ExamModeChecker;
import com.evdanix.kj.kjb.utils.PreferenceStore;
import com.evdanix.kj.kjb.utils.PrefsUtils;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.video.utils.VideoManager;
import com.evdanix.xn.XnManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gensee.common.GenseeConfig;
import com.lecloud.config.LeCloudPlayerConfig;
import com.letv.proxy.LeCloudProxy;
import com.squareup.leakcanary.RefWatcher;

import duia.sdk.core.init.AppInitializer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KJBApplication extends MultiDexApplication {

    private RefWatcher refWatcher = null;

    PreferenceStore prefHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("KJBApplication","  onCreate");

        Fresco.initialize(this);

        JPushInterface.init(this);
        /**jpush调试日志  debug为true表示打开*/
        JPushInterface.setDebugMode(false);
        ShareSDK.initSDK(this);
        //用于控制推送的栏数
        JPushInterface.setLatestNotificationNumber(this.getApplicationContext(), 1);
        prefHelper = new PreferenceStore(this.getApplicationContext());

        // Subscription state lives in the "shareName" preference map. The cast below throws if
        // isReceverTopic holds a non-Boolean, and unboxing a stored null throws
        // NullPointerException.
        Map map = prefHelper.getMap("shareName");
        if (map != null && map.size() > 0 && map.containsKey("isReceverTopic")) {//已设置过订阅状态
            boolean receverTopic = (Boolean) map.get("isReceverTopic");
            // A stored true subscribes with the single tag, while a stored false passes an empty
            // tag set.
            if (receverTopic) {
                Set<String> tagSet = new HashSet<String>();
                tagSet.add("isReceverTopicPush");// 标签必须是 String 类型，且不能重复，不能为空。
                //订阅推送专辑标签
                ExamModeChecker.setTags(this.getApplicationContext(),tagSet,true,null);
            }else {//未订阅
                Set<String> tagSet = new HashSet<String>();
                ExamModeChecker.setTags(this.getApplicationContext(),tagSet,true,null);
            }
        } else {
            // With no stored choice the app defaults to subscribing, and only this branch passes a
            // TopicCallback to setTags.
            Set<String> tagSet = new HashSet<String>();
            tagSet.add("isReceverTopicPush");// 标签必须是 String 类型，且不能重复，不能为空。
            //订阅推送专辑标签
            ExamModeChecker.setTags(this.getApplicationContext(),tagSet,true,new TopicCallback(this));
        }

        // With a saved user, the SKU config and the offline question bank are keyed to that user
        // and its id; otherwise the default offline bank is loaded.
        User user = UserDao.selectUser(this.getApplicationContext());
        if (user != null) {
            //初始化skuID
            SkuConfigHolder.initSku(user);
            //初始化离线题库
            int userId = user.getId();
            ExamModeChecker.initOfflineTiku(this.getApplicationContext(),userId);
        }
        else{
            //初始化离线题库
            ExamModeChecker.initDefaultOfflineTiku(this.getApplicationContext());
        }
        SignatureUtils.init(this.getApplicationContext());
        //根据构建类型选择服务器环境
        if("release".equals("test")){
            // Every test in this chain compares the literal "release", so only the branch testing
            // "release" matches, and that branch passes 3 to ConfigInitializer.init.
            ConfigInitializer.init(this.getApplicationContext(),1,getString(ResourceIds.StringRes.kjb_self_app_name));
        }else if("release".equals("rdtest")){
            ConfigInitializer.init(this.getApplicationContext(),2,getString(ResourceIds.StringRes.kjb_self_app_name));
        }else if("release".equals("release")){
            ConfigInitializer.init(this.getApplicationContext(),3,getString(ResourceIds.StringRes.kjb_self_app_name));
        }else if("release".equals("sectest")){
            ConfigInitializer.init(this.getApplicationContext(),1,getString(ResourceIds.StringRes.kjb_self_app_name));
        }

       XnManager.init(this.getApplicationContext(), "");
        // getProcessName returns null when the process list is unavailable or has no matching pid.
        // packageName.equals(null) is false, so the LeCloud setup is then skipped.
        String processName = getProcessName(this, android.os.Process.myPid());
        if(getApplicationInfo().packageName.equals(processName)) {
            //只在主进程初始化乐视云
            LeCloudProxy.init(getApplicationContext());
            LeCloudPlayerConfig.getInstance()
                    .setDeveloperMode(true)
                    .setIsApp()
                    .setUseLiveToVod(true);
        }

        // Both video flags default to off: the cache flag when its preference is absent, and the
        // SD card flag when the map or its key is missing. The SD card flag reaches VideoManager
        // as 1 or 0.
        boolean isStartHttpProxy = PrefsUtils.getBoolean(this.getApplicationContext(),"is_start_cache",false);
        Map map_1 = new PreferenceStore(this.getApplicationContext()).getMap("shareName");
        boolean isSaveSDcard = false;
        if (map_1 != null && map_1.containsKey(ConstantKeys.IS_SAVE_SDCARD)) {
            isSaveSDcard = (Boolean) map_1.get(ConstantKeys.IS_SAVE_SDCARD);
        }

        Log.e("KJBApplication","isSaveSDcard = "+isSaveSDcard);

        VideoManager.getInstance().init(this,isStartHttpProxy,false,isSaveSDcard?1:0);
        // isDocDataPng is false only while AndFixManager initializes and true for everything after
        // it, including AppInitializer.
        GenseeConfig.isDocDataPng = false;
        AndFixManager.getInstance().init(this);
        GenseeConfig.isDocDataPng = true;

        AppInitializer.init(this);

    }

    /**
     * Scans the ActivityManager list of running processes for the given pid and returns that
     * process's name, or null if none matches.
     */
    public String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
