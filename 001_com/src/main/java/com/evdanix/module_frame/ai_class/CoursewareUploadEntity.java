/*
 * Carries one PDF courseware reading record in the form it is reported: the class, schedule course
 * and student ids, pages read and total, a finish flag, platform and source. Its fields are a
 * subset of CoursewareRecordBean's. It leaves out the title, class number, names, update time and
 * pending-upload flag, and it is filled only through its setters.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 上报的课件（PDF）学习记录。
 */
public class CoursewareUploadEntity {

    private long id;
    private int classId;
    private int classScheduleCourseId;
    /**
     * The field names match CoursewareRecordBean, including the spelling totalLenght.
     */
    private int progress; // 已读页数
    private int totalLenght; // 总页数
    private int studentId;
    private int isFinish; // 1 读完
    private int platform; // 1 为 Android
    private int source; // 来源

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
}
