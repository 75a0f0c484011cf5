/*
 * Holds one teacher's id, two name Strings and two image Strings as a mutable bean whose equality
 * is decided by comparing toString texts.
 */
package com.evdanix.mock.entity;

import unnamed.CommonUtils;

/**
 * 教师实体
 */
public class TeacherEntity {
    private long id;
    private String nickName;
    private String userName;
    private String bigImg;
    private String smallImg;

    /**
     * Returns false for null or for any argument that is not a TeacherEntity; otherwise it passes
     * both toString results to CommonUtils.isStringSame, so all five fields take part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof TeacherEntity) {
                return CommonUtils.isStringSame(((TeacherEntity) obj).toString(), this.toString());
            } else {
                return false;
            }

        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    /**
     * Prints all five fields, quoting the Strings. BaobanEntity.toString includes this text
     * through its teacherList when that is a standard List, so changing this format also changes
     * BaobanEntity equality.
     */
    @Override
    public String toString() {
        return "TeacherEntity{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", bigImg='" + bigImg + '\'' +
                ", smallImg='" + smallImg + '\'' +
                '}';
    }
}
