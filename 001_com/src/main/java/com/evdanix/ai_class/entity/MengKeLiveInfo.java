/*
 * Holds the two values a player needs for one video, an id and a play auth String, and both are
 * null until set.
 */
package com.evdanix.ai_class.entity;

/**
 * 萌课视频的播放信息（getMengKeLiveInfo 接口的返回）：视频 id 与播放凭证。
 */
public class MengKeLiveInfo {

    private String vid;
    private String playauth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayauth() {
        return playauth;
    }

    public void setPlayauth(String playauth) {
        this.playauth = playauth;
    }

}
