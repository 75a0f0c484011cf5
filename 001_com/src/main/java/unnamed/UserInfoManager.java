package unnamed;

import com.evdanix.specialarea.model.bean.UserBean;

/**
 * The special area's view of the app's state: the signed-in user and the chosen exam (SKU), which
 * the app hands on through {@link VideoSdk}, and the video module's study-progress lookup.
 */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserBean userInfo;
    private long sku;
    /** No part of the app sets a virtual exam; the special area's receivers do not read it. */
    private long virSku;
    private CurrentStudyRequester videoDataEngine;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getSku() {
        return sku;
    }

    void setSku(long sku) {
        this.sku = sku;
    }

    public long getVirSku() {
        return virSku;
    }

    public CurrentStudyRequester getVideoDataEngine() {
        return videoDataEngine;
    }
}
