package com.evdanix.qbank.bean.answer;

/**
 * One play address of an analysis video: its quality level and its url.
 */
public class VideoEntity {

    private int quality;
    private String playurl;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }
}
