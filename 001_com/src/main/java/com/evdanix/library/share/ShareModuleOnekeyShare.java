/*
 * Holds one share request's settings, which the setters store unchecked and uncopied: an unset
 * field stays null or 0, and the hidden-platforms array is kept by reference, so later edits to
 * the caller's array show up here.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 一键分享的内容：标题、文字、图片、链接、图标、指定平台、隐藏的平台、分享回调和按平台定制内容的回调。
 * 由 OnekeyShareBuilder 填写，ShareSdkUtil.showShare 读取。
 */
public class ShareModuleOnekeyShare {

    /**
     * These fields have no access modifier, so classes in this package read them directly rather
     * than through getters.
     */
    String title;
    String contentText;
    String imgUrl;
    String shareUrl;
    /**
     * A drawable resource id; it reads 0 until setLauncherResId is called.
     */
    int launcherResId;
    String platform;
    String[] hiddenPlatforms;
    /**
     * The callbacks are stored as given and may stay null when the caller sets none.
     */
    ShareSdkUtil.ShareSdkBackListener shareSdkBackListener;
    ShareContentCustomizeCallback shareContentCustomizeCallback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setLauncherResId(int launcherResId) {
        this.launcherResId = launcherResId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setHiddenPlatforms(String[] hiddenPlatforms) {
        this.hiddenPlatforms = hiddenPlatforms;
    }

    public void setShareSdkBackListener(ShareSdkUtil.ShareSdkBackListener shareSdkBackListener) {
        this.shareSdkBackListener = shareSdkBackListener;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback shareContentCustomizeCallback) {
        this.shareContentCustomizeCallback = shareContentCustomizeCallback;
    }
}
