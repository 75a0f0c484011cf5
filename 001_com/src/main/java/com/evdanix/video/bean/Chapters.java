/*
 * Plain chapter entity: persisted columns are set through the full constructor or setters, plus
 * four fields that are held only in memory and filled by callers after loading.
 */
package com.evdanix.video.bean;

import java.util.List;

/**
 * The chapter entity of the older video pages' greenDAO schema (table CHAPTERS, see ChaptersDao), in the middle
 * layer's form; its lectures are this schema's {@link Lecture}s, which VideoListDao and the older pages fill.
 */
public class Chapters {

    /**
     * Fields are public as well as having accessors, so code can read or write them directly; the
     * accessors add no checks or conversions.
     */
    public int dicCodeId;
    public int courseId;
    public int chapterOrder;
    public String chapterName;
    public String lectureNum;
    public String chapterDesc;
    public String questions;
    public long id;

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
     * Sets only the eight persisted values; lectures stays null and the three flags stay false
     * until a caller sets them.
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
     * Leaves every field at its Java default (zero, null or false), for code that fills the object
     * through setters.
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
     * Returns null until setLectures or a direct write fills the list, so callers must check
     * before iterating; isAllDown, isCheck and isPlayChapter have no accessors and are reached
     * only as fields.
     */
    public List<Lecture> getLectures() {
        return lectures;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }
}
