package com.evdanix.ai_class.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One chapter of a class with its lessons. Built from the chapter list answer or by grouping
 * stored CourseBean rows by chapterOrder. The fields are public and can also be reached through
 * the accessors.
 */
public class ChapterBean implements Serializable {

    public int chapterId;
    public String chapterName;
    public boolean chapterIsBuy;
    public List<CourseBean> courseList;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public boolean isChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }

    /** The chapter's question-bank state the course list gives it (CourseModel.convertData). */
    private int qBankState;

    public int getQBankState() {
        return qBankState;
    }

    public void setQBankState(int qBankState) {
        this.qBankState = qBankState;
    }
}
