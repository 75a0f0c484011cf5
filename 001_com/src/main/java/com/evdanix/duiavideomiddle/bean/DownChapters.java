/*
 * Plain holder for one chapter's id, name, order, owning course id, a checked flag and its list of
 * Lecture entities, with no persistence or logic of its own.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.List;

public class DownChapters {
    private long chapterId;
    private String chapterName;
    private int chapterOrder;
    private long coureseId;
    /**
     * Starts false; only setCheck changes it.
     */
    private boolean isCheck;
    /**
     * Null until setLectures is called. getLectures returns this same list, so changes a caller
     * makes to it show up here.
     */
    private List<Lecture> lectures;

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public long getCoureseId() {
        return coureseId;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCoureseId(long coureseId) {
        this.coureseId = coureseId;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }
}
