/*
 * Read-only header text set once in the constructor; null is accepted without a check.
 */
package com.evdanix.ai_class.ui_new.course_home.bean;

/**
 * 班级主页列表中的分区标题行（如“服务”“协议”）。
 */
public class TitleBean {

    private String title;

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
