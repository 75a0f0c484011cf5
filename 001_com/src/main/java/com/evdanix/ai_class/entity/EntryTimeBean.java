/*
 * Holds two entry reminder times as Strings, one for each kind of class, so the caller must parse
 * the text and allow for null.
 */
package com.evdanix.ai_class.entity;

/**
 * 进入课堂的提醒时间（getEntryTime 接口的返回）：大班课 big，其他班型 interview。
 */
public class EntryTimeBean {

    private String big;
    private String interview;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

}
