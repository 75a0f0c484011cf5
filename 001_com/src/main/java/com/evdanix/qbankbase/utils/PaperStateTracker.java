package com.evdanix.qbankbase.utils;

import android.os.SystemClock;

/**
 * Written for the older question pages (the analysis video page; the answer page, still out,
 * starts it too; the 003_qbankbase copy calls it AnswerTimer): one process-wide clock of the time
 * spent on the paper being answered. start(mode, state) runs it for the paper's answer mode and
 * state, pause() stops it and keeps the time counted so far.
 */
public class PaperStateTracker {

    private static final PaperStateTracker INSTANCE = new PaperStateTracker();

    private int paperMode;
    private int paperState;
    private long startedAt = -1;
    private long countedMillis;

    private PaperStateTracker() {
    }

    public static PaperStateTracker getInstance() {
        return INSTANCE;
    }

    public void start(int paperMode, int paperState) {
        this.paperMode = paperMode;
        this.paperState = paperState;
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            countedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }
}
