/*
 * Plain data holder with getters and setters for a picture URL and a xiaoNeng string; neither
 * field has a default value.
 */
package com.evdanix.puwmanager.newuserwelfare.bean;

public class NewUserWelfare {

    private String picUrl;
    private String xiaoNeng;

    public String getPicUrl() {
        return picUrl;
    }

    public String getXiaoNeng() {
        return xiaoNeng;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setXiaoNeng(String xiaoNeng) {
        this.xiaoNeng = xiaoNeng;
    }
}
