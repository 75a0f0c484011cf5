/*
 * Holds one recommended news post: id, category name and title. All three are read-only through
 * getters.
 */
package com.evdanix.bang.ui.home.bean;

/**
 * 首页推荐的资讯帖子：分类名和标题。
 */
public class NewsTopicBean {

    private long id;
    private String cateName;
    private String title;

    public long getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public String getTitle() {
        return title;
    }
}
