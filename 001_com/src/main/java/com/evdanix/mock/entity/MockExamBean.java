package com.evdanix.mock.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the class mock-exam list and the history list: the exams and the user's records of them.
 */
public class MockExamBean implements Serializable {

    private List<ClassMockExamsBean> classMockExams;
    private List<ClassMockExamRecordBean> classMockExamRecord;

    public List<ClassMockExamsBean> getClassMockExams() {
        return classMockExams;
    }

    public void setClassMockExams(List<ClassMockExamsBean> classMockExams) {
        this.classMockExams = classMockExams;
    }

    public List<ClassMockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord;
    }

}
