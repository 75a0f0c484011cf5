/*
 * Holds one subject as plain get and set pairs with no logic; KjbSubject extends it with a
 * selected flag, and the question bank's answer carries a list of these subjects.
 */
package com.evdanix.duiabang.bean.qbank;

/**
 * A subject of the question bank's subject list: its code, name and picture.
 */
public class QbankSubject {
    /**
     * The code that identifies the subject; it reads as 0 until it is set.
     */
    private int subjectCode;
    private String subjectName;
    private String subjectPic;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }
}
