/*
 * Static file helpers: build paths under the app's external Android/data folder, create
 * directories, copy one file, delete a directory tree, test existence and sum folder sizes. The
 * path helpers read the package name from ApplicationHelper's app context, so that context must be
 * set before they are called.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {
    /**
     * The result is getExternalStoragePath() followed by formats/; mcontext plays no part in it.
     */
    public static String SDPATH_OtherApp(Context mcontext) {
        return getExternalStoragePath() + "formats/";
    }

    public static void checkFileDir(String downloadPath) {
        File file = new File(downloadPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories along the path.
            file.mkdirs();
        }
    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @param isCover 目标文件已存在时是否先删除
     * @return boolean  : return true if copy success
     */
    public static boolean copyFile(String oldPath, String newPath, boolean isCover) {
        File oldfile = new File(oldPath);
        // A missing source or one that is a directory makes the copy fail at once.
        if (!oldfile.exists()) {
            return false;
        }
        if (!oldfile.isFile()) {
            return false;
        }
        File newfile = new File(newPath);
        // When isCover is false, an existing target is kept and the copy is refused.
        if (newfile.exists()) {
            if (isCover) {
                File delf = new File(newPath);
                delf.delete();
            } else {
                return false;
            }
        } else if (!newfile.getParentFile().exists()) {
            // Parent directories are created only when the target does not exist yet; failing to
            // create them aborts the copy.
            if (!newfile.getParentFile().mkdirs()) {
                return false;
            }
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldfile);
            out = new FileOutputStream(newfile);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            // The finally block still closes both streams before this true reaches the caller.
            return true;
        } catch (FileNotFoundException ex) {
        } catch (IOException e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when opening, reading or writing throws; any partly written target file is left
        // in place.
        return false;
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath String 要删除的目录的文件路径
     */
    public static void deleteDir(String filePath) {
        // 如果dir对应的文件不存在，则退出
        File dir = new File(filePath);
        // A missing path or a plain file makes this return without deleting anything.
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        // 删除文件夹下的所有文件(包括子目录)
        for (File file : dir.listFiles()) {
            // Files are deleted and subdirectories emptied recursively first, because File.delete
            // removes a directory only once it is empty.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            }
        }
        // 删除当前目录
        dir.delete();
    }

    /**
     * 文件是否存在
     *
     * @param imagePath File_path
     * @return true：在      false：不在
     */
    public static boolean fileIsExists(String imagePath) {
        // Any exception while building or checking the path, such as from a null path, is reported
        // as not existing.
        try {
            File f = new File(imagePath);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    //返回 <外部存储根目录>/Android/data/<包名>/ 路径
    public static String getExternalStoragePath() {
        // Builds <external root>/Android/data/<package>/ and then appends File.separator, so the
        // returned path ends in a doubled separator.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/"
                + ApplicationHelper.Companion.getMAppContext().getPackageName() + "/" + File.separator;
        return path;
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // A null argument, an empty folder or a plain file (for which listFiles returns null) all
        // give 0.
        if (file == null) {
            return 0;
        }
        try {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) {
                return 0;
            } else {
                for (int i = 0; i < fileList.length; i++) {
                    // Adds file lengths and recurses into folders, e.g. files of 10 and 20 bytes
                    // plus a subfolder holding a 5-byte file total 35.
                    size = size + (fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length());
                }
            }
        } catch (Exception e) {
            // On an exception the sum collected so far is returned.
            e.printStackTrace();
        }

        return size;
    }
}
