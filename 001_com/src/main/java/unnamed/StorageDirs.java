/*
 * Resolves and lazily creates a database folder, caching the File in a static field after the
 * first call. The base is external storage when it is mounted, otherwise the app cache dir. The
 * folder name depends on whether setAppContext has run, so it should be called first.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * des:    获取存储目录，获取getDatabaseDir()目录
 **/
class StorageDirs {
    private static final String separator = File.separator;
    private static Context appContext;
    private static File databaseDir = null;


    public static File getDatabaseDir() {
        // Computed once; a context set later does not move the folder.
        if (databaseDir == null) {
            databaseDir = StorageDirs.createStorageDir(appContext, getFolderName() + separator + "database");
        }
        return databaseDir;
    }

    private static File createStorageDir(Context context, String fileName) {
        File file;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Needs appContext here, so this branch requires setAppContext to have run.
            file = new File(context.getCacheDir(), fileName);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), fileName);
        }
        // Also creates any missing parent folders.
        if (!file.exists()) file.mkdirs();
        return file;
    }

    /**
     * Creation errors are printed and swallowed, so callers get the File either way and need
     * exists() to know whether it was made.
     */
    public static File createStorageFile(File file, String fileName) {
        File file1 = new File(file, fileName);
        try {
            if (!file1.exists()) file1.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file1;
    }

    public static void setAppContext(Context appContext) {
        StorageDirs.appContext = appContext;
    }

    private static String getFolderName() {
        // Gives a different name when no context is set.
        return appContext != null ? "chuanglan" : ("chuanglan" + "_shanyan");
    }
}
