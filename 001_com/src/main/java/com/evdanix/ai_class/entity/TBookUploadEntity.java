/*
 * A flat bean with no logic that is serialized in a list, so with a default JSON mapper its field
 * names become the keys the server receives. Unlike TBookRecordEntity it holds the textbook id as
 * an int and adds class type, study pack and book ids. Moving a TBookRecordEntity value into it
 * narrows the Long studyTbookId to int, and a null Long there throws on unboxing.
 */
package com.evdanix.ai_class.entity;

/**
 * One textbook reading record as it is reported to the server (a JSON list of these is the upload's body).
 */
public class TBookUploadEntity {

    private int classId;
    private int classTypeId;
    private String classTypeName;
    private String classNo;
    private int studentId;
    private int studyPackId;
    /**
     * This is an int here but a Long in TBookRecordEntity, so an id above 2147483647 would not
     * fit.
     */
    private int studyTbookId;
    private int bookId;
    private String bookName;
    private int progress; // last page read
    /**
     * Text, as in the local record, so the value passes through unchanged while progress stays a
     * number.
     */
    private String maxProgress; // furthest page read
    private int totalLenght; // page count
    /**
     * Left at 0 unless set, so a record filled without this flag reports not finished.
     */
    private int isFinish; // 1 read to the end
    /**
     * platform and source are plain ints with no defaults here, so an unset one is sent as 0.
     */
    private int platform; // 1 Android
    private int source;
    private long updateTime;


    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudyPackId() {
        return studyPackId;
    }

    public void setStudyPackId(int studyPackId) {
        this.studyPackId = studyPackId;
    }

    public int getStudyTbookId() {
        return studyTbookId;
    }

    public void setStudyTbookId(int studyTbookId) {
        this.studyTbookId = studyTbookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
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

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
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
