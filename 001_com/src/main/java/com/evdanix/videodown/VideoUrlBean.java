/*
 * Holds one video URL entry returned by VideoDownApi: its definition level, play value, type and
 * download URL.
 */
package com.evdanix.videodown;

public class VideoUrlBean implements Comparable<VideoUrlBean> {
    //视屏质量等级
    private int videoDefinition;
    private String videoPlay;
    private int videoType;

    /**
     * Orders by ascending videoDefinition, so a sort puts the lowest level first: this at 1
     * against other at 3 gives -1, and equal levels give 0. VideoDownHelper's own comparator uses
     * the same order.
     */
    @Override
    public int compareTo(VideoUrlBean o) {
        //假设对象小时返回-1，相等的时候返回0，大的时候返回1
        if (this.videoDefinition < o.getVideoDefinition()) {
            return -1;
        } else if (this.videoDefinition == o.getVideoDefinition()) {
            return 0;
        } else return 1;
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

    private String videoUrl;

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
