/*
 * Keeps one shared DownloadManager alive and pauses or resumes its downloads as connectivity
 * changes. The static getDownloadManager starts this service if it is not already running and
 * lazily builds the manager, which every caller and the receiver then share. Once the service is
 * created, the receiver reacts to each connectivity broadcast. On Wi-Fi it restarts queued work
 * when auto-caching is enabled, and on any other network or none it stops every download. When the
 * service is destroyed it stops the downloads, backs up the download list and unregisters the
 * receiver.
 */
package com.evdanix.video.download;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.ShareUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * 下载的服务
 */
public class DownloadService extends Service {

    /**
     * Static so the receiver, the static getter and onDestroy all see the same manager; it stays
     * null until first requested.
     */
    private static DownloadManager DOWNLOAD_MANAGER;

    private NetworkInfo info;
    private ConnectivityManager connectivityManager;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                LogUtils.e("网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();
                if(info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    LogUtils.e("当前网络名称："+name);
                    // Only the type name "WIFI" counts as Wi-Fi; a mobile or other network falls
                    // through to the stopping branch.
                    if("WIFI".equals(name)){
                        // Auto-caching is off unless the "is_start_cache" preference has been
                        // saved as true.
                        boolean isAutoCaching = ShareUtil.getBooleanData(context,"is_start_cache",false);
                        if (DOWNLOAD_MANAGER == null) {
                            DOWNLOAD_MANAGER = getDownloadManager(getBaseContext());
                        }
                        if(isAutoCaching) {
                            //开始自动下载
                            if (DOWNLOAD_MANAGER.getWattingCount() > 0) {
                                MyToast.showToast(getBaseContext(), "wifi网络下自动缓存",Toast.LENGTH_LONG);
                            }
                            DOWNLOAD_MANAGER.appStartAll();
                        }
                    }else{
                        // A DbException from the count or the stop is ignored, so a failure here
                        // leaves downloads as they were without any message.
                        try {
                            //获取下载队列正在下载的总数
                            if (DOWNLOAD_MANAGER == null) {
                                DOWNLOAD_MANAGER = getDownloadManager(getBaseContext());
                            }
                            // The warning shows only if something was actually running, e.g. 2
                            // running tasks give a toast, 0 give none, and the stop still runs.
                            if(DOWNLOAD_MANAGER.getRunningCount() > 0){
                                //暂停所有下载且提示当前不是wifi
                                MyToast.showToast(getBaseContext(), getString(R.string.notallow234_warn),Toast.LENGTH_LONG);
                            }
                            DOWNLOAD_MANAGER.stopAllDownload();
                        } catch (DbException e) {
                        }
                    }
                }else{
                    //暂停所有下载且提示请检查网络连接
                    LogUtils.e("没有可用网络");
                    try {
                        if (DOWNLOAD_MANAGER == null) {
                            DOWNLOAD_MANAGER = getDownloadManager(getBaseContext());
                        }
                        //获取下载队列正在等待的总数
                        if(DOWNLOAD_MANAGER.getWattingCount() > 0) {
                            MyToast.showToast(getBaseContext(), getString(R.string.notnetwork_warn),Toast.LENGTH_LONG);

                        }
                        DOWNLOAD_MANAGER.stopAllDownload();
                    } catch (DbException e) {
                    }
                }
            }
        }
    };

    public static DownloadManager getDownloadManager(Context appContext) {

        // Starting the service makes onCreate register the connectivity receiver, so asking for
        // the manager is enough to get network-driven pausing.
        if (!isServiceRunning(appContext)) {
            Intent intent = new Intent(appContext, DownloadService.class);
            appContext.startService(intent);
        }
        if (DOWNLOAD_MANAGER == null) {
            // A new manager is stopped right away so it never resumes downloads on its own; any
            // exception is only printed and the manager is still returned.
            DOWNLOAD_MANAGER = new DownloadManager(appContext);
            try {
                DOWNLOAD_MANAGER.stopAllDownload();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return DOWNLOAD_MANAGER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 针对网络变化的广播接收
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy, which throws if the receiver was
        // never registered.
        registerReceiver(mReceiver, connectFilter);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public void onDestroy() {
        if (DOWNLOAD_MANAGER != null) {
            try {

                LogUtils.e("数据停止 DownloadService onDestroy!");
                // Stopping happens before the backup, so the saved list is written after every
                // download has been asked to stop.
                DOWNLOAD_MANAGER.stopAllDownload();
                DOWNLOAD_MANAGER.backupDownloadInfoList();
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }

        unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context mContext) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; a null or empty list means not
        // running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(DownloadService.class.getName())) {
                // Both the class name and this app's package must match, so a same-named service
                // in another package is not counted.
                if (serviceList.get(i).service.getPackageName().equals(mContext.getApplicationInfo().packageName)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     * Scans the running app processes for the given pid and returns its process name, or null when
     * the list is null or no process matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
