package com.evdanix.videotransfer.entity;

/**
 * Storage figures of the download API: the card's total and free space (as display strings) and the size of the
 * stored videos.
 */
public class SDcardsize {

    private String sdTotalSize;
    private String sdAvailableSize;
    private double videoSize;

    public String getSdTotalSize() {
        return sdTotalSize;
    }

    public void setSdTotalSize(String sdTotalSize) {
        this.sdTotalSize = sdTotalSize;
    }

    public String getSdAvailableSize() {
        return sdAvailableSize;
    }

    public void setSdAvailableSize(String sdAvailableSize) {
        this.sdAvailableSize = sdAvailableSize;
    }

    public double getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(double videoSize) {
        this.videoSize = videoSize;
    }
}
