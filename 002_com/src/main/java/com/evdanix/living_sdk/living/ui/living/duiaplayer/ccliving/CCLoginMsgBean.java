/*
 * Holds extended user info for the CC live login: a VIP value, a platform, a live flag and an app
 * type. Each is read and written through a plain getter and setter with no checks, so unset fields
 * stay 0 or null.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

//带有扩展字段的用户信息
public class CCLoginMsgBean {
    private int userVip;
    private int platform;
    private String liveFlag;
    private int appType;

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(String liveFlag) {
        this.liveFlag = liveFlag;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
