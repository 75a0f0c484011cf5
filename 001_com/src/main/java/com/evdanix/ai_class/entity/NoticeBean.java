/*
 * A mutable bean with one nested type, so a reply made of the notice text, its creation time and a
 * user object maps onto it field by field.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级新公告（getNewNotice 接口的返回）。
 */
public class NoticeBean {

    private int id;
    private String notice;
    private long createTime;
    /**
     * Null until setUser is called, so check it before reading getUsername().
     */
    private User user;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Only the poster's username is modelled.
     */
    public static class User {

        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
