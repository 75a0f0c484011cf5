/*
 * Describes one channel in the share list: the label and icon the adapter shows, the ShareSDK
 * platform name used to filter and hide it, and optional custom result handling. The shorter
 * constructors chain to the full one, defaulting selfCallBack to false and both messages to empty
 * strings.
 */
package com.evdanix.library.share.selfshare;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SelfShareItem implements Serializable{
    /**
     * Display label shown to the user, as in SelfPlatform.
     */
    private String platform;
    /**
     * Drawable resource id, used only when drawable is null.
     */
    private int platform_icon;
    private Drawable drawable;
    /**
     * ShareSDK platform name, matched against ShareSDK's list and against hiddenPlatforms.
     */
    private String platName;

    /**
     * False unless passed to a constructor or set later.
     */
    private boolean selfCallBack;
    /**
     * Defaults to "" from the shorter constructors.
     */
    String shareSuccess;
    String shareFaile;

    /**
     * Leaves every field null, 0 or false.
     */
    public SelfShareItem(){
    }

    public SelfShareItem(String platform, int platform_icon, String platName,Drawable drawable) {
        this(platform,platform_icon,platName,drawable,false);
    }

    public SelfShareItem(String platform, int platform_icon, String platName,Drawable drawable,boolean selfCallBack) {
        this(platform, platform_icon,platName,drawable,selfCallBack,"","");
    }

    public SelfShareItem(String platform,
                         int platform_icon,
                         String platName,
                         Drawable drawable,
                         boolean selfCallBack,
                         String shareSuccess,
                         String shareFaile) {
        this.platform = platform;
        this.platform_icon = platform_icon;
        this.drawable = drawable;
        this.platName = platName;
        this.selfCallBack = selfCallBack;
        this.shareSuccess = shareSuccess;
        this.shareFaile = shareFaile;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlatform(){
        return platform;
    }

    public int getPlatform_icon() {
        return platform_icon;
    }

    public String getShareFaile() {
        return shareFaile;
    }

    public String getShareSuccess() {
        return shareSuccess;
    }

    public boolean isSelfCallBack() {
        return selfCallBack;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_icon(int platform_icon) {
        this.platform_icon = platform_icon;
    }

    public void setSelfCallBack(boolean selfCallBack) {
        this.selfCallBack = selfCallBack;
    }

    public void setShareFaile(String shareFaile) {
        this.shareFaile = shareFaile;
    }

    public void setShareSuccess(String shareSuccess) {
        this.shareSuccess = shareSuccess;
    }
}
