package com.evdanix.recruit.entity;

/**
 * One recruit home banner ad, filled by Gson from getRecruitAD. adType picks what a click opens:
 * 0 a web link, 1 a firm page, 2 a job page, 3-5 app pages; adLink carries the target.
 */
public class RecruitAdEntity {
    private String adLink;
    private String adImgUrl;
    private int adType;

    public String getAdLink() {
        return adLink;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public int getAdType() {
        return adType;
    }
}
