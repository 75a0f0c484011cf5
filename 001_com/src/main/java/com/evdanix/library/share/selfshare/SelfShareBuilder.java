/*
 * Fills the shared SelfModuleShare through chained calls, each of which forwards one value to a
 * setter and returns this. Both constructors reset the static instance first, so a new builder
 * discards settings left by the previous share. build returns that shared instance itself, and
 * show delegates to it.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class SelfShareBuilder implements ISelfShareBuilder {

    SelfModuleShare mSelfModuleShare = null;

    /**
     * Reset must come before getInstance, or the builder would inherit the previous share's
     * fields.
     */
    public SelfShareBuilder(){

        SelfModuleShare.reset();

        mSelfModuleShare = SelfModuleShare.getInstance();
    }

    /**
     * Sets the six common fields in one call. Callbacks, hidden platforms, image path and launcher
     * icon are still left unset.
     */
    public SelfShareBuilder(String title, String content,String url, String imgUrl, List<SelfShareItem> platformsList, ViewGroup parent) {
        SelfModuleShare.reset();

        mSelfModuleShare = SelfModuleShare.getInstance();

        buildTitle(title);
        buildContentText(content);
        buildShareUrl(url);
        buildShareImageUrl(imgUrl);
        buildSharePlatformsList(platformsList);
        buildShareBaseParentView(parent);
    }

    /**
     * Returns the shared singleton, not a copy. Creating another builder later makes getInstance
     * hand out a different object.
     */
    @Override
    public SelfModuleShare build() {

        return mSelfModuleShare;
    }

    @Override
    public SelfShareBuilder buildContentText(String contentText) {
        mSelfModuleShare.setContentText(contentText);
        return this;
    }

    @Override
    public SelfShareBuilder buildHiddenPlatforms(String... hiddenPlatforms) {
        mSelfModuleShare.setHiddenPlatforms(hiddenPlatforms);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareBaseParentView(ViewGroup parent) {
        mSelfModuleShare.setShareBaseParentView(parent);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareContentCustomizeCallback(SelfShareContentCustomizeCallback customizeCallback) {
        mSelfModuleShare.setShareContentCustomizeCallback(customizeCallback);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareIcLauncherResId(int launcherResId) {
        mSelfModuleShare.setLauncherResId(launcherResId);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareImagePath(String imagePath) {
        mSelfModuleShare.setImagePath(imagePath);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareImageUrl(String imgUrl) {
        mSelfModuleShare.setImgUrl(imgUrl);

        return this;
    }

    @Override
    public SelfShareBuilder buildSharePlatforms(String platform) {
        mSelfModuleShare.setPlatform(platform);
        return this;
    }

    @Override
    public SelfShareBuilder buildSharePlatformsList(List<SelfShareItem> platformsList) {
        // Passing null makes SelfModuleShare build the default channel list from ShareSDK.
        mSelfModuleShare.setSharePlatformsList(platformsList);

        return this;
    }

    @Override
    public SelfShareBuilder buildShareSdkBackListener(SelfShareSdkBackListener shareSdkBackListener) {
        mSelfModuleShare.setShareSdkBackListener(shareSdkBackListener);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareSelfCallBack(SelfCallback selfCallback) {
        mSelfModuleShare.setShareSelfCallBack(selfCallback);
        return this;
    }

    @Override
    public SelfShareBuilder buildShareUrl(String shareUrl) {
        mSelfModuleShare.setShareUrl(shareUrl);
        return this;
    }

    @Override
    public SelfShareBuilder buildTitle(String title) {
        mSelfModuleShare.setTitle(title);
        return this;
    }

    /**
     * Equivalent to build().show(context).
     */
    @Override
    public void show(Context context) {
        mSelfModuleShare.show(context);
    }
}
