/*
 * Holds three OtherClassBean lists and has no logic of its own; each list is null until its setter
 * runs, so callers should treat a null list as empty.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 旁听班级（getSitInOnClasses 接口的返回）：进行中、已结课和旁听记录。
 */
public class OtherClassListBean {

    private List<OtherClassBean> classIn;
    private List<OtherClassBean> classEnd;
    /**
     * Its items have the same type as the other two lists, so one row layout can show all three.
     */
    private List<OtherClassBean> auditRecord;

    public List<OtherClassBean> getClassIn() {
        return classIn;
    }

    public void setClassIn(List<OtherClassBean> classIn) {
        this.classIn = classIn;
    }

    public List<OtherClassBean> getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(List<OtherClassBean> classEnd) {
        this.classEnd = classEnd;
    }

    public List<OtherClassBean> getAuditRecord() {
        return auditRecord;
    }

    public void setAuditRecord(List<OtherClassBean> auditRecord) {
        this.auditRecord = auditRecord;
    }

}
