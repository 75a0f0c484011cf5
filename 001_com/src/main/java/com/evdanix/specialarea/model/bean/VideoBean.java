/*
 * Describes one course for display: its id, the coursePic string, and chapter, lecture and student
 * counts.
 */
package com.evdanix.specialarea.model.bean;

public class VideoBean {

    /**
     * courseId and the counts are ints that default to 0 when unset, while coursePic stays null
     * until set. No setter checks ranges or null.
     */
    private int chapterNum;
    private int courseId;
    private String coursePic;
    private int lectureNum;
    private int studentNum;

    public int getChapterNum() {
        return chapterNum;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public int getLectureNum() {
        return lectureNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public void setLectureNum(int lectureNum) {
        this.lectureNum = lectureNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
}
