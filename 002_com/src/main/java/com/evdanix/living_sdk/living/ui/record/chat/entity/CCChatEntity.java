/*
 * Holds one chat line as mutable fields, filled through setters after the no-argument constructor
 * and read back through getters. Nothing is validated, so any string may be null and either flag
 * may be left false.
 */
package com.evdanix.living_sdk.living.ui.record.chat.entity;

/**
 * One chat line of a CC replay as the replay listener reads it from the SDK's message.
 */
public class CCChatEntity {
    private String userId;
    private String userName;
    private String userAvatar;
    private String receivedUserName;
    /**
     * The getter and setter use the is-prefix form, isPrivate and setPrivate, rather than
     * getIsPrivate.
     */
    private boolean isPrivate;
    private boolean isPublisher;
    private String msg;
    /**
     * The time is kept as text in whatever form the reader stored it, and nothing here parses it.
     */
    private String time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getReceivedUserName() {
        return receivedUserName;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isPublisher() {
        return isPublisher;
    }

    public void setPublisher(boolean isPublisher) {
        this.isPublisher = isPublisher;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
