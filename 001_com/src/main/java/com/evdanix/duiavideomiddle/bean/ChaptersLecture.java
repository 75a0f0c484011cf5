/*
 * Entity for one row of CHAPTERS_LECTURE: three stored fields plus the id used as the _id key, all
 * read and written by ChaptersLectureDao in declared order. It is Serializable, so it can be
 * written with Java serialization.
 */
package com.evdanix.duiavideomiddle.bean;

import java.io.Serializable;

/**
 * 章节讲义实体（表 CHAPTERS_LECTURE，见 ChaptersLectureDao）：章节 id、名称及所属课程。
 */
public class ChaptersLecture implements Serializable {

    private int dicCodeId;
    private int courseId;
    private String chapterName;
    /**
     * Stays 0 until set or until an insert writes the row id back.
     */
    private long id;

    /**
     * Parameter order matches the cursor offsets 0 to 3 the DAO reads.
     */
    public ChaptersLecture(int dicCodeId, int courseId, String chapterName, long id) {
        this.dicCodeId = dicCodeId;
        this.courseId = courseId;
        this.chapterName = chapterName;
        this.id = id;
    }

    public ChaptersLecture() {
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

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
