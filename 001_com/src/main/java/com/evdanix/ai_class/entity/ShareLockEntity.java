/*
 * Carries the data a share-to-unlock needs from one page to the next as a single Serializable
 * extra. Each field travels with it, and every field is an int or a String.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * 分享解锁讲义所需的信息，由专项课页传给讲义下载页（Intent 的 "shareLock"）。
 */
public class ShareLockEntity implements Serializable {

    private int adminId;
    private int classCourseType;
    private int comId;
    /**
     * The price is text, so it is shown as given and must be parsed before any arithmetic.
     */
    private String price;
    private String shareToken;
    /**
     * userShare and userId sit beside fields matching UserReceiveTokenEntity, which carries
     * adminId, comId, price and shareToken but not these.
     */
    private int userShare;
    private int userId;

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public int getUserShare() {
        return userShare;
    }

    public void setUserShare(int userShare) {
        this.userShare = userShare;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
