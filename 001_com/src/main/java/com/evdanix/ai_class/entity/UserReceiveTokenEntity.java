/*
 * Holds four fields of the share-unlock reply. ShareLockEntity carries the same adminId, comId,
 * price and shareToken plus classCourseType, userShare and userId, so copying this bean into it
 * leaves those three to be set separately.
 */
package com.evdanix.ai_class.entity;

/**
 * 分享解锁信息（getUserReceiveToken 接口的返回）。
 */
public class UserReceiveTokenEntity {

    private int adminId;
    private int comId;
    private String price;
    private String shareToken;

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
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

}
