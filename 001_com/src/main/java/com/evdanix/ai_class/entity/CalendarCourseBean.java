/*
 * Holds one course entry of the study calendar as plain fields with a getter and setter for each,
 * and nothing is computed here. It is Serializable but declares no serialVersionUID, so Java
 * derives one from the class's shape; adding or removing fields changes it, and instances
 * serialized earlier can then no longer be read.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * One lesson of a day in the study calendar (from the day data answer as JSON).
 * state: 1 not started, 2 live now, 3 finished (replay). type 2 is a lesson that only plays on
 * the web site. extra is the lesson's extra info JSON (see CourseExtraInfoBean).
 */
public class CalendarCourseBean implements Serializable {

    private int classId;
    private int courseId;
    private String courseName;
    private String chapterName;
    private String classTypeName;
    /**
     * Stored as a String, unlike the int classId and courseId.
     */
    private String classRoomType;
    /**
     * startTime and endTime are kept as the raw text received; nothing in the class parses or
     * compares them.
     */
    private String startTime;
    private String endTime;
    /**
     * state and type are bare ints; this class neither checks nor interprets their values.
     */
    private int state;
    private int type;
    /**
     * Raw text kept as received; any parsing happens elsewhere.
     */
    private String extra;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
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

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getClassRoomType() {
        return classRoomType;
    }

    public void setClassRoomType(String classRoomType) {
        this.classRoomType = classRoomType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
