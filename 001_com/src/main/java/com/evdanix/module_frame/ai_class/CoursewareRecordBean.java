/*
 * Holds one locally saved reading record of a PDF courseware. It records the class, schedule
 * course and student it belongs to, how many pages were read out of how many, and whether it still
 * waits to be reported. It is only a data holder, with a getter and setter per field and no checks
 * of its own.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 本地保存的课件（PDF）学习记录。
 */
public class CoursewareRecordBean {

    /**
     * id and updateTime are longs while the other ids are ints. This class never fills them in, so
     * they stay 0 until a caller sets them.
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
    /**
     * Both are page counts, so the share read is progress/totalLenght; for example, 12 of 48 pages
     * is a quarter. The class does not check the two against each other, so the caller must handle
     * a total of 0 before dividing.
     */
    private int progress; // 已读页数
    private int totalLenght; // 总页数
    /**
     * The finish flag is an int, not a boolean, and only 1 has a stated meaning.
     */
    private int isFinish; // 1 读完
    private int platform;
    private int source;
    /**
     * The getter for this flag is named getNeedUpload rather than isNeedUpload.
     */
    private boolean needUpload; // 上报失败、待重新上报

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }
}
