/*
 * Pairs a chapter id with that chapter's list of CourseProgressListBean entries. It is one item of
 * WorkAndProgressEntity's studyProgressList, and its list is null until it is set.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 一个章节的学习进度列表。
 */
public class StudyProgressListBean {

    private int chapterId;
    private List<CourseProgressListBean> courseProgressList;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public List<CourseProgressListBean> getCourseProgressList() {
        return courseProgressList;
    }

    public void setCourseProgressList(List<CourseProgressListBean> courseProgressList) {
        this.courseProgressList = courseProgressList;
    }

}
