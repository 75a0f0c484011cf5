package com.evdanix.modulevideo.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer;

/**
 * Turns the player's activity between portrait and landscape when the full-screen button is
 * clicked ({@link #resolveByClick}).
 */
public class OrientationUtils {

    private final Activity mActivity;
    /** 0 portrait, 1 landscape, as last set here. */
    private int mScreenType;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mScreenType = 1;
        }
    }

    /** Landscape from portrait, portrait from landscape; no activity, nothing turns. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        if (mScreenType == 0) {
            mScreenType = 1;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mScreenType = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
