/*
 * Read-only post record with no setters. The id is a long, and the type is a plain int that
 * callers compare against known values.
 */
package com.evdanix.bang.ui.examinalbum.bean;

/**
 * 考试专辑里的一篇帖子：标题、图片、作者；topicType 0 为普通帖，3 为辅材。
 */
public class ExaminalbumTopicBean {

    private long topicId;
    private String title;
    private String topicImg;
    private String userName;
    private int topicType;

    public long getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getTopicType() {
        return topicType;
    }
}
