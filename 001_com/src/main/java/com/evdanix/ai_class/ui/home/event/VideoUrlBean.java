/*
 * Mutable holder of one address, which is null until it is set or filled in.
 */
package com.evdanix.ai_class.ui.home.event;

/**
 * 保险介绍视频的地址（getInsuranceVideoUrl 接口）。
 */
public class VideoUrlBean {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
