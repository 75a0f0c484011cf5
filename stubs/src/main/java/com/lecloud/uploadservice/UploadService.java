// Stand-in for the LeCloud SDK's UploadService (com.lecloud.uploadservice.UploadService; the SDK's binary is not served here): the
// service that runs the SDK's log uploads. This stand-in uploads nothing (see LogUploadRequest), so it has no uploads to stop.
package com.lecloud.uploadservice;

import android.content.Context;

public class UploadService {

    /**
     * @param config the SDK's second argument (callers pass null); this stand-in has no use for it
     */
    public static void doInit(Context context, String config) {
    }

    public static void stopAllUploads() {
    }
}
