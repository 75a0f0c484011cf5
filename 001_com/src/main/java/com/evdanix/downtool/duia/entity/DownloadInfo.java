/*
 * Carries one download's mutable state: the url and file name are fixed at construction, and
 * everything else changes through setters as the download moves between states.
 */
package com.evdanix.downtool.duia.entity;

/**
 * In-memory state of one download, keyed by file name in DownloadInfoCache. status uses the task
 * codes of DownTaskEntity (100 waiting, 200 downloading, 300 paused, 400 done, 500 failed);
 * start/end are the bytes done and the total.
 */
public class DownloadInfo {
    private String downloadUrl;
    private String fileName;
    private int status;
    /**
     * start and end both begin at 0, so a new download reads 0 of 0 bytes until setEnd supplies
     * the total.
     */
    private long start;
    private long end;
    /**
     * Kept apart from start and end; nothing here derives it from them, and it stays 0 until
     * setProgress.
     */
    private int progress;
    /**
     * Null until setVodId, since the constructor does not take it.
     */
    private String vodId;
    private boolean netChangePause;

    public DownloadInfo(String downloadUrl, String fileName, int status) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.status = status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public boolean isNetChangePause() {
        return netChangePause;
    }

    public void setNetChangePause(boolean netChangePause) {
        this.netChangePause = netChangePause;
    }

    @Override
    public String toString() {
        // Leaves out the url, progress, vodId and the pause flag.
        return "DownloadInfo{fileName=" + fileName + ", status=" + status + ", start=" + start + ", end=" + end + "}";
    }
}
