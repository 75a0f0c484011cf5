/*
 * Read-only holder of one banner's fields. It has no setters and no constructor arguments, so
 * every field is filled from outside, and each getter returns its field unchanged.
 */
package com.evdanix.bang.entity.resentity;

/**
 * 轮播图（getBannerListen），点击后经 RxBus2 交给首页转成 HottestAdvertiseInfo 跳转。
 */
public class ResBannerBean {

    private int id;
    // 分组id
    private int groupId;
    // 跳转类型，同 HottestAdvertiseInfo.adType
    private int adType;
    // 图片url
    private String adImgUrl;
    // 链接url
    private String adVal;
    // 广告语
    private String slogan;
    // 排序
    private String sort;
    private String originalId;
    private String title;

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

    /**
     * The sort value is kept as text, so comparing two values as strings puts "10" before "9".
     */
    public String getSort() {
        return sort;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getTitle() {
        return title;
    }
}
