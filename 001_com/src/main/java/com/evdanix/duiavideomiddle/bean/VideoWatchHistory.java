/*
 * Holds one watch-history record with course, chapter and lecture ids, names, orders, a duration
 * and a watch time. It is a plain holder: each setter stores its argument as given, with no checks
 * or conversion.
 */
package com.evdanix.duiavideomiddle.bean;

public class VideoWatchHistory {
    /**
     * coverUrl and title are public and also have accessors, and both ways read and write the same
     * field.
     */
    public String coverUrl;//封面地址
    public String title;

    /**
     * The three ids are longs that default to 0 until set.
     */
    private long lectureId;//讲座id
    private long courseId;//课程id
    private long chapterId;//章节Id
    private long duration;//持续时间
    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    private String watchTime;//观看时间
    private String chartTitle;//标题
    private String lectureName;
    private String chapterName;
    /**
     * Both orders default to 0 when never set, so an unset order is the same as order 0.
     */
    private int lectureOrder;
    private int chapterOrder;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }
}
