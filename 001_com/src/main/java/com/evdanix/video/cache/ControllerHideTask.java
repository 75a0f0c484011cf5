/*
 * A Timer runs this off the main thread, so it posts to the UI thread before hiding the bars,
 * because views may only be changed there.
 */
package com.evdanix.video.cache;

import android.view.View;

import java.util.TimerTask;

/** Hides the offline player's control bars when their timer runs out. */
class ControllerHideTask extends TimerTask {
    private final PlayCacheVideoActivity activity;

    ControllerHideTask(PlayCacheVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the bottom and the top bar are hidden in the same step.
                activity.controlbar.setVisibility(View.GONE);
                activity.controlbar_top.setVisibility(View.GONE);
            }
        });
    }
}
