/*
 * A greenDAO table row: the @Entity annotation makes greenDAO generate a DAO for the
 * TBOOK_RECORD_ENTITY table, and the fields below become its columns. The unique index declared in
 * the annotation means a second row with the same key columns cannot be inserted as a new row.
 */
package com.evdanix.ai_class.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The reading record of a class textbook, one row per class, textbook and student.
 */
@Entity(nameInDb = "TBOOK_RECORD_ENTITY", indexes = {@Index(value = "c , l , a , s , s , I , d , , ,   , s , t , u , d , y , T , b , o , o , k , I , d , , ,   , s , t , u , d , e , n , t , I , d", unique = true)})
public class TBookRecordEntity {

    // A null id on insert lets greenDAO assign the next row id; a set id addresses an existing
    // row.
    @Id(autoincrement = true)
    private Long id;
    private int classId;
    // A boxed Long, unlike the int classId and studentId, so it is null if never set.
    private Long studyTbookId; // textbook id
    private int studentId;
    private String bookName;
    private String classNo;
    private String title;
    private int progress; // last page read
    // Text, unlike the int progress, so parse it before comparing it with progress or totalLenght,
    // for example "12" against a 30-page book.
    private String maxProgress; // furthest page read
    private int totalLenght; // page count
    private long updateTime;

    // The constructor is empty, so every column starts at its Java default (null or 0) until it is
    // set.
    public TBookRecordEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public Long getStudyTbookId() {
        return studyTbookId;
    }

    public void setStudyTbookId(Long studyTbookId) {
        this.studyTbookId = studyTbookId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(String maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
