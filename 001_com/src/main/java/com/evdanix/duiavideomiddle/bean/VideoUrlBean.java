/*
 * Holds one playable video variant, and its natural order is by videoDefinition alone, so sorting
 * a list of these puts the smallest definition first.
 */
package com.evdanix.duiavideomiddle.bean;

public class VideoUrlBean implements Comparable<VideoUrlBean> {
    //视频清晰度
    private int videoDefinition;
    //视频code
    private String videoPlay;
    //视频类型
    private int videoType;
    //视频url地址
    private String videoUrl;

    @Override
    public int compareTo(VideoUrlBean o) {
        // Compares only videoDefinition; two beans with different URLs but equal definitions
        // compare as 0. A null argument throws NullPointerException here.
        if (this.videoDefinition < o.getVideoDefinition()) {
            return -1;
        } else if (this.videoDefinition == o.getVideoDefinition()) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getVideoDefinition() {
        return videoDefinition;
    }

    public String getVideoPlay() {
        return videoPlay;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoDefinition(int videoDefinition) {
        this.videoDefinition = videoDefinition;
    }

    public void setVideoPlay(String videoPlay) {
        this.videoPlay = videoPlay;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
