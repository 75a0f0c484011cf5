package com.evdanix.video.bean;

/**
 * A lecture the older player has switched lines for (the "reloadlist" of the player's cache, kept as JSON):
 * the lecture id and the line it was switched to.
 */
public class ReloadVideo {

    private int videoId;
    private int datates;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getDatates() {
        return datates;
    }

    public void setDatates(int datates) {
        this.datates = datates;
    }
}
