/*
 * Wraps ShareUtil to read and write two boolean preferences, and each getter is paired with a
 * setter that uses the same key string.
 */
package com.evdanix.video.utils;

import android.content.Context;

/**获取偏好设置值*/
public class GetSharesUtils {
    /**是否选择过下载路径*/
    public static boolean hasShowChoose(Context context){
        // Returns false until setHasShowChoose stores a value under this key.
        return ShareUtil.getBooleanData(context, "Has_show_Choose", false);
    }

    /**设置是否选择过下载路径*/
    public static void setHasShowChoose(Context context, boolean choose) {
        ShareUtil.saveBooleanData(context, "Has_show_Choose", choose);
    }

    /**下载到SDCARD或者机身*/
    public static boolean getDownloadChoose(Context context){
        // Defaults to true, so the SD card counts as chosen until false is stored.
        return ShareUtil.getBooleanData(context, "is_choose_SDCard", true);
    }

    /**设置是否下载到SDCARD或者机身*/
    public static void setDownloadChoose(Context context, boolean isSDCard) {
        ShareUtil.saveBooleanData(context, "is_choose_SDCard", isSDCard);
    }

}
