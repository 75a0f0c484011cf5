/*
 * Locates external storage and reports its size. getSDCardRootPath returns a path from
 * StoragePathsManager only while primary external storage is mounted. getSDCardPrivateFilePath
 * picks the app-specific directory, among those from getExternalFilesDirs, whose path contains
 * that root. Sizes come from StatFs block counts and are returned in whole megabytes.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evdanix_utils.StoragePathsManager;

import java.io.File;

/**
 * SD卡相关的辅助类
 */
public class SDcardUtil {
    public static final String DIR_FILES = "files";
    public static final String DIR_CACHE = "cache";


    private static final String DIR_ANDROID = "Android";
    private static final String DIR_DATA = "data";
    private static final String DIR_OBB = "obb";

    /**
     * Returns null when no root is found and also when no app directory lies under it.
     */
    public static File getSDCardPrivateFilePath(Context context,String dir){
        String sdcardRootPath = getSDCardRootPath(context);
        if(TextUtils.isEmpty(sdcardRootPath))
            return null;
        // One entry is returned per storage volume; an entry is null when its volume is
        // unavailable, hence the null check below.
        File[] files = ContextCompat.getExternalFilesDirs(context,dir);
        File file = null;
        for(int i=0;i<files.length;i++){
            if(files[i] != null && files[i].getAbsolutePath().contains(sdcardRootPath)){
                file = files[i];
                break;
            }
        }
        return file;
    }

    /**
     * 根据内置存储的路径来判断是否存在SDCard，如果有，返回SDCard的路径
     * @return
     */
    public static String getSDCardRootPath(Context context) {
        // An empty string, not null, means no card, and callers test it with isEmpty.
        if(!isSDCardExsit())
            return "";
        String sdCardRootPath = "";
        StoragePathsManager mInstance = new StoragePathsManager(context);
        String innerFilePath = mInstance.getExternalStoragePath();
        if(!TextUtils.isEmpty(innerFilePath))
            sdCardRootPath = innerFilePath;
        return sdCardRootPath;
    }

    /**
     * 判断SDCard存在
     * @return
     */
    public static boolean isSDCardExsit() {
        // Only the MEDIA_MOUNTED state counts, so a card mounted read-only is treated as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

    }
    /**
     * 获取SD卡的总空间（MB）
     * @param sdCardRootPath
     * @return
     */
    public static long getSDAllSize(String sdCardRootPath) {
        // An empty path returns 0 without creating a StatFs.
        if(TextUtils.isEmpty(sdCardRootPath)) return 0;
        StatFs statFs = new StatFs(sdCardRootPath);
        long blockSize = statFs.getBlockSizeLong();
        long blockCounts = statFs.getBlockCountLong();
        // Sizes are multiplied as long values before dividing, so large volumes do not overflow:
        // 4096-byte blocks times 7,864,320 blocks give 32768 MB, with any remainder truncated.
        return (blockSize * blockCounts )/ 1024/ 1024;
    }

    /**
     * 获取SD卡可用空间（MB）
     * @return
     */
    public long getSDFreeSize() {
        //获取SD卡中可用空间的状态
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Counts only blocks available to apps, which is less than the total free space on the
        // volume.
        return (blockSize * availableBlocks)/1024/1024;
    }
}
