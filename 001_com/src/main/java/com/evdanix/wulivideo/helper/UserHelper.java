package com.evdanix.wulivideo.helper;

import android.view.View;

import unnamed.UserInfoHelper;
import unnamed.MemberInfoFacade;
import unnamed.AppContextHolder5;

import unnamed.SmallVideoConfig;

/**
 * The T-speak module's view of the host: the switches the host sets through BridgingHelper, and the
 * logged-in user and sku, read from the app's login and sku helpers.
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    public static boolean smallVideoShow = true;
    public static boolean showBackIcon;
    public static boolean showSearchIcon = true;
    public static boolean adapterImmersion = true;
    public static boolean needToGoods;
    public static boolean realTimeRefresh;
    /** Set when the pager must reload on its next resume even with the same sku and user. */
    public static boolean needRefresh;
    /** Whether the pages pause and ask on a change to a mobile network. */
    public static boolean listenNetworkChange = true;

    private View.OnClickListener backClickListener;
    private SmallVideoConfig config;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public void init(SmallVideoConfig config) {
        this.config = config;
    }

    public void setBackListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public boolean isLogin() {
        return UserInfoHelper.isLogin();
    }

    public long getUserId() {
        return UserInfoHelper.getUserId();
    }

    public String getUserAvatar() {
        return UserInfoHelper.getUserPic();
    }

    /**
     * The page a shared video opens: the share host, the video id and, for a shared remark, the
     * remark id.
     */
    public String getShareUrl(String shareHost, String videoId, String commentId) {
        String host = shareHost.endsWith("/") ? shareHost : shareHost + "/";
        String url = host + "smallvideo/" + videoId + "?skuId=" + getSkuId() + "&userId=" + getUserId();
        return commentId == null || commentId.isEmpty() ? url : url + "&commentId=" + commentId;
    }

    /** The host hands the module no robot entry (SmallVideoConfig holds none), so it stays hidden. */
    public boolean isShowRobot() {
        return false;
    }

    /** The robot is never shown (see isShowRobot), so its tap has nowhere to go. */
    public void robotJump() {
    }

    public int getSkuId() {
        return (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
    }
}
