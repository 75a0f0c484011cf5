/*
 * Holds one complaint and its reply with creation and update times. It is Serializable, so it can
 * be passed whole between components.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * The user's latest service complaint with the service's answer, shown for rating
 * (from getServiceFeedback as JSON). Times are in milliseconds.
 */
public class FeedbackBean implements Serializable {

    private int id;
    /**
     * content holds the user's text and feedback holds the reply; either one may be null when it
     * was never set.
     */
    private String content;
    private String feedback;
    /**
     * Both times are long millisecond values, so they compare directly with
     * System.currentTimeMillis(); each reads 0 when absent.
     */
    private long createTime;
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
