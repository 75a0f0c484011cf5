package com.evdanix.ai_class.ui_new.course_home.bean;

/**
 * 班级主页列表中的功能区一行（功能入口由适配器按班级画出）。
 */
public class FunctionBean {
}
