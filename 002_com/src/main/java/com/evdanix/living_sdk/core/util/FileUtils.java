/*
 * Static helpers for app file storage: cache and download directories, recursive size and delete,
 * text and bitmap file I/O, and free or total space reports in GB. isSDCardExsit scans storage
 * volumes and fills the shared static fields SDCARDVIDEOPATH, PHOENVIDEOPATH and ISSDCARDEXSIT.
 * getPath reads those fields and runs the scan first, with the application context, if neither
 * path is set yet. The space methods all read the two-element list from getAvalibalRoom, indexed
 * by LEAVE_ROOM and TOTAL_ROOM. initSavePath builds on the scan and that space check to set
 * DOWNCHOOSE.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import duia.duiaapp.login.core.helper.ApplicationsHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtils {


    public final static String CHOOSESAVEPATH = "chooseSavePath";
    public final static String SDCARD = "saveInSDCard";
    /**
     * Indexes into the two-element list returned by getAvalibalRoom: free GB at 0, total GB at 1.
     */
    public static int LEAVE_ROOM = 0,TOTAL_ROOM = 1;
    /**
     * Both paths end with a separator and are set only by isSDCardExsit; they stay null until it
     * has run.
     */
    public static String SDCARDVIDEOPATH = null,PHOENVIDEOPATH =null;
    /**
     * Only isSDCardExsit writes this, and only ever to true, so after one successful SD scan it
     * stays true for the process.
     */
    public static boolean ISSDCARDEXSIT = false;
    public static int DOWNCHOOSE = 1;


    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();

    }
    public static boolean isSDCard() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        return sdCardExist;
    }


    /**
     * Ends with DOWNCHOOSE = 1 only when choose is 1 and the SD path has non-zero total space. A
     * null SD path reads as zero space, so it falls to 2.
     */
    public void initSavePath(Context context, int choose){
        isSDCardExsit(context);
        if(choose == 1){
            if(FileUtils.isExtraSDAvailable(SDCARDVIDEOPATH)){
                DOWNCHOOSE = 1;
            }else{
                DOWNCHOOSE = 2;
            }
        }else{
            DOWNCHOOSE = 2;
        }
    }



    /**
     * 获取缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // The external cache is tried when external storage is mounted or not removable, and only
        // if getExternalCacheDir is non-null. Otherwise the internal cache path is used, and that
        // File is returned without being created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if(context.getExternalCacheDir()!=null){
                File file = new File(context.getExternalCacheDir().getPath() + File.separator+uniqueName);
                // If the external directory neither exists nor can be made, the internal cache
                // subdirectory is returned instead, also without being created.
                return file.exists() || file.mkdirs()?file:new File(context.getCacheDir().getPath() + File.separator + uniqueName);
            }
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }


    /**
     * 计算缓存目录大小
     */
    public static long getSize(File file) {
        // Sums the lengths of regular files, recursing into subdirectories. A null or missing file
        // gives 0, and a plain file gives its own length.
        long fileSize = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File fileSon : files) {
                    if (fileSon.isDirectory()) {
                        fileSize += FileUtils.getSize(fileSon);
                    } else {
                        fileSize += fileSon.length();
                    }
                }
            } else {
                fileSize = file.length();
            }
        }
        return fileSize;
    }

    /**
     * 删除指定目录下文件及目录
     */
    public static boolean deleteDir(String filePath) {
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        return deleteDir(dirFile);
    }

    /**
     * Depth-first delete: the first child that fails stops the loop. The directory itself is
     * removed only if every child went first. A null, missing or non-directory argument returns
     * false without deleting anything.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            boolean success = true;
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    success = deleteFile(file);
                    if (!success) {
                        break;
                    }
                } else {
                    success = deleteDir(file);
                    if (!success) {
                        break;
                    }
                }
            }
            return success && dir.delete();
        } else {
            return false;
        }
    }

    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        return deleteFile(file);
    }

    public static boolean deleteFile(File file) {
        boolean flag = false;
        // A directory or a missing path returns false here.
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
        }
        return flag;
    }


    /** 返回文件大小 */
    public static String formetFileSize(long fileS) {
        String fileSizeString = "";
        // Each branch divides the byte count as a double, so fractions are kept before
        // rounding; e.g. 1536 bytes prints "1.50KB".
        long tempValue = fileS / 1024;
        // tempValue is whole KB from integer division, and each branch divides it by a further
        // 1024. For example, 5242880 bytes gives 5120 KB, then 5, then 0, so it prints "5.00MB". A
        // negative size is below 1 and prints as bytes.
        if (tempValue < 1) {
            fileSizeString = fileS + "Byte";
        } else if ((tempValue / 1024) < 1) {
            fileSizeString = new BigDecimal(Double.toString(fileS / 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else if (tempValue / 1024 / 1024 < 1) {
            fileSizeString = new BigDecimal(Double.toString(fileS / 1024.0 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else if (tempValue / 1024 / 1024 / 1024 < 1) {
            fileSizeString = new BigDecimal(Double.toString(fileS / 1024.0 / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            // The TB branch takes the double directly rather than a string, and the result is
            // scaled to two decimals.
            fileSizeString = new BigDecimal(fileS / 1024.0 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }

        return fileSizeString;
    }

    /** 读取图片文件 */
    public static Bitmap readBitmap(String pathName) {
        Bitmap bitmap = null;
        File file = new File(pathName);
        // Returns null when the file is missing, when decodeStream cannot decode it, or when any
        // Throwable, including an out-of-memory error, is raised while reading.
        if (file.exists()) {
            try {
                FileInputStream stream = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } finally {
                    stream.close();
                }
            } catch (Throwable t) {
                Log.e("FileUtil", "Exception readBitmap", t);
            }
        }

        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        // A null bitmap, or a null or empty name, is rejected before the filesystem is touched.
        if (null == bitmap  || null == fileName || 0 == fileName.length()) {
            return false;
        }

        File file = new File(fileName);

        // Any existing file is removed and recreated, so the PNG always replaces the old content
        // and is never appended to it.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /* 声像保存路径获取方式-------------------------------------------------------*/
    public static String getPath() {
        // Lazy init: the volume scan runs only when both paths are still empty, using the
        // application context because no Context is passed in.
        if(TextUtils.isEmpty(SDCARDVIDEOPATH) && TextUtils.isEmpty(PHOENVIDEOPATH)){
            FileUtils.isSDCardExsit(ApplicationsHelper.context());
        }
        if(ISSDCARDEXSIT){
            return SDCARDVIDEOPATH;
        }else{
            return PHOENVIDEOPATH;
        }
    }

    /**
     * 获取主题图地址
     * @param isCache cacke目录，否则为real
     */
    public static String getThemePicPath(boolean isCache) {
        // getPath ends with a separator, so the result looks like
        // ".../files/download/theme/cache". The directory is created if absent.
        String str = getPath() + "theme" + File.separator + ((isCache) ? "cache" : "real");

        File file = new File(str);
        if(file == null || !file.exists()){
            file.mkdirs();
        }
        return str;
    }

    /**
     * The picture name is joined under the theme directory, so calling this also creates that
     * directory.
     */
    public static String getThemePicName(String picName, boolean isCache) {
        return getThemePicPath(isCache) + File.separator + picName;
    }

    //存储卷路径中第一个为内置存储，用作手机下载目录；第二个为扩展SD卡，可用时作为SD卡下载目录
    public static boolean isSDCardExsit(Context activity){
        boolean isexsit = false;
        // The loop handles only indexes 0 and 1; any further volumes are ignored.
        StorageList storage = new StorageList(activity);
        String[] list = storage.getVolumePaths();
        if(list != null){
            for(int i = 0;i < list.length;i++){
                if(i == 0){
                    // Volume 0 always sets the phone download path and creates the directory, even
                    // when an SD card is found later.
                    String phonePath = list[i] + File.separator + "Android/data/" + activity.getPackageName() + File.separator + "files/download" + File.separator;
                    File  cacheDir = new File(phonePath);
                    if(cacheDir == null || !cacheDir.exists()){
                        cacheDir.mkdirs();
                    }
                    PHOENVIDEOPATH = phonePath;
                }
                if(i == 1){
                    // The second volume counts only if it exists and reports a non-zero length.
                    // Otherwise SDCARDVIDEOPATH keeps its earlier value and this returns false.
                    if(isSDCardNotRemove(list[i])){
                        SDCARDVIDEOPATH = list[i] + File.separator + "Android/data/" + activity.getPackageName() + File.separator + "files/download" + File.separator;
                        File  cacheDir = new File(SDCARDVIDEOPATH);
                        if(cacheDir == null || !cacheDir.exists()){
                            cacheDir.mkdirs();
                        }
                        ISSDCARDEXSIT = true;
                        isexsit = true;
                        break;
                    }
                }
            }
        }
        return isexsit;
    }

    /**
     * Available means the total space, formatted to two decimals, is not zero. A missing or null
     * path yields 0 and 0 from getAvalibalRoom, which formats as "0.00" or "00.00", so it returns
     * false. The pattern is picked by free space, so both zero spellings are checked.
     */
    public static boolean isExtraSDAvailable(String SDcardPath){
        double leaveroom = 0;
        double totalroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
            totalroom = list.get(TOTAL_ROOM);
        }
        DecimalFormat df = null;
        // With more than 10 GB free, "00.00" pads the integer part to at least two digits;
        // otherwise "0.00" is used. For example, 5 gives "5.00" and 25.5 gives "25.50".
        if(leaveroom > 10){
            df = new DecimalFormat("00.00");
        }else{
            df = new DecimalFormat("0.00");
        }
        if(df.format(totalroom).equals("0.00") || df.format(totalroom).equals("00.00")){
            return false;
        }else{
            return true;
        }
    }

    public static boolean isSDCardNotRemove(String path){
        File file = new File(path);
        // Requires the path to exist and its length() to be non-zero; a null File cannot occur
        // after the constructor.
        if(file != null && file.exists() && 0 != file.length()){
            return true;
        }
        return false;
    }

    public static boolean isFileExsit(String path){
        File file = new File(path);
        if(file != null && file.exists()){
            return true;
        }
        return false;
    }

    public static String getRoomFreeString(String SDcardPath){
        double leaveroom = 0;
        double totalroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
            totalroom = list.get(TOTAL_ROOM);
        }
        DecimalFormat df = null;
        if(leaveroom > 10){
            df = new DecimalFormat("00.00");
        }else{
            df = new DecimalFormat("0.00");
        }

        // Yields text such as "可用12.35GB/64.00GB", using the default-locale DecimalFormat.
        return "可用" + df.format(leaveroom) + "GB/" + df.format(totalroom) + "GB";
    }

    public static float getRoomUseScale(String SDcardPath){
        double leaveroom = 0;
        double totalroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
            totalroom = list.get(TOTAL_ROOM);
        }
        // Returns the used fraction of the total. For 16 GB free of 64 GB it is 1 - 0.25 = 0.75. A
        // missing path gives 0/0, which is NaN.
        return (float) ((float) 1 - (leaveroom / totalroom));
    }

    /**
     * Always returns exactly two entries, never null: free GB, then total GB, or two zeros when
     * the path is null or missing.
     */
    public static List<Double> getAvalibalRoom(String SDcardPath){
        List<Double> list = new ArrayList<Double>();
        if(SDcardPath != null && isFileExsit(SDcardPath)){
            // 读取该路径所在分区的块信息，换算成GB
            StatFs statFs = new StatFs(SDcardPath);
            double availableblocks = statFs.getAvailableBlocks();
            double blockSize = statFs.getBlockSize();
            double totalBlocks = statFs.getBlockCount();
            double factor = 1024 * 1024 * 1024;
            // Bytes are converted to GB by dividing by 2^30. For example, 262144 blocks of 4096
            // bytes give 1.0 GB.
            availableblocks = blockSize * availableblocks / factor;
            totalBlocks = blockSize * totalBlocks / factor;
            list.add(availableblocks);
            list.add(totalBlocks);
        }else{
            list.add((double) 0);
            list.add((double) 0);
        }

        return list;
    }

    /**
     * 判断目录是否存在
     * @param dirPath 目录路径
     */
    public static boolean isDir(File dirPath) {
        return isFileExists(dirPath) && dirPath.isDirectory();
    }

    /**
     * 判断文件是否存在
     * @param filePath 文件路径
     */
    public static boolean isFileExists(File filePath) {
        return filePath != null && filePath.exists();
    }

    /**
     * 判断文件是否存在
     * @param filePath 文件路径
     */
    public static boolean isFileExists(String filePath) {
        // A null, empty or whitespace-only path maps to a null File, so the result is false.
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isSpace(final String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 把文件转化成String
     * @param filePath 文件路径
     * @param encoding 编码格式
     */
    public static String readFile2String(String filePath, String encoding) {
        File file = getFileByPath(filePath);
        return readFile2String(file, encoding);
    }

    /**
     * 获得文件对象
     * @param filePath 文件路径
     */
    public static File getFileByPath(String filePath) {
        // A blank path maps to null, which the readers and writers below treat as failure.
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 文件读取成String
     * @param file 文件
     * @param encoding 编码格式
     */
    public static String readFile2String(File file, String encoding) {
        String content = null;
        if (file != null) {
            BufferedReader reader = null;
            try {
                StringBuilder sb = new StringBuilder();
                // A blank encoding falls back to the platform default charset. An unsupported name
                // throws an IOException subclass, which is caught below and leaves content null.
                if (isSpace(encoding)) {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                } else {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
                }
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line, including the last, gets "\r\n", so the file's own line endings
                    // are not kept.
                    sb.append(line).append("\r\n");
                }
                // 要去除最后的换行符
                if (sb != null && sb.length() > 2) {
                    content = sb.delete(sb.length() - 2, sb.length()).toString();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public static Integer getFreeRoom(String SDcardPath){
        List<Double> list = new ArrayList<>();
        list = getAvalibalRoom(SDcardPath);
        if(list != null && list.size() != 0){
            // Converts free GB to MB, rounded up. For example, 2.5 GB gives 2560.
            return (int) Math.ceil(list.get(LEAVE_ROOM) * 1024);
        }
        return 0;

    }

    public static int getTotalRoom(String SDcardPath){
        List<Double> list = new ArrayList<>();
        File  cacheDir = new File(SDcardPath);
        Log.e("e","手机存储--0022"+cacheDir.getPath());
        list = getAvalibalRoom(cacheDir.getPath());
        if(list != null && list.size() != 0){
            // Converts total GB to MB, rounded up; a missing path gives 0.
            return (int) Math.ceil(list.get(TOTAL_ROOM) * 1024);
        }
        return 0;

    }
    /**
     * 把String保存成文件
     * @param filePath 文件路径
     * @param content 需要写入文件的内容
     * @param append 是否追加
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return writeFileFromString(getFileByPath(filePath), content, append);
    }

    /**
     * 把String保存成文件
     * @param file 文件
     * @param content 需要写入文件的内容
     * @param append 是否追加
     */
    public static boolean writeFileFromString(File file, String content, boolean append) {
        // Both the file and its parent directories are created before writing; the append flag
        // decides whether content is added or replaces what is there.
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) return false;
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // An existing path succeeds only if it is a regular file, so an existing directory returns
        // false.
        if (file.exists()) return file.isFile();
        // Missing parent directories are created first, so createNewFile can succeed on a new
        // nested path.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean createOrExistsDir(File file) {
        // An existing path must be a directory; otherwise mkdirs creates it and any missing
        // parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 获取可用空间
     */
    public static String getRoomFreeSize(String SDcardPath){
        double leaveroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
        }
        DecimalFormat df = null;
        if(leaveroom > 10){
            df = new DecimalFormat("00.00");
        }else{
            df = new DecimalFormat("0.00");
        }
        // Free GB as a plain number string without units, padded as in isExtraSDAvailable.
        return df.format(leaveroom);
    }

    /**
     * 获取总空间
     */
    public static String getAllRoomSize(String SDcardPath){
        double leaveroom = 0;
        double totalroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
            totalroom = list.get(TOTAL_ROOM);
        }
        DecimalFormat df = null;
        if(leaveroom > 10){
            df = new DecimalFormat("00.00");
        }else{
            df = new DecimalFormat("0.00");
        }
        df.format(leaveroom);
        // The total is formatted with the pattern picked from free space, so 128 GB prints
        // "128.00".
        return df.format(totalroom);
    }

    /* 声像保存路径获取方式-------------------------------------------------------*/

    /**
     * 获取可用空间占比
     */
    public static int getRoomRate(String SDcardPath){
        double leaveroom = 0;
        double totalroom = 0;
        List<Double> list = getAvalibalRoom(SDcardPath);
        if(list != null){
            leaveroom = list.get(LEAVE_ROOM);
            totalroom = list.get(TOTAL_ROOM);
        }
        DecimalFormat df = null;
        if(leaveroom > 10){
            df = new DecimalFormat("00.00");
        }else{
            df = new DecimalFormat("0.00");
        }

        // US symbols force a '.' decimal separator, so Double.parseDouble can read the formatted
        // strings back in any default locale.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        String leave = df.format(leaveroom);
        String total = df.format(totalroom);
        // The percentage comes from the two-decimal rounded values and is truncated. For example,
        // 12.345 of 64 gives "12.35" / "64.00" * 100 = 19.29, which becomes 19. A missing path
        // gives 0/0 = NaN, which the int cast turns into 0.
        int current =  (int) (Double.parseDouble(leave)/ Double.parseDouble(total)*100);
        return current;
    }

}
