package com.evdanix.duiavideomiddle.record;

import android.content.Context;

/**
 * Holds the one UploadManager that saves, uploads and downloads the watch history.
 */
public class UploadServiceManager {
    private static UploadManager uploadManager;

    public static synchronized UploadManager getUploadManager(Context context) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(context.getApplicationContext());
        }
        return uploadManager;
    }
}
