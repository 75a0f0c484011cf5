package com.evdanix.video.common;

import android.content.Context;

/**
 * The handout cache of the older video pages, one for the app, kept on the application context; the online
 * handout page (WebLectureActivity) takes it when it opens.
 */
public class LectureCache {
    private static LectureCache instance;

    private final Context context;

    private LectureCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LectureCache getInstance(Context context) {
        if (instance == null) {
            instance = new LectureCache(context);
        }
        return instance;
    }
}
