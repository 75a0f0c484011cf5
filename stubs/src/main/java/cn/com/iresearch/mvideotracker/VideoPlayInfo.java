// Stand-in for the iResearch play record (cn.com.iresearch.mvideotracker.VideoPlayInfo; no registry serves the
// SDK): the video id, user id, custom value, action, length and play time the tracker is given.
package cn.com.iresearch.mvideotracker;

public class VideoPlayInfo {

    private String videoID;
    private String uid;
    private String customVal;
    private String action;
    private long videoLength;
    private long playTime;

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCustomVal(String customVal) {
        this.customVal = customVal;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
