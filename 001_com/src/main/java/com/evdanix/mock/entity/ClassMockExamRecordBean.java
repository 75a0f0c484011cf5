package com.evdanix.mock.entity;

import java.io.Serializable;

/**
 * A user's record of one mock exam, as the mock requests (classMockExam, getOpenMockExam,
 * getUserMockExamHistory) list it beside the exams; joined to its exam by examId.
 */
public class ClassMockExamRecordBean implements Serializable {

    /** the user's paper, passed on to the exam and report pages */
    private String userPaperId;
    /** the mock exam this record belongs to (ClassMockExamsBean/ClassMockExam id) */
    private int examId;
    /** the paper's name, shown on the rank page */
    private String paperName;
    /** 3 once the paper is marked */
    private int paperStatus;
    private double score;
    /** 0 not started, 2 or 4 started, 100 handed in */
    private int examStatus;
    private String examType;

    public String getUserPaperId() {
        return userPaperId;
    }

    public int getExamId() {
        return examId;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public double getScore() {
        return score;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getExamType() {
        return examType;
    }

}
