/*
 * Read-only row value built in a single constructor call. There are no setters, so showing a
 * changed agreement state means building a new TcpBean. No argument is checked, so any of them may
 * be null.
 */
package com.evdanix.ai_class.ui_new.course_home.bean;

/**
 * 课程首页协议列表的一行：名称、说明、状态文字（如“已签署”“已失效”）和协议类型。
 */
public class TcpBean {

    private String name;
    private String info;
    private String state;
    private int type;

    public TcpBean(String name, String info, String state, int type) {
        this.name = name;
        this.info = info;
        this.state = state;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
