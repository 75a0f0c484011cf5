package com.evdanix.modulevideo.utils;

import android.content.Context;

import java.io.File;

/**
 * The players' folders on the device: a named folder in the app's external files folder, or in its
 * internal files folder when there is no external storage; made when missing.
 */
public class StorageUtils {

    public static File getExternalDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
