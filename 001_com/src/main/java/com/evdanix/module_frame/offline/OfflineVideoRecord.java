/*
 * Mutable holder of two progress ints. Both read zero until their setters run, and nothing here
 * keeps the last position at or below the furthest one.
 */
package com.evdanix.module_frame.offline;

/**
 * 学员看某节课视频的记录：上次播放到的位置和看到过的最远位置。
 */
public class OfflineVideoRecord {

    private int lastProgress;
    private int lastMaxProgress;

    public int getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    public int getLastMaxProgress() {
        return lastMaxProgress;
    }

    public void setLastMaxProgress(int lastMaxProgress) {
        this.lastMaxProgress = lastMaxProgress;
    }
}
