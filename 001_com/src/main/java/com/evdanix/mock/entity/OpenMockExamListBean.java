package com.evdanix.mock.entity;

import java.io.Serializable;

/**
 * One open mock exam of the ongoing list (getOpenMockExamList).
 */
public class OpenMockExamListBean implements Serializable {

    private int openMockExamId;
    private String name;
    private String smallImg;
    /** 0 when the entry has no exam paper */
    private int paperId;
    private long examStartTime;
    /** 0 when no live class goes with the exam */
    private int authorityUserId;
    private long classDate;
    private String classStartTime;
    /** live class: 0 not started, 1 on, 2 over */
    private int states;
    /** the user's record, null before the exam */
    private ClassMockExamRecordBean classMockExamRecord;

    public int getOpenMockExamId() {
        return openMockExamId;
    }

    public String getName() {
        return name;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public int getPaperId() {
        return paperId;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public long getClassDate() {
        return classDate;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public int getStates() {
        return states;
    }

    public ClassMockExamRecordBean getClassMockExamRecord() {
        return classMockExamRecord;
    }

}
