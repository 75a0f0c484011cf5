/*
 * Holds two independent lists, homework per chapter and study progress per chapter. Nothing here
 * links them, so they are matched by chapter only where a caller does so, and each list is null
 * until set.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 课程的作业与学习进度（getCourseWorkProgress 接口的返回），按章节列出。
 */
public class WorkAndProgressEntity {

    private List<ClassHomeWorkListBean> classHomeWorkList;
    private List<StudyProgressListBean> studyProgressList;

    public List<ClassHomeWorkListBean> getClassHomeWorkList() {
        return classHomeWorkList;
    }

    public void setClassHomeWorkList(List<ClassHomeWorkListBean> classHomeWorkList) {
        this.classHomeWorkList = classHomeWorkList;
    }

    public List<StudyProgressListBean> getStudyProgressList() {
        return studyProgressList;
    }

    public void setStudyProgressList(List<StudyProgressListBean> studyProgressList) {
        this.studyProgressList = studyProgressList;
    }

}
