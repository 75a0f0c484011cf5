/*
 * Exposes static entry points that forward download settings and lifecycle calls to the
 * DownloadManager singleton, passing the application context from AppContextHolder5. initDown
 * prepares the database and text managers before the download manager starts. downDestroy tears it
 * down. downNetChange hands it the current network type kept by NetworkWatcher, so callers only
 * need to call these methods at the matching app or network events.
 */
package com.evdanix.duia_offline;

import com.evdanix.tool_core.net.NetworkWatcher;

import unnamed.DownloadManager;
import unnamed.AppContextHolder5;
import unnamed.TextDownManager2;
import unnamed.DaoManager;

public class OfflineHelper {

    /**
     * 切换是否允许2,3,4G下载
     */
    public static void changeAllow234GDown(boolean allow) {
        DownloadManager.getInstance().setAllow234GDown(AppContextHolder5.context(), allow);
    }

    /**
     * 切换是否自动下载
     */
    public static void changeAllowDownAuto(boolean allow) {
        DownloadManager.getInstance().setAllowDownAuto(AppContextHolder5.context(), allow);
    }

    public static void initDown() {
        try {
            // Obtains the DaoManager and TextDownManager2 instances first, then initializes the
            // download manager. An exception from any of the three calls is printed and swallowed,
            // so the caller gets no signal that setup failed.
            DaoManager.getInstance();
            TextDownManager2.getInstance();
            DownloadManager.getInstance().init(AppContextHolder5.context());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downDestroy() {
        DownloadManager.getInstance().destroy(AppContextHolder5.context());
    }

    public static void downNetChange(){
        DownloadManager.getInstance().onNetChange(NetworkWatcher.getInstance().netType);
    }
}
