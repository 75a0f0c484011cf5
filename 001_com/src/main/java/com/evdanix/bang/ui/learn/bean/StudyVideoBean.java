/*
 * Holds one video course's values for a list row: the id, an image address, chapter, lecture and
 * student counts, a title, several int codes, and a last-watched text. It implements Serializable,
 * and every field is a primitive or a String, so the whole object can go through Java
 * serialization. Getters and setters assign directly, and toString prints each field.
 */
package com.evdanix.bang.ui.learn.bean;

import java.io.Serializable;

public class StudyVideoBean implements Serializable {
    /**
     * Explicitly set to 0, the same as the int default, so a bean whose id is never set reports 0.
     */
    private int id = 0;
    private int chapterNum;
    private String image;
    private int lectureNum;
    private int studentNum;
    private String title;
    private int type;
    private int state;
    private int downloadState;
    /**
     * VideoItemViewModel fills this from VideoTransferHelper's lookup by this bean's id, and it
     * treats null or empty as a course not yet watched.
     */
    private String videaHistory;
    private int serverType;


    public int getChapterNum() {
        return chapterNum;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLectureNum() {
        return lectureNum;
    }

    public int getServerType() {
        return serverType;
    }

    public int getState() {
        return state;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVideaHistory() {
        return videaHistory;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLectureNum(int lectureNum) {
        this.lectureNum = lectureNum;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideaHistory(String videaHistory) {
        this.videaHistory = videaHistory;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with title second and
        // videaHistory last, and string values are quoted.
        return "StudyVideoBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", studentNum=" + studentNum +
                ", state=" + state +
                ", downloadState=" + downloadState +
                ", chapterNum=" + chapterNum +
                ", lectureNum=" + lectureNum +
                ", serverType=" + serverType +
                ", videaHistory='" + videaHistory + '\'' +
                '}';
    }
}
