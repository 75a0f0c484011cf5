package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件与目录（这里只有缓存目录）。
 */
public class FileUtils3 {

    // 缓存目录下的子目录：有外部存储时用外部缓存目录，否则用内部缓存目录
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }
}
