/*
 * Plain row object for the PLAY_STATE_CHAPTER_BY_USER table. PlayStateChapterByUserDao builds it
 * with the five-argument constructor when reading a cursor, or fills an existing one through the
 * setters. It reads the getters when binding an insert or update.
 */
package com.evdanix.video.bean;

/**
 * The play state of one chapter for a user (isSeeFinish 1 once all its stored lectures are watched), kept by PlayStateDao.
 */
public class PlayStateChapterByUser {

    /**
     * Primary key; after an insert the DAO overwrites it with the SQLite row id.
     */
    private long id;
    private int userId;
    private int dicCodeId;
    private int courseId;
    /**
     * Kept as an int rather than a boolean and stored unchanged, so a value other than 0 or 1
     * survives a round trip.
     */
    private int isSeeFinish;

    public PlayStateChapterByUser(long id, int userId, int dicCodeId, int courseId, int isSeeFinish) {
        this.id = id;
        this.userId = userId;
        this.dicCodeId = dicCodeId;
        this.courseId = courseId;
        this.isSeeFinish = isSeeFinish;
    }

    /**
     * Leaves every field at 0 until the setters are called.
     */
    public PlayStateChapterByUser() {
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
