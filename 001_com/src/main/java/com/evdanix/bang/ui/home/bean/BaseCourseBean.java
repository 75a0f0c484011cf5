/*
 * Root type for course beans: each subclass reports, through getMyCourseType, one of the four
 * numeric course-type codes declared here.
 */
package com.evdanix.bang.ui.home.bean;

public abstract class BaseCourseBean {

    public static final int COURSE_TYPE_PROFESSIONAL = 101;//专业课
    public static final int COURSE_TYPE_OPEN = 100;//公开课
    public static final int COURSE_TYPE_BANNER = 102;//广告管理
    public static final int COURSE_TYPE_OPEN_GROUP = 103;//公开课直播小组


    //返回从后台获取的数据类型
    public abstract int getMyCourseType();

}
