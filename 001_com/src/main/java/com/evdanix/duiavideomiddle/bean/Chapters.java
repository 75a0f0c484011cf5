/*
 * Entity for one chapter row. The eight private fields are the stored columns that ChaptersDao
 * writes and reads back, in constructor order, with id as the _id key. The public list and flags
 * are never stored: they are filled in memory by the code that loads lectures and by the download
 * screens, and they start as null or false on each loaded entity.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.List;

/**
 * 课程章节实体（表 CHAPTERS，见 ChaptersDao）；lectures、isAllDown、isCheck 不入库，由 VideoListDao 和下载页填写。
 */
public class Chapters {

    private int dicCodeId;
    private int courseId;
    private int chapterOrder;
    private String chapterName;
    /**
     * Kept as text, not a number, and may be null since the column is nullable TEXT.
     */
    private String lectureNum;
    private String chapterDesc;
    private String questions;
    /**
     * Primary key _id; it stays 0 until set, and ChaptersDao writes the insert row id back here.
     */
    private long id;

    /**
     * 本章的小节，此属性不ORM
     */
    public List<Lecture> lectures;

    /**
     * 本章小节是否已全部下载，此属性不ORM
     */
    public boolean isAllDown;

    /**
     * 下载管理中是否选中，此属性不ORM
     */
    public boolean isCheck;

    /**
     * 本章含正在播放的小节（下载弹窗高亮），此属性不ORM
     */
    public boolean isPlayChapter;

    /**
     * Parameter order is the column order ChaptersDao.readEntity reads, at cursor offsets 0 to 7
     * with id last; reordering breaks loading.
     */
    public Chapters(int dicCodeId, int courseId, int chapterOrder, String chapterName, String lectureNum, String chapterDesc, String questions, long id) {
        this.dicCodeId = dicCodeId;
        this.courseId = courseId;
        this.chapterOrder = chapterOrder;
        this.chapterName = chapterName;
        this.lectureNum = lectureNum;
        this.chapterDesc = chapterDesc;
        this.questions = questions;
        this.id = id;
    }

    /**
     * Builds an empty chapter for setters; int fields and id stay 0 and strings null until set.
     */
    public Chapters() {
    }

    public int getDicCodeId() {
        return dicCodeId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getLectureNum() {
        return lectureNum;
    }

    public void setLectureNum(String lectureNum) {
        this.lectureNum = lectureNum;
    }

    public String getChapterDesc() {
        return chapterDesc;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the public field itself, which is null until something assigns it.
     */
    public List<Lecture> getLectures() {
        return lectures;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }
}
