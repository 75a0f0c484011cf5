// Stand-in for the log-upload library's object-storage helper (com.evdanix.logupload.oss.OSSOperUtils),
// which put a file into the company's cloud object storage bucket; neither the library nor the storage
// service can be had here. The object is stored under the app's files folder instead
// (files/oss/<object name>), so an upload leaves the same zip under the same name.
package com.evdanix.logupload.oss;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSOperUtils {
    private static final String TAG = "OSSOperUtils";
    private final Context context;

    private OSSOperUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OSSOperUtils newInstance(Context context) {
        return new OSSOperUtils(context);
    }

    /** Puts the local file {@code uploadFilePath} into the store as object {@code objectName}. */
    public void putObjectMethod(String objectName, String uploadFilePath) {
        File source = new File(uploadFilePath);
        File target = new File(new File(context.getFilesDir(), "oss"), objectName);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "put failed: cannot create " + parent);
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Log.d(TAG, "put " + objectName + " (" + source.length() + " bytes)");
        } catch (IOException e) {
            Log.e(TAG, "put failed: " + objectName, e);
        }
    }
}
