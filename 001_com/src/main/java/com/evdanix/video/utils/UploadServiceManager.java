package com.evdanix.video.utils;

import android.content.Context;

/**
 * Holds the one UploadManager of the older video pages (watch history upload and download).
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
