/*
 * Both the outer class and its static nested ResInfoBean declare no fields or methods.
 */
package com.evdanix.tool_core.entity;

/**
 * 打卡日历（signInCalendar 的返回）。
 */
public class PunchCardCalendar {

    public static class ResInfoBean {
    }
}
