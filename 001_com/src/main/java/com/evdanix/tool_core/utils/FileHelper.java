/*
 * Resolves the app's cache directory path from the globally held application context.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;

import java.io.File;

import unnamed.AppContextHolder5;

/**
 * 应用文件目录。
 */
public class FileHelper {

    /**
     * 应用缓存目录（外部存储不可用时用内部缓存目录），以分隔符结尾，可直接拼接文件名。
     */
    public static String getPath() {
        Context context = AppContextHolder5.context();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // internal cache fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
