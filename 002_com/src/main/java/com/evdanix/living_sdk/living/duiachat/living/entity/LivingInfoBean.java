/*
 * Carries the room details the chat needs through plain getters and setters. Being Serializable,
 * it can be put into an Intent or Bundle as long as every field stays serializable, which the
 * present String, int and boolean fields all are.
 */
package com.evdanix.living_sdk.living.duiachat.living.entity;

import java.io.Serializable;

/**
 * 聊天所需的直播间信息，由 LivingSDKBaseActivity.buildLivingInfo 填入：actionConfig 为控制字段（按位，见
 * LivingVodHelper.containAction），VIP 为 actionConfig 含 512。
 */
public class LivingInfoBean implements Serializable {
    private String liveId;
    private int skuId;
    private String skuName;
    private String title;
    /**
     * Bit flags that are read one bit at a time; for example, 512 is bit 9, so a value of 513 has
     * that bit set as well as bit 0.
     */
    private int actionConfig;
    private String nickName;
    private String photoUrl;
    /**
     * Stored as its own field rather than derived, so it changes only through setVIP and can
     * differ from actionConfig if only one of them is set.
     */
    private boolean VIP;
    private String className;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionConfig() {
        return actionConfig;
    }

    public void setActionConfig(int actionConfig) {
        this.actionConfig = actionConfig;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isVIP() {
        return VIP;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
