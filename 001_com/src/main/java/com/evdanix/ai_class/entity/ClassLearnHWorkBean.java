/*
 * Holds one homework record: course, lecture, status, accuracy, paper id, the done time as text
 * and as a number, and an aItype flag. All of it is plain accessors. dotime and doTitleTime are
 * separate fields, and nothing in the class derives one from the other, so whoever sets
 * doTitleTime must also set dotime for the two to agree.
 */
package com.evdanix.ai_class.entity;

/**
 * 学习记录里的一条作业（普通作业和 AI 作业合并为一个列表，aItype 区分来源；dotime 由 doTitleTime 换算，用于排序）。
 */
public class ClassLearnHWorkBean {

    private int courseId;
    private String courseName;
    private long currentLectureId;
    private int status;
    /**
     * Stored as a double; nothing here fixes its range or scale.
     */
    private double accuracy;
    private String userPaperId;
    /**
     * The done time as received text; it is never parsed here.
     */
    private String doTitleTime;
    /**
     * Defaults to 0 until setDotime is called, so records that were never given a value sort as
     * the earliest.
     */
    private long dotime;
    private boolean aItype;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCurrentLectureId() {
        return currentLectureId;
    }

    public void setCurrentLectureId(long currentLectureId) {
        this.currentLectureId = currentLectureId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getDoTitleTime() {
        return doTitleTime;
    }

    public void setDoTitleTime(String doTitleTime) {
        this.doTitleTime = doTitleTime;
    }

    public long getDotime() {
        return dotime;
    }

    public void setDotime(long dotime) {
        this.dotime = dotime;
    }

    /**
     * isAItype and getAItype both read the same field, so callers and tools that expect either
     * accessor name get the same value.
     */
    public boolean isAItype() {
        return aItype;
    }

    public boolean getAItype() {
        return aItype;
    }

    public void setAItype(boolean aItype) {
        this.aItype = aItype;
    }
}
