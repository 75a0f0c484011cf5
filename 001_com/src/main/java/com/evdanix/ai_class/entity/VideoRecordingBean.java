package com.evdanix.ai_class.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A video watch record of an AI-class lesson, kept per class, lesson, student and type (one row each: a record
 * saved again for the same four replaces the old one) and synced with the server's class records.
 */
@Entity(nameInDb = "VIDEO_RECORDING_BEAN", indexes = {@Index(value = "c , l , a , s , s , I , d , , ,   , c , l , a , s , s , S , c , h , e , d , u , l , e , C , o , u , r , s , e , I , d , , ,   , s , t , u , d , e , n , t , I , d , , ,   , t , y , p , e", unique = true)})
public class VideoRecordingBean {

    @Id(autoincrement = true)
    private Long id;
    private int classId;
    private Long classScheduleCourseId; // course (lesson) id
    private int studentId;
    private String title; // class type title
    private String classNo;
    private String courseName;
    private String chapterName;
    private int progress; // last watch position
    private int maxProgress; // furthest position watched
    private int videoLength;
    private long updateTime;
    private int type; // 1 lesson video, 2 sit-in lesson, 3 record of a class without lessons (class id == course id)
    private boolean needUpload; // not yet reported to the server

    public VideoRecordingBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public Long getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(Long classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

}
