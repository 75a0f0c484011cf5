/*
 * Holds one chapter of the homework collection and its nested CourseListBean entries, each
 * carrying work count, AI status and test paper id. Both levels have their own check flag for
 * selection state; nothing here keeps the chapter's flag in step with its courses' flags, so
 * callers that change one must update the other.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 作业/错题集合中的一章（getWrokCollect 接口），check 为列表里的选中状态。
 */
public class ClassChapterBeam {

    private int chapterId;
    private String chapterName;
    /**
     * Independent of the check flags of the courses in courseList.
     */
    private boolean check;
    /**
     * Inside this class the simple name resolves to the nested CourseListBean below, not to the
     * package's top-level class used by ChaptersBean.
     */
    private List<CourseListBean> courseList;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * 本章中的一节课：作业题数、AI 状态和试卷 id。
     */
    public static class CourseListBean {

        private int courseId;
        private String courseName;
        private int workNumber;
        private int aiStatus;
        /**
         * A String id, unlike the int courseId.
         */
        private String testPaperId;
        /**
         * A per-course selection flag, separate from the chapter's own check.
         */
        private boolean check;
        /**
         * Has a getter but no setter, so only code that writes the field directly, such as a
         * reflection-based JSON parser, can fill it.
         */
        private String courseUUID;

        public String getCourseUUID() {
            return courseUUID;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(int workNumber) {
            this.workNumber = workNumber;
        }

        public int getAiStatus() {
            return aiStatus;
        }

        public void setAiStatus(int aiStatus) {
            this.aiStatus = aiStatus;
        }

        public String getTestPaperId() {
            return testPaperId;
        }

        public void setTestPaperId(String testPaperId) {
            this.testPaperId = testPaperId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
