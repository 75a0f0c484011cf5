/*
 * Entry point of the library. initOnlineConfig sets the refresh interval and creates the
 * SystemTimeHelper singleton, and the first creation starts a server time request. clearCache
 * removes every file under the cache directory.
 */
package com.evdanix.onlineconfig.api;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import unnamed.CacheDirProvider;

/**
 * Lib init class
 */

public class OnlineConfig {

    // 服务器区分
    public static final int SERVER_CODE_test = 1;
    public static final int SERVER_CODE_yu = 2;
    public static final int SERVER_CODE_zhengShi = 3;



    /**
     * Init online config
     * @param intervalTime 在线参数更新的最小间隔（毫秒）
     */
    public static void initOnlineConfig(long intervalTime) {
        Constants.INTERVAL_TIME= intervalTime;
        // The return value is not needed. The first call creates the singleton, and creating it
        // fetches the server timestamp.
        SystemTimeHelper.getInstance();
    }


    /**
     * 清除缓存目录中的所有文件
     */
    public static  void   clearCache(){
        File file = new File(CacheDirProvider.getFilePath());
        FileUtils.deleteAllInDir(file);
    }


}
