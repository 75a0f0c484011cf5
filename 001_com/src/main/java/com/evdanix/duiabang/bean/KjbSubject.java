package com.evdanix.duiabang.bean;

import com.evdanix.duiabang.bean.qbank.QbankSubject;

/**
 * A subject of the subject list page (SubjectListKjbActivity, LearnHomeSubjectAdapter): the question bank's subject
 * with whether it is the one selected (1) or not (0).
 */
public class KjbSubject extends QbankSubject {

    private int isSelect;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
