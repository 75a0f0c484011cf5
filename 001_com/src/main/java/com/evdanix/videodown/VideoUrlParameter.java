/*
 * Carries the five values that VideoDownApi.getVideoDownUrl posts. VideoDownHelper reads one from
 * a task's custom JSON with Gson and passes each getter straight into its URL lookup, so the field
 * names have to match the JSON keys.
 */
package com.evdanix.videodown;

public class VideoUrlParameter {
    private   long courseId;
    //讲次id
    private   long lectureId;
    //线路id
    private  int videoLine;
    private int videoType;
    private  int videofrom;

    public VideoUrlParameter(long courseId, long lectureId, int videoLine, int videoType, int videofrom) {
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.videoLine = videoLine;
        this.videoType = videoType;
        this.videofrom = videofrom;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public int getVideoLine() {
        return videoLine;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public void setVideoLine(int videoLine) {
        this.videoLine = videoLine;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }
}
