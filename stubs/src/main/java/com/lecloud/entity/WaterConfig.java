// Stand-in for the LeCloud SDK's WaterConfig (com.lecloud.entity.WaterConfig; the SDK's binary is not served here): one image shown over the
// player (logo, loading picture or watermark): its picture URL, link URL and position.
package com.lecloud.entity;

public class WaterConfig {

    private String picUrl;
    private String linkUrl;
    private String position;

    public WaterConfig(String picUrl, String linkUrl, String position) {
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
        this.position = position;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPosition() {
        return position;
    }
}
