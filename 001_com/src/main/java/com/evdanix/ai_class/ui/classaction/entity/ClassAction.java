/*
 * Exposes only getters; with no setters or constructor, both fields stay 0 unless set by
 * reflection.
 */
package com.evdanix.ai_class.ui.classaction.entity;

/**
 * 班级活动（getActivityList 的条目）：addressMark 1 时详情页按带地址的活动打开。
 */
public class ClassAction {
    private int id;
    private int addressMark;

    public int getId() {
        return id;
    }

    public int getAddressMark() {
        return addressMark;
    }
}
