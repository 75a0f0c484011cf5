/*
 * Holds one chapter of a chapter list, with its id, name, bought flag and course list, as plain
 * accessors without logic.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 章节列表接口里的一章，含本章的课程。
 */
public class ChaptersBean {

    private int chapterId;
    private boolean chapterIsBuy;
    private String chapterName;
    /**
     * The unqualified CourseListBean resolves to the package's top-level class of that name, not
     * to the nested ClassChapterBeam.CourseListBean, so the two lists hold different types.
     */
    private List<CourseListBean> courseList;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }
}
