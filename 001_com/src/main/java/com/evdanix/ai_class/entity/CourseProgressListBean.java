/*
 * Holds one lesson's watch progress as plain data: an overall progress, percentage and time, then
 * a percentage/time pair for each of the four sources, plus a status flag and a video length.
 * Every method is a getter or setter for a single field, so nothing is computed, checked or
 * derived from another field.
 */
package com.evdanix.ai_class.entity;

/**
 * 一节课的观看进度（总进度与直播 l、回放 r、视频 v、萌课 m 各自的百分比与时长）。
 */
public class CourseProgressListBean {

    /**
     * Identifies the lesson this progress belongs to; as an int it reads 0 when never set.
     */
    private int courseId;
    /**
     * The overall figures are Strings, not numbers, so any arithmetic or comparison needs the
     * caller to parse them first and to allow for null when a value was never set.
     */
    private String watchProgress;
    private String watchPercentage;
    private String watchTime;
    /**
     * Each prefixed pair repeats the overall percentage/time shape for one source; the one-letter
     * prefix gives accessor names such as getlWatchPercentage, which is the spelling callers must
     * use.
     */
    private String lWatchPercentage;
    private String lWatchTime;
    private String rWatchPercentage;
    private String rWatchTime;
    private String vWatchPercentage;
    private String vWatchTime;
    private String mWatchPercentage;
    private String mWatchTime;
    /**
     * An int flag whose values are not defined in this class; it is 0 when unset.
     */
    private int oldDataStatus;
    /**
     * A long, unlike the String time fields, so it can never be null and is 0 when unset.
     */
    private long videoTime;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public String getWatchPercentage() {
        return watchPercentage;
    }

    public void setWatchPercentage(String watchPercentage) {
        this.watchPercentage = watchPercentage;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getlWatchPercentage() {
        return lWatchPercentage;
    }

    public void setlWatchPercentage(String lWatchPercentage) {
        this.lWatchPercentage = lWatchPercentage;
    }

    public String getlWatchTime() {
        return lWatchTime;
    }

    public void setlWatchTime(String lWatchTime) {
        this.lWatchTime = lWatchTime;
    }

    public String getrWatchPercentage() {
        return rWatchPercentage;
    }

    public void setrWatchPercentage(String rWatchPercentage) {
        this.rWatchPercentage = rWatchPercentage;
    }

    public String getrWatchTime() {
        return rWatchTime;
    }

    public void setrWatchTime(String rWatchTime) {
        this.rWatchTime = rWatchTime;
    }

    public String getvWatchPercentage() {
        return vWatchPercentage;
    }

    public void setvWatchPercentage(String vWatchPercentage) {
        this.vWatchPercentage = vWatchPercentage;
    }

    public String getvWatchTime() {
        return vWatchTime;
    }

    public void setvWatchTime(String vWatchTime) {
        this.vWatchTime = vWatchTime;
    }

    public String getmWatchPercentage() {
        return mWatchPercentage;
    }

    public void setmWatchPercentage(String mWatchPercentage) {
        this.mWatchPercentage = mWatchPercentage;
    }

    public String getmWatchTime() {
        return mWatchTime;
    }

    public void setmWatchTime(String mWatchTime) {
        this.mWatchTime = mWatchTime;
    }

    public int getOldDataStatus() {
        return oldDataStatus;
    }

    public void setOldDataStatus(int oldDataStatus) {
        this.oldDataStatus = oldDataStatus;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

}
