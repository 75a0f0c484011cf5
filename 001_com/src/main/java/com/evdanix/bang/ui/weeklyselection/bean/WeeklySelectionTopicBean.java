/*
 * Holds one post shown inside a weekly selection. The topicId value is what opens the post, and
 * the other three fields are only for display.
 */
package com.evdanix.bang.ui.weeklyselection.bean;

/**
 * 每周精选里的一篇帖子：标题、图片、作者。
 */
public class WeeklySelectionTopicBean {

    private long topicId;
    private String title;
    private String topicImg;
    private String userName;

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
}
