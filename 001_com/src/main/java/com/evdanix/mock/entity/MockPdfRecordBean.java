/*
 * A plain serializable holder: each getter and setter reads or writes its field with no check,
 * default or conversion, so an unset number reads 0, an unset string null and needUpload false.
 */
package com.evdanix.mock.entity;

import java.io.Serializable;

/**
 * The reading record of a mock exam's courseware PDF, as the app keeps it for its courseware (pages read of the total).
 */
public class MockPdfRecordBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a member changes it, and copies serialized before the change then fail to read
     * back.
     */
    private long id;
    private long updateTime;
    private String title;
    private int classId;
    private String classNo;
    private int classScheduleCourseId;
    private String courseName;
    private String chapterName;
    private int studentId;
    /** pages read */
    private int progress;
    /** pages in all */
    private int totalLenght;
    /** its upload failed and waits for another try */
    private boolean needUpload;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The time is stored as a long exactly as given; this class gives it no unit and never sets it
     * itself.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(int classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * Reading share is progress over totalLenght, e.g. 12 of 48 pages is a quarter; both read 0
     * until set, so a division by the total needs its own check for 0.
     */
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

    public boolean getNeedUpload() {
        return needUpload;
    }

    /**
     * The flag changes only through this setter; the bean never derives it from its other fields.
     */
    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }
}
