/*
 * Resolves writable directory paths for logs and temporary files. Each method prefers the app's
 * external directory when external storage reports mounted, falls back to the internal one,
 * creates the directory if it is missing, and returns its absolute path or null.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class StorageDirs2 {
    public static String getLogPath(Context context){
        if (context==null){
            return null;
        }
        // The state query is guarded, so if it throws, status stays null and only internal storage
        // is tried.
        String status=null;
        try {
            status= Environment.getExternalStorageState();
        }catch (Exception e){
            e.printStackTrace();
        }
        File ucPath=null;
        String path;
        if (status != null && "mounted".equals(status)) {
            File dir = context.getExternalFilesDir(null);
            // A File is built only for a non-empty path; a null directory or an empty path leaves
            // ucPath null for the fallback.
            if (dir!=null && !TextUtils.isEmpty(path=dir.getAbsolutePath())){
                ucPath=new File(path);
            }
        }
        if (ucPath==null){
            File dir=context.getFilesDir();
             if (dir!=null && !TextUtils.isEmpty(path=dir.getAbsolutePath()) ){
                 ucPath=new File(path);
             }
        }

        if (ucPath==null){
            return null;
        }

        // The mkdirs result is not relied on; existence is checked again, and null is returned if
        // creation failed.
        if (!ucPath.exists()){
            ucPath.mkdirs();
            if (!ucPath.exists()){
                return null;
            }
        }
        return ucPath.getAbsolutePath();

    }

    public static String getTemporaryFolder(Context context){

        if (context ==null){
            return null;
        }

        File ucPath=null;
        String path;
        //判断SDCard是否存在并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = context.getExternalCacheDir();
            if (dir!=null && !TextUtils.isEmpty(path=dir.getAbsolutePath())){
                ucPath=new File(path);
            }
        }
        if (ucPath == null) {
            File dir=context.getCacheDir();
             if (dir!=null && !TextUtils.isEmpty(path=dir.getAbsolutePath())){
                 ucPath=new File(path);
             }
        }

        if (ucPath==null){
            return null;
        }

        if (!ucPath.exists()){
            ucPath.mkdirs();
            if (!ucPath.exists()){
                return null;
            }
        }
        return ucPath.getAbsolutePath();
    }



}
