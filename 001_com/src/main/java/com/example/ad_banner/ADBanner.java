/*
 * Holds one banner ad as read-only values; no setter or constructor argument is shown, so the
 * fields are only read through getters here.
 */
package com.example.ad_banner;

import java.io.Serializable;

/**
 * 广告栏的一条广告（appBanner/findBannerList 的返回数据）。
 */
public class ADBanner implements Serializable {

    private long id;
    private String title;
    private String image; // 图片地址
    private int type; // 跳转类型
    private String typeContent; // 跳转内容（商品 id、客服号、链接等）
    private int order; // 广告位内的顺序
    private long publishTime;
    private String originalId; // 小程序原始 id
    private String contentParam;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public int getOrder() {
        return order;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getContentParam() {
        return contentParam;
    }

    @Override
    public String toString() {
        // The text covers id, title, type, typeContent and order only, leaving out the image,
        // publish time, original id and contentParam.
        return "ADBanner{id=" + id + ", title='" + title + "', type=" + type + ", typeContent='" + typeContent
                + "', order=" + order + '}';
    }
}
