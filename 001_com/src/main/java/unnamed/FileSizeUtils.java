/*
 * Returns a file's size in bytes from Os.stat. It returns 0 when the file is missing or stat
 * throws, and logs the exception.
 */
package unnamed;

import android.system.Os;

import java.io.File;

public class FileSizeUtils {

    public static long getFileSize(String filePath) {
        long size = 0;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                size = Os.stat(filePath).st_size;
            }

        } catch (Exception e) {
            Logger2.logError(e);
        }
        return size;
    }
}
