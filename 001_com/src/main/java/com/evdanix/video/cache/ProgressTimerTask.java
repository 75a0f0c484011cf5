/*
 * Runs on a Timer thread and posts to the UI thread, where it reads the activity's MediaPlayer and
 * updates the seek bar and both time labels, but only while the video is playing.
 */
package com.evdanix.video.cache;

import java.util.TimerTask;

/** Each second: the offline player's seek bar and times follow the playing position. */
class ProgressTimerTask extends TimerTask {
    private final PlayCacheVideoActivity activity;

    ProgressTimerTask(PlayCacheVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or paused player leaves the bar and labels unchanged; calling these
                    // methods on a released player raises IllegalStateException, which the catch
                    // absorbs.
                    if (activity.mp != null && activity.mp.isPlaying()) {
                        int position = activity.mp.getCurrentPosition();
                        activity.sb.setProgress(position);
                        // Positions are in milliseconds; converLongTimeToStr formats both labels
                        // from them.
                        activity.time_current.setText(activity.converLongTimeToStr(position));
                        activity.time_total.setText(activity.converLongTimeToStr(activity.mp.getDuration()));
                    }
                } catch (IllegalStateException e) {
                    // the player was released meanwhile
                }
            }
        });
    }
}
