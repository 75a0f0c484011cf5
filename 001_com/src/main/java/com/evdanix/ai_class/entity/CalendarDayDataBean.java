/*
 * Wraps the list of CalendarCourseBean entries for one day, with no logic.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学习日历某一天的课程（getDayCourse 接口的返回）。
 */
public class CalendarDayDataBean {

    private List<CalendarCourseBean> courses;

    public List<CalendarCourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CalendarCourseBean> courses) {
        this.courses = courses;
    }
}
