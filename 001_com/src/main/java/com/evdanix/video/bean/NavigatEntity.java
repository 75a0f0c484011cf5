/*
 * Holds one navigation item as plain fields, each with a getter and setter and no checks. Any
 * value is stored as given, including null strings and zero codes. Nothing here validates type or
 * classify against the codes listed in the field comments.
 */
package com.evdanix.video.bean;

/**
 * 视频播放页的一个导航项：内容页签、功能项或广告（接口按 JSON 返回，也缓存在 ACache 里）。
 */
public class NavigatEntity {

    /** 1 内容页签，2 功能项；广告中 2 图书/试卷，3、4 交给 app */
    private int type;
    /** 1 本地页面或功能，2 网页（content 为地址）或广告 */
    private int classify;
    private String title;
    /** 编码（见 VideoConstans.NAVIGAT_xxx）或地址 */
    private String content;
    private String imageUrl;
    /** 排序号，小的在前 */
    private int orderNum;
    /** 当前选中的页签（本地状态） */
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * No sorting happens here; the order number only matters to code that sorts the items.
     */
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Setting one item does not clear select on the others, so keeping a single selected tab is up
     * to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
