/*
 * Static helpers that recursively copy and delete directory trees and list files older than a
 * timestamp carried in their names. copyDirectory and deleteDirectory recurse into subfolders, and
 * deleteDirectory uses deleteFile for each regular file.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * 复制整个文件夹内容
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     */
    public static void copyDirectory(String oldPath, String newPath) {
        try {
            (new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹
            File sourceDir =new File(oldPath);
            String[] file=sourceDir.list();
            File temp=null;
            // If oldPath is not a readable directory, list returns null and the resulting
            // exception is caught below, so the method just returns.
            for (int i = 0; i < file.length; i++) {
                // The trailing separator is checked so that exactly one separator joins the folder
                // and the entry name.
                if(oldPath.endsWith(File.separator)){
                    temp=new File(oldPath+file[i]);
                }
                else{
                    temp=new File(oldPath+File.separator+file[i]);
                }

                if(temp.isFile()){
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(newPath + "/" +
                            (temp.getName()));
                    // Copies in 5 KB chunks; a read result of -1 marks end of file.
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len =input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if(temp.isDirectory()){//如果是子文件夹
                    // Recursion mirrors each subfolder under newPath, which the next call creates
                    // with mkdirs.
                    copyDirectory(oldPath+"/"+file[i],newPath+"/"+ file[i]);
                }
            }
        }
        catch (Exception e) {
            // Any failure stops the copy where it is and is only printed, so the target may be
            // left partly copied.
            e.printStackTrace();
        }

    }

    public static boolean deleteFile(String filePath){
        File file=new File(filePath);
        // True only when a regular file existed and was deleted; directories and missing paths
        // give false.
        if(file.isFile()&&file.exists()){
            boolean isDelete=file.delete();
            return isDelete;
        }
        return false;
    }

    public static boolean deleteDirectory(String dirPath) {
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        boolean status = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dir.listFiles();
        // Children go first because File.delete cannot remove a non-empty directory; the first
        // failure stops the loop and leaves the remaining entries in place.
        for (File file : files) {
            // 删除子文件
            boolean isFile = file.isFile();
            String filepath = file.getAbsolutePath();
            if (isFile) {
                status = deleteFile(filepath);
                if (!status)
                    break;
            } else {
                status = deleteDirectory(filepath);
                if (!status)
                    break;
            }
        }
        if (!status) {
            return false;
        }
        // The result at this point depends only on whether the now-empty directory itself was
        // removed.
        return dir.delete();
    }

    public static File[] listFilesBefore(String path, final String timestamp) {

        File dir = new File(path);
        // A path that is not a directory yields an empty array rather than null.
        File[] list = new File[0];
        if (dir.isDirectory()) {
            list = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Names are split on hyphens and the second part is read as the time; e.g.
                    // with timestamp 1000, log-900 is kept and log-1000 is not.
                    String[] names = file.getName().split("-");
                    boolean result = true;
                    String time = names[1];
                    try {
                        if (Long.valueOf(timestamp)<=Long.valueOf(time)) {
                            result = false;
                        }
                    } catch (Exception e){
                        // An unparsable time leaves result true, so such files are included.
                        DebugLogger.e("FileUtil", "filters file error " + e.getMessage());
                    }
                    return result;
                }
            });
        }
        return list;
    }


}
