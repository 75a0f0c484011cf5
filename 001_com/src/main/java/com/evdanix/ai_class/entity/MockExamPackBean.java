/*
 * Pairs a class's mock exams with the student's exam records as two separate lists. Inside this
 * bean a record is tied to an exam only by its mockId, so callers must match the two lists
 * themselves. Either list is null until set.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 班级的模考列表与学员的模考记录（getMockExaminations 接口的返回）。
 */
public class MockExamPackBean {

    private List<MockExamBean> classMockExams;
    private List<MockExamRecordBean> classMockExamRecord;

    public List<MockExamBean> getClassMockExams() {
        return classMockExams;
    }

    public void setClassMockExams(List<MockExamBean> classMockExams) {
        this.classMockExams = classMockExams;
    }

    public List<MockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord;
    }

    public void setClassMockExamRecord(List<MockExamRecordBean> classMockExamRecord) {
        this.classMockExamRecord = classMockExamRecord;
    }

}
