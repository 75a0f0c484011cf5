/*
 * A serializable holder of one reading-progress report whose getters and setters pass values
 * through unchanged. Six fields, id, classId, classScheduleCourseId, progress, totalLenght and
 * studentId, share names and types with MockPdfRecordBean, so a record's values carry over field
 * by field; isFinish, platform and source must be set separately.
 */
package com.evdanix.mock.entity;

import java.io.Serializable;

/**
 * The reading progress of a mock exam's courseware PDF, handed to the app to upload.
 */
public class MockPdfUploadEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the members changes the computed one, and
     * copies serialized earlier no longer read back.
     */
    private long id;
    private int classId;
    private int classScheduleCourseId;
    /** pages read */
    private int progress;
    /** pages in all */
    private int totalLenght;
    private int studentId;
    /** 1 when read to the end */
    private int isFinish;
    private int platform;
    private int source;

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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    /**
     * isFinish is an int that nothing here ties to progress and totalLenght; it stays 0 unless
     * set, even when progress 48 equals totalLenght 48.
     */
    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        // platform and source are plain ints stored as given; the caller chooses their values.
        this.platform = platform;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
