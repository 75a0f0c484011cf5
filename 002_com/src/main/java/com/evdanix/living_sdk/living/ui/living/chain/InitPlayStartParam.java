package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * The live room's start parameters, filled by LivingSDKActivity and handed down the filter chain:
 * the play address, live id, action flags (LivingVodHelper.containAction), start time, login
 * state, nickname and user id.
 */
public class InitPlayStartParam extends PlayerRequest {

    private String urlAddress;
    private String liveId;
    private int actionConfig;
    private String startTime;
    private boolean login;
    private String userName;
    private int userId;

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getActionConfig() {
        return actionConfig;
    }

    public void setActionConfig(int actionConfig) {
        this.actionConfig = actionConfig;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
