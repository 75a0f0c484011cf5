/*
 * Holds a month of calendar data: a list of per-day course groups and a nested SignBean with the
 * sign-in list. Both are plain containers, and either may be null if the data lacked them.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学习日历一个月的数据（getMonthCourse 接口的返回）：有课的日子和签到记录。
 */
public class CalendarMonthDataBean {

    private List<CalendarDayCourseBean> courses;
    private SignBean sign;

    public List<CalendarDayCourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CalendarDayCourseBean> courses) {
        this.courses = courses;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public static class SignBean {

        /**
         * The sign-in entries as Long values; no conversion or ordering is applied here.
         */
        private List<Long> signInList;

        public List<Long> getSignInList() {
            return signInList;
        }

        public void setSignInList(List<Long> signInList) {
            this.signInList = signInList;
        }

    }

}
