/*
 * Only the lesson serial number is modelled, as a String, so match lessons by string equality, not
 * numeric comparison.
 */
package com.evdanix.ai_class.entity;

/**
 * 学员在课表某节课的信息（getScheduleUserInfo 接口的一项），以 lectureSerialNum 对应课节。
 */
public class ScheduleUserInfoBean {

    private String lectureSerialNum;

    public String getLectureSerialNum() {
        return lectureSerialNum;
    }

    public void setLectureSerialNum(String lectureSerialNum) {
        this.lectureSerialNum = lectureSerialNum;
    }

}
