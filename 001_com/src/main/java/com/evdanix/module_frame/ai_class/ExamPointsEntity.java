/*
 * Holds a single int, the exam point id, with its getter and setter.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 课节关联的考点。
 */
public class ExamPointsEntity {

    private int epId; // 考点 id

    public int getEpId() {
        return epId;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }
}
