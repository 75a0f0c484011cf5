package com.evdanix.video.bean;

/**
 * A downloaded course of the older offline cache with the number of its downloaded videos.
 */
public class DuiaCourseBean {

    private DownLoadCourse course;
    private int num;

    public DownLoadCourse getCourse() {
        return course;
    }

    public void setCourse(DownLoadCourse course) {
        this.course = course;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
