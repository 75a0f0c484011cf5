/*
 * Pairs a day number with the CalendarCourseBean list for that day, as a plain holder with no
 * logic.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学习日历中某一天（day 为当月第几天）的课程。
 */
public class CalendarDayCourseBean {

    private int day;
    /**
     * Null when the data held no list for that day.
     */
    private List<CalendarCourseBean> dayCourse;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<CalendarCourseBean> getDayCourse() {
        return dayCourse;
    }

    public void setDayCourse(List<CalendarCourseBean> dayCourse) {
        this.dayCourse = dayCourse;
    }

}
