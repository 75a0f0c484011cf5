/*
 * Plain data holder for one lecture's play-state row. PlayStateLectureByUserDao maps it column by
 * column, building it through the six-argument constructor or filling it through the setters.
 */
package com.evdanix.video.bean;

/**
 * The play state of one lecture for a user (isSeeFinish 0: not watched to the end, 1: watched), kept by PlayStateDao.
 */
public class PlayStateLectureByUser {

    /**
     * The primary key, stored in the table's _id column; the DAO overwrites it with the row id
     * after an insert.
     */
    private long id;
    private int userId;
    private int dicCodeId;
    private int chapterId;
    private int courseId;
    /**
     * Kept as an int rather than a boolean so it maps directly onto the INTEGER column.
     */
    private int isSeeFinish;

    public PlayStateLectureByUser(long id, int userId, int dicCodeId, int chapterId, int courseId, int isSeeFinish) {
        this.id = id;
        this.userId = userId;
        this.dicCodeId = dicCodeId;
        this.chapterId = chapterId;
        this.courseId = courseId;
        this.isSeeFinish = isSeeFinish;
    }

    /**
     * An instance built here has every field 0 until it is set, including id.
     */
    public PlayStateLectureByUser() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDicCodeId() {
        return dicCodeId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getIsSeeFinish() {
        return isSeeFinish;
    }

    public void setIsSeeFinish(int isSeeFinish) {
        this.isSeeFinish = isSeeFinish;
    }
}
