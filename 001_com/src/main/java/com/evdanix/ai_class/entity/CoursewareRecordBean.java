/*
 * Stores a student's reading of a lesson's courseware as a greenDAO entity, mapped to the table
 * COURSEWARE_RECORD_BEAN, with a unique index declared in the annotation. It keeps pages read
 * against the page count, a finish flag, a platform and a source, and a flag for rows whose report
 * has to be sent again. The rest of the row names the class, the lesson, the course, the chapter
 * and the student. Every method except the constructor is a getter or setter for a single field.
 */
package com.evdanix.ai_class.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The reading record of a lesson's courseware (PDF), one row per class, lesson and student.
 */
@Entity(nameInDb = "COURSEWARE_RECORD_BEAN", indexes = {@Index(value = "c , l , a , s , s , I , d , , ,   , c , l , a , s , s , S , c , h , e , d , u , l , e , C , o , u , r , s , e , I , d , , ,   , s , t , u , d , e , n , t , I , d", unique = true)})
public class CoursewareRecordBean {

    // A boxed Long, so a new record can carry a null id and greenDAO can assign the next key on
    // insert, as autoincrement is set.
    @Id(autoincrement = true)
    private Long id;
    private long updateTime;
    private String title;
    private int classId;
    private String classNo;
    // Unlike the int classId, this is a boxed Long and may be null; compare it with equals rather
    // than ==, and unbox it only after a null check.
    private Long classScheduleCourseId;
    private String courseName;
    private String chapterName;
    private int studentId;
    // Read together with totalLenght to get a share of the courseware read: for example, progress
    // 12 with totalLenght 48 is 25 percent. A totalLenght of 0 must be checked for before
    // dividing.
    private int progress; // pages read
    private int totalLenght; // page count
    // Kept as an int, not a boolean; per the field note only 1 means the courseware was read to
    // the end, and the default 0 does not.
    private int isFinish; // 1 read to the end
    private int platform;
    private int source;
    // A primitive boolean, so a new record starts at false, meaning nothing is waiting to be sent,
    // until it is set.
    private boolean needUpload; // report failed, to be sent again

    // A public no-argument constructor, so a record can be created empty and then filled through
    // the setters.
    public CoursewareRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public Long getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(Long classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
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

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    // Named getNeedUpload rather than isNeedUpload; code that calls it by this name, including
    // greenDAO's generated DAO code, must change with it if it is renamed.
    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

}
