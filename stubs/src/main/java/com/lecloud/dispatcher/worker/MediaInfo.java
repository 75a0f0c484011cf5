// Stand-in for the LeCloud SDK's MediaInfo (com.lecloud.dispatcher.worker.MediaInfo; the SDK's binary is not served here): what the auth
// (GPC) response tells about the video being played.
package com.lecloud.dispatcher.worker;

import com.lecloud.entity.CoverConfig;

public class MediaInfo {

    private boolean canBeDownload;
    private String userId;
    private String videoId;
    private String duration;
    private String videoTitle;
    private CoverConfig coverConfig;

    public boolean isCanBeDownload() {
        return canBeDownload;
    }

    public void setCanBeDownload(boolean canBeDownload) {
        this.canBeDownload = canBeDownload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public void setCoverConfig(CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
    }
}
