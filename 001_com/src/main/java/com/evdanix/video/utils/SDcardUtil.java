/*
 * Static helpers for Android external storage. They check whether storage is mounted and writable,
 * build paths under it, save bitmaps, test for files, and report free and total space. The
 * volume-path helpers return a directory string ending in a slash or separator, or an empty string
 * when no suitable storage is found. The size helpers turn StatFs block counts into MB or GB
 * values or formatted text. getRoomFreeString and getFreeString rely on getAvalibalRoom returning
 * a two-element list in every case, and getAvalibalSDRoom measures the directory built by
 * isSDCardExsit1.
 */
package com.evdanix.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evdanix.living_sdk.core.util.StorageList;
import com.evdanix_utils.StoragePathsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SDcardUtil {
    /**
     * 判断SD卡是否已挂载且可写
     */
    public static boolean isHasSdcard() {
        // Needs both the mounted state and a writable root, so a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite()) {
            return true;
        }
        return false;

    }

    /**
     * 获取外部存储路径下指定文件夹的路径
     *
     * @param folderName
     */
    @SuppressLint("NewApi")
    public static String getSDPath(String folderName) {
        String sdParent = null;
        File sdcardPath = Environment.getExternalStorageDirectory();
        // Rebuilds the storage root from its parent and name, then appends folderName without
        // checking that it exists; for example, parent /storage/emulated, name 0 and folder img
        // give /storage/emulated/0/img.
        sdParent = sdcardPath.getParent() + "/" + sdcardPath.getName();
        sdParent = sdParent + "/" + folderName;
        return sdParent;
    }

    /**
     * 在子线程中把一张图片保存到SD卡的指定路径,同名文件会被覆盖
     */
    @SuppressLint("NewApi")
    public static void saveBitmapToSDCard(final Bitmap bitmap,
                                          final String fileDir, final String saveName, final Bitmap.CompressFormat format) {
        // The work runs on a new thread, so the method returns before the file is written and
        // reports no result; failures are only printed.
        new Thread() {

            @Override
            public void run() {
                super.run();
                // 判断SD卡是否可用
                if (!isHasSdcard()) {
                    return;
                }
                String sdParent = getSDPath(fileDir);
                FileOutputStream fos = null;
                try {
                    File file = new File(sdParent);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File fileIm = new File(sdParent, saveName);
                    // 有同样名字的文件先删除
                    if (fileIm.exists()) {
                        // An existing file with that name is deleted and recreated, so the new
                        // bitmap replaces it.
                        fileIm.delete();
                    }
                    fileIm.createNewFile();
                    fos = new FileOutputStream(fileIm);
                    // 保存图片
                    bitmap.compress(format, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // 关闭fos
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        }.start();

    }

    /**
     * 该文件是否存在
     *
     * @param fileDir
     * @param fileName
     */
    public static boolean isFileOnSDCard(String fileDir, String fileName) {
        // Returns false when storage is not mounted and writable, even if the file is there.
        if (!isHasSdcard()) {
            return false;
        }
        String sdParent = getSDPath(fileDir);
        File file = new File(sdParent, fileName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取SD卡可用空间（MB）
     */
    public static double getSDCardFreeSize() {
        double mb = 0;
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long freeBlocks = sf.getAvailableBlocks();
            // Bytes divided by 1024², so 262144 free blocks of 4096 bytes give 1024.0 MB; the
            // result is 0 when storage is not mounted.
            mb = (freeBlocks * blockSize) / (1024.0 * 1024.0);
        }
        return mb;
    }

    public static String getSDTotalSize(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Whole MB, rounded down by the long divisions, then passed to formatSizeNum; for example,
        // 16384 MB gives "16.00GB".
        long l = (totalBlocks * blockSize) / 1024 / 1024;
        return formatSizeNum(l);
    }

    public static String getSDAvailableSize(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Same steps as getSDTotalSize, but counts only the blocks available to the app.
        long l = (blockSize * availableBlocks) / 1024 / 1024;
        return formatSizeNum(l);
    }

    public static boolean isSDCardExsit(Context context) {
        StoragePathsManager manager = new StoragePathsManager(context);
        // True only when StoragePathsManager reports a non-empty external storage path.
        boolean sdcardExist = TextUtils
                .isEmpty(manager.getExternalStoragePath()) ? false : true;
        return sdcardExist;
    }

    public static String isSDCardExsit1(Context context) {
        String path = "";
        StoragePathsManager manager = new StoragePathsManager(context);
        path = manager.getExternalStoragePath();
        boolean isSdcardExsit = TextUtils
                .isEmpty(path) ? false : true;
        if (isSdcardExsit) {
            // Appends the app's Android/data/<package>/files/ directory without doubling the
            // slash; for example, /mnt/sdcard becomes /mnt/sdcard/Android/data/<package>/files/.
            if (path.endsWith("/")) {
                path = path + "Android/data/" + context.getPackageName()
                        + "/files/";
            } else {
                path = path + "/Android/data/" + context.getPackageName()
                        + "/files/";
            }
        } else {
            path = "";
        }
        return path;
    }

    public static String isSDCardExsit11(Context context) {
        String path = "";
        int versionSDK = SSXUtils.getAndroidSDKVersion();
        String sdcardPath = Environment.getExternalStorageDirectory()
                .getPath();
        StorageList mList = new StorageList(context);
        String[] strList = mList.getVolumePaths();
        boolean bHavaSdcard = false;
        // Storage counts as present when StorageList reports at least one volume; otherwise an
        // empty string is returned.
        if (strList != null && strList.length > 0) {
            bHavaSdcard = true;
        }
        if (bHavaSdcard) {
            // When SSXUtils.getAndroidSDKVersion returns more than 18, the first entry of
            // getExternalFilesDirs for the Downloads type is used; a null array or a null first
            // entry falls back to the external storage root.
            if (versionSDK > 18) {
                File[] files = ContextCompat
                        .getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS);
                if (files == null) {
                    path = sdcardPath + File.separator;
                    return path;
                }
                if (files[0] != null) {
                    path = files[0].getAbsolutePath() + File.separator;
                } else {
                    path = sdcardPath + File.separator;
                }
            } else {
                path = sdcardPath + File.separator;
            }
            Log.e("e", "手机存储--" + path);
        }
        return path;
    }

    public static String isSDCardCacheExsit(Context context) {
        StorageList mList = new StorageList(context);
        Log.e("SDcardUtil",
                "外置SD卡environment--->>"
                        + Environment.getExternalStorageDirectory().getPath());
        String strList[] = mList.getVolumePaths();
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        String sdcard = sdcardPath.toLowerCase();
        // Only volume paths that contain "sdcard" in lower case are considered; the one equal to
        // the primary storage path is only logged, and the loop continues.
        for (int i = 0; i < strList.length; i++) {
            String svg = strList[i].toLowerCase();
            if (svg.contains("sdcard")) {
                if ((svg.equals(sdcard))) {
                    String path = sdcardPath + File.separator;
                    Log.e("SDcardUtil", "没有外置SD卡:" + path);
                } else {
                    // Any other such volume is used if isSDCardNotRemove accepts it and the SDK
                    // level is above 18; the result is a fixed cache directory under that volume's
                    // Android/data folder.
                    if (isSDCardNotRemove(strList[i])) {
                        String path = strList[i] + File.separator;
                        int mVersionSDK = SSXUtils.getAndroidSDKVersion();
                        if (mVersionSDK > 18) {
                            Log.e("SDcardUtil", "Android路径：" + path + "Android/data/" + "duia.com.shejijun" + "/" + "cache" + "/");
                            return path + "Android/data/" + "duia.com.shejijun" + "/" + "cache" + "/";
                        }
                    } else {
                        Log.e("SDcardUtil", "没有外挂的SD卡");
                    }
                }
            }
        }
        // Empty string when no volume qualified.
        return "";
    }

    /**
     * 在指定路径下写入测试文件 Extral.txt，文件已存在或写入成功时返回true
     */
    private static boolean write(String path) {
        File file = new File(path, "Extral.txt");
        byte[] data = new byte[1];
        data[0] = (byte) 1;
        if (file.exists()) {
            return true;
        }
        try {
            OutputStream os = new FileOutputStream(file);
            os.write(data);
            os.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断sdcard是否卸载掉
     */
    public static boolean isSDCardNotRemove(String path) {
        File file = new File(path);
        // The path counts as present only when it exists and File.length reports a non-zero size.
        if (!file.exists()) {
            return false;
        }
        long filelength = file.length();
        if (0 == filelength) {
            return false;
        }
        Log.e("SDcardUtil", "filelength--->>" + filelength);
        return true;
    }

    /**
     * 判断手机存储 && 获取当前路径路径下的可用容量，当前路径必须存在、可见，
     * 返回：例如-----可用0.55GB/1.55GB
     */
    public static String getRoomFreeString(String path) {
        double totalM = 0.0;
        double aM = 0.0;
        List<Double> list = getAvalibalRoom(path);
        // getAvalibalRoom returns two entries, available first and total second.
        if (null != list && list.size() > 0) {
            aM = list.get(0);
            totalM = list.get(1);
        }
        DecimalFormat decimalFormat = null;
        // 保留两位小数.
        if (aM > 10) {
            decimalFormat = new DecimalFormat("00.00");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        return "可用" + decimalFormat.format(aM) + "GB" + "/"
                + decimalFormat.format(totalM) + "GB";
    }

    /**
     * 获取指定路径的可用容量和总容量（GB），路径无效时均为0
     */
    public static List<Double> getAvalibalRoom(String path) {
        double totalM = 0.0;
        int blockSize = 0, availableBlocks = 0, totalBlocks = 0;
        // Divisor that turns bytes into GB (1024³).
        double a = 1024.0 * 1024.0 * 1024.0;
        List<Double> list = new ArrayList<Double>();
        StatFs stat = null;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat; both values are
            // then 0.0.
            stat = new StatFs(path);
        } catch (IllegalArgumentException e) {
            list.add(0.0);
            list.add(0.0);
            return list;
        }
        blockSize = stat.getBlockSize();
        totalBlocks = stat.getBlockCount();
        availableBlocks = stat.getAvailableBlocks();

        // Casting blockSize to double before multiplying keeps the byte count from overflowing
        // int; for example, 131072 blocks of 4096 bytes give 0.5.
        double aB = (availableBlocks * (double) blockSize) / a;
        totalM = (totalBlocks * (double) blockSize) / a;
        list.add(aB);
        list.add(totalM);
        return list;
    }

    /**
     * 可用M
     */
    public static double getAvalibalSDRoom(Context context) {
        // Measures the app files directory built by isSDCardExsit1; a path StatFs cannot stat,
        // such as an empty one, gives 0.0.
        String path = isSDCardExsit1(context);
        double aB = 0.0;
        int blockSize = 0, availableBlocks = 0, totalBlocks = 0;
        double a = 1024.0 * 1024.0;
        List<Double> list = new ArrayList<Double>();
        StatFs stat = null;
        try {
            stat = new StatFs(path);
        } catch (IllegalArgumentException e) {
            list.add(0.0);
            list.add(0.0);
            return aB;
        }
        blockSize = stat.getBlockSize();
        totalBlocks = stat.getBlockCount();
        availableBlocks = stat.getAvailableBlocks();

        // The result is in MB, unlike getAvalibalRoom, which reports GB.
        aB = (availableBlocks * (double) blockSize) / a;
        return aB;
    }

    /**
     * 获取当前路径下的可用容量和总容量，当前路径必须存在、可见，
     * 返回：例如-----0.55GB-1.55GB
     */
    public static String getFreeString(String path) {

        double totalM = 0.0;
        double aM = 0.0;
        List<Double> list = getAvalibalRoom(path);
        if (null != list) {
            aM = list.get(0);
            totalM = list.get(1);
        }

        DecimalFormat decimalFormat = null;
        // 保留两位小数.
        if (aM > 10) {
            decimalFormat = new DecimalFormat("00.00");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }

        // Same numbers and pattern choice as getRoomFreeString, but joined with a dash and without
        // the prefix, for example "0.50GB-64.00GB".
        return decimalFormat.format(aM) + "GB" + "-"
                + decimalFormat.format(totalM) + "GB";
    }

    /**
     * 把以MB为单位的大小格式化为MB或GB, 0 -> 0MB
     */
    public static String formatSizeNum(double s) {

        if (s == 0) {
            return "0MB";
        }
        // Only values strictly above 1024 MB switch to GB: 2048 gives "2.00GB", while 1024 gives
        // "1024.00MB".
        if (s > 1024) {
            return new DecimalFormat("0.00").format(s / 1024) + "GB";
        } else {
            return new DecimalFormat("0.00").format(s) + "MB";
        }
    }


}
