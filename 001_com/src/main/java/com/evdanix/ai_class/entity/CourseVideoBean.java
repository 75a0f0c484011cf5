/*
 * Holds only a class id behind one getter/setter pair; the id is 0 until the setter is called.
 */
package com.evdanix.ai_class.entity;

/**
 * 课表中一节课的视频信息（getScheduleCourse 接口的返回）；classId 由请求方补上。
 */
public class CourseVideoBean {

    private int classId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

}
