/*
 * Describes one other class period that a student can sit in on or that has already ended: its
 * identifiers, the class start date, the end time and the teacher shown for it. It is a flat
 * Serializable bean, so a list item can be handed whole to another page through an Intent extra,
 * and OtherClassListBean groups these beans into its three lists.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * 可旁听/已过期的其他班期（getSitInOnExpireClasses 接口）：班号、排期、开班日期、结课时间和老师。
 */
public class OtherClassBean implements Serializable {

    private int classId;
    private String classNo;
    private int classScheduleId;
    private String baseScheduleUuid;
    /**
     * classDate is kept as the text that was received, while completeEndTime is a long, so compare
     * end times as numbers but show the date as it is.
     */
    private String classDate;
    private long completeEndTime;
    /**
     * The teacher's display name, paired with teacherSmallImg below.
     */
    private String username;
    private String teacherSmallImg;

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

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public String getBaseScheduleUuid() {
        return baseScheduleUuid;
    }

    public void setBaseScheduleUuid(String baseScheduleUuid) {
        this.baseScheduleUuid = baseScheduleUuid;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public long getCompleteEndTime() {
        return completeEndTime;
    }

    public void setCompleteEndTime(long completeEndTime) {
        this.completeEndTime = completeEndTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTeacherSmallImg() {
        return teacherSmallImg;
    }

    public void setTeacherSmallImg(String teacherSmallImg) {
        this.teacherSmallImg = teacherSmallImg;
    }
}
