package com.evdanix.duiabang.bean;

/**
 * The shop entrance of the home page (app-config/f-d-a): the picture the entrance shows.
 */
public class ShopBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
