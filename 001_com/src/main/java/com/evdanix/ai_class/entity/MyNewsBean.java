/*
 * One message of the user's message list, a plain bean filled through its setters; Serializable,
 * so it can travel whole in an Intent or Bundle extra.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * 我的消息，readSign 为 0 时未读。
 */
public class MyNewsBean implements Serializable {

    private int id;
    private String notice;//标题
    private String content;
    private long date;
    /**
     * Stored as an int flag rather than a boolean, so the default 0 of a freshly built bean reads
     * as unread.
     */
    private int readSign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getReadSign() {
        return readSign;
    }

    public void setReadSign(int readSign) {
        this.readSign = readSign;
    }
}
