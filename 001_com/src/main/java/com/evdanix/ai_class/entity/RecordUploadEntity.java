/*
 * A flat bean with no logic. The caller sets every value before a list of these is serialized, so
 * with a default JSON mapper the field names here are the keys the server receives. Renaming a
 * field therefore changes the JSON of the upload.
 */
package com.evdanix.ai_class.entity;

/**
 * One video watch record as it is reported to the server (a JSON list of these is the upload's body).
 */
public class RecordUploadEntity {

    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit here, though they would not fit
     * in the int fields.
     */
    private long id;
    private int classId;
    private int classScheduleCourseId; // lesson id
    private int studentId;
    private int watchProgress; // last watch position
    /**
     * After a seek back the two progress fields differ: watching to 600 and then jumping to 120
     * gives watchProgress 120 and maxProgress 600.
     */
    private int maxProgress; // furthest position watched
    private int videoLength;
    /**
     * An int flag, not a boolean, so it is serialized as a number rather than true or false.
     */
    private int isFinish; // 1 watched to the end
    /**
     * Uses numeric codes, not an enum, so a new type needs only a new number here and no change to
     * this class.
     */
    private int type; // 1 lesson, 2 sit-in lesson
    private String lectureType;
    private int platform; // 1 Android
    private int source;
    private long updateTime;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(int classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLectureType() {
        return lectureType;
    }

    public void setLectureType(String lectureType) {
        this.lectureType = lectureType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
