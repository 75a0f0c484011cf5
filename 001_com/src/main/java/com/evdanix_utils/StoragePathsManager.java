/*
 * Picks the first mounted, removable entry past index 0 of the app-specific external directories
 * and cuts it back to its volume root.
 */
package com.evdanix_utils;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * 存储路径：找出可移除的外置 SD 卡的根目录。
 */
public class StoragePathsManager {

    private final Context context;

    public StoragePathsManager(Context context) {
        this.context = context;
    }

    /**
     * 外置 SD 卡的根路径（以 "/" 结尾），没有挂载的外置卡时返回 ""。
     */
    public String getExternalStoragePath() {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))
                    || !Environment.isExternalStorageRemovable(dir)) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int end = path.indexOf("/Android/data/");
            // For "/storage/ABCD-1234/Android/data/pkg/files", end points at "/Android", so the
            // result is "/storage/ABCD-1234/"; a path without that marker just gains a trailing
            // separator.
            return end > 0 ? path.substring(0, end + 1) : path + File.separator;
        }
        return "";
    }
}
