/*
 * Records the server code and business name in Constants for the statistics client and reads the
 * integer appType from the manifest meta-data.
 */
package com.evdanix.tongji.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evdanix.tongji.api.Constants;

public class TongJiUtil {

    /*测试*/
    public static final int SERVER_CODE_test = 1;
    /*预生产*/
    public static final int SERVER_CODE_yu = 2;
    /*正式*/
    public static final int SERVER_CODE_zhengShi = 3;


    /**
     * @param context
     * @param serverCode 服务器代码
     * @param appName    业务名称  请遵循以下规则   业务_渠道
     */
    public static void init(Context context, int serverCode, String appName) {

        Constants.SERVER_CODE = serverCode;
        Constants.APP_NAME = appName;

        // Both values are stored before this check, so "demo" is already in Constants when it
        // throws, while "demo_store" passes.
        if (!appName.contains("_"))
            throw new RuntimeException("参数appName:" + appName + "\n     请在appName后使用下划线_拼接渠道名");

        /*从清单 meta-data 读取 appType*/
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 for a missing key. A missing meta-data bundle throws inside
            // the try, and APP_TYPE keeps its old value.
            Constants.APP_TYPE = appInfo.metaData.getInt("appType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
