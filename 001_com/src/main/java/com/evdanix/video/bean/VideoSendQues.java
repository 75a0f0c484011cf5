/*
 * Holds one videosendques row, with every column kept as a String, matching the TEXT columns
 * VideoSendQuesHelper creates. Every field is null until it is set.
 */
package com.evdanix.video.bean;

/**
 * Whether a user's video has already asked for its exercises (VideoSendQuesDao's videosendques rows;
 * isSendQues "true" once asked).
*/
public class VideoSendQues {

    private String userId;
    private String videoId;
    private String vId;
    private String videoName;
    private String videoSKU;
    /**
     * A String, not a boolean, because its column is TEXT; the flag is a text value, not a parsed
     * truth value.
     */
    private String isSendQues;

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

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSKU() {
        return videoSKU;
    }

    public void setVideoSKU(String videoSKU) {
        this.videoSKU = videoSKU;
    }

    public String getIsSendQues() {
        return isSendQues;
    }

    public void setIsSendQues(String isSendQues) {
        this.isSendQues = isSendQues;
    }
}
