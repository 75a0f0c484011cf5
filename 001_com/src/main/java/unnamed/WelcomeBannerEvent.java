/*
 * Carries the data of one welcome banner action as a plain mutable holder: a banner object plus
 * number, text and link fields that a sender fills through setters and a receiver reads through
 * getters. It has only the default constructor and no logic besides toString, so nothing ties the
 * fields together or checks them.
 */
package unnamed;

import com.example.welcome_banner.WelcomeBanner;

public class WelcomeBannerEvent {

    /**
     * Stored by reference: the setter and getter hand over the same object, so changes to it show
     * through every holder of this event.
     */
    private WelcomeBanner welcomeBanner;

    /**
     * The int fields start at 0, so a reader cannot tell a value of 0 from one that was never set.
     */
    private int type;
    private int topicId;
    private int categoryId;
    /**
     * The String fields start as null and stay null until their setter runs.
     */
    private String url;
    private String cityName;
    private int skuId;
    private String picUrl;
    private int commodityId;
    private int comSkuId;
    private String xnId;
    private String params;
    private String wxSmallProgramUserName;
    private String wxSmallProgramPath;

    /**
     * Getters return the stored value as is, with no default put in place of 0 or null.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getComSkuId() {
        return comSkuId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getParams() {
        return params;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public WelcomeBanner getWelcomeBanner() {
        return welcomeBanner;
    }

    public String getWxSmallProgramPath() {
        return wxSmallProgramPath;
    }

    public String getWxSmallProgramUserName() {
        return wxSmallProgramUserName;
    }

    public String getXnId() {
        return xnId;
    }


    /**
     * Setters store any value given, including null or negative numbers, without checks.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComSkuId(int comSkuId) {
        this.comSkuId = comSkuId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWelcomeBanner(WelcomeBanner welcomeBanner) {
        this.welcomeBanner = welcomeBanner;
    }

    public void setWxSmallProgramPath(String wxSmallProgramPath) {
        this.wxSmallProgramPath = wxSmallProgramPath;
    }

    public void setWxSmallProgramUserName(String wxSmallProgramUserName) {
        this.wxSmallProgramUserName = wxSmallProgramUserName;
    }

    public void setXnId(String xnId) {
        this.xnId = xnId;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order and wraps String values in single quotes;
        // for a fresh event the url part reads url='null' and the type part type=0.
        return "EvebtBusWelcomeBanner{" +
                "welcomeBanner=" + welcomeBanner +
                ", type=" + type +
                ", topicId=" + topicId +
                ", categoryId=" + categoryId +
                ", url='" + url + '\'' +
                ", cityName='" + cityName + '\'' +
                ", skuId=" + skuId +
                ", picUrl='" + picUrl + '\'' +
                ", commodityId=" + commodityId +
                ", comSkuId=" + comSkuId +
                ", xnId='" + xnId + '\'' +
                ", params='" + params + '\'' +
                ", wxSmallProgramUserName='" + wxSmallProgramUserName + '\'' +
                ", wxSmallProgramPath='" + wxSmallProgramPath + '\'' +
                '}';
    }
}
