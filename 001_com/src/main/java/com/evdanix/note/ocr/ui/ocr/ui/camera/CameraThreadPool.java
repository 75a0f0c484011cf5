package com.evdanix.note.ocr.ui.ocr.ui.camera;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the camera pages' file and result work off the UI thread, and holds the auto-focus timer.
 */
public class CameraThreadPool {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static Timer timerFocus;

    public static void execute(Runnable job) {
        POOL.execute(job);
    }

    /**
     * Stops the auto-focus timer, if one runs.
     */
    public static synchronized void cancelAutoFocusTimer() {
        if (timerFocus != null) {
            timerFocus.cancel();
            timerFocus = null;
        }
    }
}
