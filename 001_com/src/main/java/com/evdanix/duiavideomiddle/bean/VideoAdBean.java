/*
 * One ad on the video player page. It is Serializable so it can be carried in a Bundle to the ad
 * dialog. bubbleType decides how bubbleParam is read: as seconds for type 1, as a share of the
 * video length for type 2. For example, type 2 with 0.5 would mean halfway through the video.
 */
package com.evdanix.duiavideomiddle.bean;

import java.io.Serializable;

/**
 * 视频播放页的一条广告（开头、暂停、气泡、结尾），放在 Bundle 里传给广告弹窗，所以可序列化。
 */
public class VideoAdBean implements Serializable {

    private int id;
    private String title;
    private String description;
    private String imgUrl;
    private String detailUrl;//点击后打开的地址
    private int viewId;
    private int bubbleType;//气泡广告类型：1 按秒，2 按时长比例
    private double bubbleParam;//类型 1 为秒数，类型 2 为比例

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    public double getBubbleParam() {
        return bubbleParam;
    }

    public void setBubbleParam(double bubbleParam) {
        this.bubbleParam = bubbleParam;
    }
}
