package duia.living.sdk.living.play.bean;

/**
 * The user mark a CC room member carries (as JSON) on login and with each chat line: VIP flag,
 * platform (1 the app), room kind (public / live), member level, device id and app type. The chat
 * reads the level back from the lines of others (ChatUtils.chatTransform).
 */
public class CCLoginMsgBean {

    private int userVip;
    private int platform;
    private String liveFlag;
    private int level;
    private String imeiCode;
    private int appType;

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setLiveFlag(String liveFlag) {
        this.liveFlag = liveFlag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
