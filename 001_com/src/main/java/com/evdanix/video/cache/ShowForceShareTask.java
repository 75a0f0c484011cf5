/*
 * Fires on a Timer thread and posts to the UI thread, where it opens the forced-share window.
 */
package com.evdanix.video.cache;

import java.util.TimerTask;

/** Shows the offline player's forced-share window when its timer runs out. */
class ShowForceShareTask extends TimerTask {
    private final PlayCacheVideoActivity activity;

    ShowForceShareTask(PlayCacheVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the window once the activity is finishing, so nothing is shown over a page
                // that is closing.
                if (!activity.isFinishing()) {
                    activity.showForceShareWindow();
                }
            }
        });
    }
}
