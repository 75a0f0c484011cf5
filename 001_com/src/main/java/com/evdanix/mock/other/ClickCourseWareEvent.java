/*
 * Event object that pairs a mock-exam item with an int type. Each constructor fills only one of
 * the two item fields, either a ClassMockExam or a ClassMockExamsBean, and the setters can replace
 * any field later.
 */
package com.evdanix.mock.other;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.ClassMockExamsBean;

public class ClickCourseWareEvent {

    ClassMockExam classMockExam;
    ClassMockExamsBean bean;
    int type;

    public ClickCourseWareEvent(ClassMockExam classMockExam,int type){
        this.classMockExam=classMockExam;
        this.type=type;
    }


    /**
     * Leaves classMockExam null, just as the first constructor leaves bean null, so only one
     * getter returns the item.
     */
    public ClickCourseWareEvent(ClassMockExamsBean bean, int type) {
        this.bean=bean;
        this.type=type;
    }

    public ClassMockExamsBean getBean() {
        return bean;
    }

    public ClassMockExam getClassMockExam() {
        return classMockExam;
    }

    public int getType() {
        return type;
    }

    public void setBean(ClassMockExamsBean bean) {
        this.bean = bean;
    }

    public void setClassMockExam(ClassMockExam classMockExam) {
        this.classMockExam = classMockExam;
    }

    public void setType(int type) {
        this.type = type;
    }
}
