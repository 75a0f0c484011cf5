/*
 * Collects share settings into one ShareModuleOnekeyShare through chained setters.
 * ShareSdkUtil.showShare(Context, OnekeyShareBuilder) then reads that object's fields and forwards
 * them to its common share path. That is the only route shown that carries hidden platforms.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class OnekeyShareBuilder implements IOnekeyShareBuilder {
    /**
     * There is one instance per builder, and build() returns this same object every time. Builder
     * calls made after build() therefore also change a result already handed out.
     */
    ShareModuleOnekeyShare mOnekeyShare = new ShareModuleOnekeyShare();

    /**
     * @param title       标题
     * @param contentText 内容
     * @param shareUrl    分享的网址
     * @param imageUrl    图片地址
     */
    public OnekeyShareBuilder(String title, String contentText, String shareUrl, String imageUrl) {
        // Sets the four values in the order title, text, url, image. The parameter order puts
        // shareUrl before imageUrl.
        buildTitle(title);
        buildContentText(contentText);
        buildShareUrl(shareUrl);
        buildShareImageUrl(imageUrl);
    }

    /**
     * Leaves every field at the defaults of a fresh ShareModuleOnekeyShare until the build* calls
     * set them.
     */
    public OnekeyShareBuilder() {
    }

    @Override
    public ShareModuleOnekeyShare build() {
        return mOnekeyShare;
    }

    @Override
    public OnekeyShareBuilder buildShareUrl(String shareUrl) {
        mOnekeyShare.setShareUrl(shareUrl);
        return this;
    }

    @Override
    public OnekeyShareBuilder buildSharePlatforms(String platform) {
        mOnekeyShare.setPlatform(platform);
        return this;
    }

    /**
     * 想隐藏哪些分享列表
     *
     * @param hiddenPlatforms
     * @return
     */
    @Override
    public OnekeyShareBuilder buildHiddenPlatforms(String... hiddenPlatforms) {
        // The varargs array is passed on as given. buildHiddenPlatforms() with no arguments passes
        // an empty array, not null.
        mOnekeyShare.setHiddenPlatforms(hiddenPlatforms);
        return this;
    }

    @Override
    public OnekeyShareBuilder buildShareIcLauncherResId(int launcherResId) {
        mOnekeyShare.setLauncherResId(launcherResId);
        return this;
    }

    @Override
    public OnekeyShareBuilder buildContentText(String contentText) {
        mOnekeyShare.setContentText(contentText);
        return this;
    }

    @Override
    public OnekeyShareBuilder buildTitle(String title) {
        mOnekeyShare.setTitle(title);
        return this;
    }

    /**
     * 图片地址
     * @param imageUrl
     * @return
     */
    @Override
    public OnekeyShareBuilder buildShareImageUrl(String imageUrl) {
        mOnekeyShare.setImgUrl(imageUrl);
        return this;
    }

    @Override
    public OnekeyShareBuilder buildShareContentCustomizeCallback(
            ShareContentCustomizeCallback shareContentCustomizeCallback) {
        mOnekeyShare.setShareContentCustomizeCallback(shareContentCustomizeCallback);
        return this;
    }

    /**
     * 分享回调
     * @param listener
     * @return
     */
    @Override
    public OnekeyShareBuilder buildShareSdkBackListener(ShareSdkUtil.ShareSdkBackListener listener) {
        mOnekeyShare.setShareSdkBackListener(listener);
        return this;
    }
}
