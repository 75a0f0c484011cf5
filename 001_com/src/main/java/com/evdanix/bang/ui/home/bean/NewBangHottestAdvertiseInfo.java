/*
 * Holds one home-page ad slot as plain read-only data. Only private fields and getters are shown,
 * so a field that is not filled stays 0 or null. Callers read the title through getTitile.
 */
package com.evdanix.bang.ui.home.bean;

/**
 * 首页推荐位广告：点击后经 RxBus2 交给首页转成 HottestAdvertiseInfo 跳转（标题字段服务端名为 titile）。
 */
public class NewBangHottestAdvertiseInfo {

    private int id;
    private int groupId;
    // 跳转类型，同 HottestAdvertiseInfo.adType
    private int adType;
    private String adImgUrl;
    private String adVal;
    private String slogan;
    /**
     * sort is kept as a String, so ordering by it compares text, not numbers.
     */
    private String sort;
    private String originalId;
    private String titile;
    private String contentParam;

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdVal() {
        return adVal;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getSort() {
        return sort;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getTitile() {
        return titile;
    }

    public String getContentParam() {
        return contentParam;
    }
}
