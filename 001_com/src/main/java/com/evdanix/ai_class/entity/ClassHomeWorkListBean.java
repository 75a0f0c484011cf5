/*
 * Pairs a chapter id with its list of HomeWorkListBean entries, as a plain holder with no logic.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 一个章节的作业列表。
 */
public class ClassHomeWorkListBean {

    private int chapterId;
    /**
     * Null if the data held no list; nothing here substitutes an empty one.
     */
    private List<HomeWorkListBean> homeWorkList;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public List<HomeWorkListBean> getHomeWorkList() {
        return homeWorkList;
    }

    public void setHomeWorkList(List<HomeWorkListBean> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

}
