/*
 * A Timer that, once start is called, calls the listener's onChange on the timer thread after
 * delaymillts and then every delaymillts milliseconds.
 */
package com.evdanix.video.videoplay;

import java.util.Timer;
import java.util.TimerTask;

public class VideoTimer extends Timer {
    private long delaymillts;
    private IChange listener;


    public VideoTimer(IChange listener, long delaymillts) {
        this.listener = listener;
        this.delaymillts = delaymillts;
    }

    public void start() {
        TimerTask task = new TimerTask() {
            public void run() {
                VideoTimer.this.listener.onChange();
            }
        };
        // Each call to start schedules one more task.
        this.schedule(task, this.delaymillts, this.delaymillts);
    }
}
