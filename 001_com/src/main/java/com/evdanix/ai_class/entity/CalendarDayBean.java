/*
 * Holds one calendar cell, with its year, month and day, whether it has courses and is signed, and
 * that day's course list. The three-argument constructor sets only the date; hasCourse and signed
 * stay false and courses stays null until their setters are called.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学习日历中的一天；day 为 0 的是月份前后的空白格。
 */
public class CalendarDayBean {

    private int year;
    private int month;
    private int day;
    private boolean hasCourse;
    private boolean signed;
    /**
     * Stays null until setCourses is called, so callers must handle null as well as an empty list.
     */
    private List<CalendarCourseBean> courses;

    public CalendarDayBean() {
    }

    public CalendarDayBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public List<CalendarCourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CalendarCourseBean> courses) {
        this.courses = courses;
    }
}
