/*
 * Static helpers for Android external storage: choosing a per-app files directory on the first or
 * second storage volume, creating directories, copying files, and deleting files or whole
 * directory trees. getSDPath fills the shared static fields primarySdPath, secondarySdPath and
 * hasSecondarySd. SDPATH_OtherApp and createSDDir call getSDPath and then read those fields, so
 * the fields hold meaningful values only after getSDPath has run at least once.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.living_sdk.core.util.StorageList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCacheUtil {

    /**
     * Set by getSDPath to the first volume's "Android/data/<package>/files/" directory; stays
     * empty until that runs.
     */
    public static String primarySdPath = "";
    /**
     * Updated only when a usable second volume is found, so it can keep a value from an earlier
     * call.
     */
    public static String secondarySdPath = "";
    /**
     * Reset on each getSDPath call and set to true only while a second volume is present.
     */
    public static boolean hasSecondarySd = false;
    /**
     * 获取外跳app (xx)图片保存目录的绝对路径
     */
    public static String SDPATH_OtherApp(Context context, String imgPath) {
        String path;
        // Refreshes the static path fields, so the check below sees the current volumes.
        getSDPath(context);
        // The second volume is preferred when present; with imgPath "img" the result is
        // secondarySdPath followed by "img/", which has already been created by checkFileDir.
        if (hasSecondarySd) {
            checkFileDir(secondarySdPath + imgPath + "/");
            path = secondarySdPath + imgPath + "/";
        } else {
            checkFileDir(primarySdPath + imgPath + "/");
            path = primarySdPath + imgPath + "/";
        }
        return path;
    }

    /**
     * 判断文件是否存在，不存在则创建
     */
    public static void checkFileDir(String filePath) {
        File destDir = new File(filePath);
        // The result of mkdirs is ignored, so a directory that cannot be created goes unreported.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * 复制文件
     *
     * @param srcFileName 源文件
     * @param destFileName 目标文件
     * @param isCover 是否覆盖
     */
    public static boolean copyFile(String srcFileName, String destFileName, boolean isCover) {
        // Returns false when the source is missing or is not a regular file, when the target
        // exists and isCover is false, when the target's parent directory cannot be created, or
        // when opening or copying throws.
        File srcFile = new File(srcFileName);
        // 判断源文件是否存在
        if (!srcFile.exists()) {
            return false;
        // 判断源文件是否是合法的文件
        } else if (!srcFile.isFile()) {
            return false;
        }
        // 判断目标文件是否存在
        File destFile = new File(destFileName);
        // With isCover false an existing target is left untouched and the copy is refused.
        if (destFile.exists()) {
            // 如果目标文件存在，并且isCover为true，则删除目标文件
            if (isCover) {
                // 删除已经存在的目标文件
                new File(destFileName).delete();
            } else {
                return false;
            }
        } else {
            // 如果目标文件所在目录不存在，则创建目录
            if (!destFile.getParentFile().exists())
                // 目标文件所在目录不存在
                if (!destFile.getParentFile().mkdirs()) {
                    // 复制文件失败：创建目标文件所在目录失败
                    return false;
                }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks; a 2500-byte file is read as 1024, 1024 and 452 bytes,
            // then read returns -1.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The finally block still closes both streams after this return.
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 创建SD卡的目录
     *
     * @param strPath xx文件夹
     */
    public static File createSDDir(Context context, String strPath) {
        // SDPATH_OtherApp has already tried to create this directory; the mount check below only
        // guards the second mkdirs attempt.
        File dir = new File(SDPATH_OtherApp(context, strPath));
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // The File is returned even when external storage is not mounted, so callers cannot assume
        // it exists.
        return dir;
    }

    /**
     * 删除指定目录下的所有文件，包括目录
     */
    public static void deleteDir(String filePath) {
        // Returns quietly for a missing path or a non-directory path.
        File dir = new File(filePath);
        if (!dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Recursion empties each subdirectory first, because File.delete removes only
                // empty directories.
                deleteDir(file.getAbsolutePath());
            }
        }
        // Deleting the directory works only once every child has been removed above.
        dir.delete();
    }

    /**
     * 删除单个指定文件
     *
     * @param fileName 文件路径
     */
    public static void deleteFile(String fileName) {
        // Does nothing for a missing path; the boolean result of delete is ignored.
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，则直接删除
        if (!file.exists()) {
            return;
        } else {
            file.delete();
        }
    }

    /**
     * 获取外部存储空间中应用专属目录的绝对路径
     *
     * @return 存储位置
     */

    public static String getExternalStoragePath() {
        // Uses the application context from ApplicationHelper rather than a parameter; the result
        // ends with "/" followed by File.separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android/data/" + ApplicationHelper.Companion.getMAppContext().getPackageName() + "/"
                + File.separator;
    }

    public static String getImgSavePath(Context context) {
        // Builds "<external root>/<package>/img", creates it if it is missing, and returns the
        // absolute path in both cases.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "img");
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            file.mkdirs();
            return file.getAbsolutePath();
        }
    }

    public static boolean isFileExist(Context context, String path) {
        // True for any existing path, whether it is a file or a directory.
        File dest = new File(path);
        if (dest.exists()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取外拓SD路径
     */
    public static void getSDPath(Context context) {
        Environment.getExternalStorageDirectory().getPath();

        // Cleared first so that a second volume seen on an earlier call does not stay selected
        // after it is gone.
        hasSecondarySd = false;
        StorageList storageVolumes = new StorageList(context);
        String[] volPaths = storageVolumes.getVolumePaths();
        if (volPaths != null) {
            // Only indexes 0 and 1 are examined; with three reported volumes, the third is never
            // considered.
            for (int index = 0; index < volPaths.length; index++) {
                if (index == 0) {
                    primarySdPath = (volPaths[index] + File.separator + "Android/data/" + context.getPackageName() + File.separator + "files/");
                    File filePath = new File(primarySdPath);
                    if (!filePath.exists()) {//此目录如果不存在，需要创建
                        filePath.mkdirs();
                    }
                }
                // 判断卡是否存在  除了主存之外的存储设备
                if (index == 1 && (isSDCardNotRemove(volPaths[index])) ) {
                    secondarySdPath = (volPaths[index] + File.separator + "Android/data/" + context.getPackageName() + File.separator + "files/");
                    File filePath = new File(secondarySdPath);
                    if (!filePath.exists()) {//次级sd卡目录如果不存在，需要创建
                        filePath.mkdirs();
                    }
                    hasSecondarySd = true;
                }
            }
        }
    }
    /**
     * 判断路径中内容是否为空
     *
     * @return 存在且不为空返回true 否则返回false
     */
    private static boolean isSDCardNotRemove(String file) {
        // True only when the path exists and File.length is nonzero; for a directory, that length
        // depends on the file system.
        final File sdcard = new File(file);
        if (!sdcard.exists()) {
            return false;
        }
        if (0 == sdcard.length()) {
            return false;
        }
        return true;
    }
}
