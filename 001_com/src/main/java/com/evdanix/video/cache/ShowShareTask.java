package com.evdanix.video.cache;

import java.util.TimerTask;

/** Shows the offline player's pull-up share icon when its timer runs out. */
class ShowShareTask extends TimerTask {
    private final PlayCacheVideoActivity activity;

    ShowShareTask(PlayCacheVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showShareIV();
            }
        });
    }
}
