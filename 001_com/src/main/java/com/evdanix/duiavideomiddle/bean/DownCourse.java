/*
 * Plain holder for one course's summary (id, name, image, video count and total video size), plus
 * a checked flag that the constructor does not take.
 */
package com.evdanix.duiavideomiddle.bean;

public class DownCourse {
    private long courseId;
    private String courseName;
    private String courseImage;
    private int videoNum;
    private long videosSize;
    /**
     * Not set by the constructor, so each new instance starts unchecked until setCheck(true) is
     * called.
     */
    private boolean isCheck;

    /**
     * Stores the values as given with no checks; a videoNum of 0 or a null courseImage is kept as
     * is.
     */
    public DownCourse(long courseId, String courseName, String courseImage, int videoNum, long videosSize) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseImage = courseImage;
        this.videoNum = videoNum;
        this.videosSize = videosSize;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public long getVideosSize() {
        return videosSize;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideosSize(long videosSize) {
        this.videosSize = videosSize;
    }
}
