/*
 * Holds the video module's settings in one mutable object that is shared through a static holder,
 * which setVideoConfig fills and getVideoConfig reads. Most fields are plain get/set pairs with no
 * checks. The version setting is the exception: setVersion writes it to the field and persists it
 * through ShareUtil under VIDEO_ENV_KEY, and getVersion reads the persisted copy back. Both
 * version methods use the stored context, so setContext should run before either of them.
 */
package com.evdanix.video.utils;

import android.content.Context;

public class VideoConfig {
    public static final int DUIA=1;
    public static final int KJS=2;
    /**
     * These values overlap DUIA and KJS numerically (1 and 2), so a bare int does not show which
     * group it belongs to.
     */
    public static final int ZHENGSHI=1;
    public static final int YUFABU=2;
    public static final int CESHI=3;
    /**
     * Only getVersion and setVersion read this, passing it to ShareUtil.
     */
    private Context context;
    private int apptype;
    public int userId;
    private boolean autoCache;
    private boolean liuliang;
    private int sd;
    public String broadCastAction;
    public static final String VIDEO_ENV_KEY="video_env";
    public boolean isLiulingCache() {
        return liulingCache;
    }

    public void setLiulingCache(boolean liulingCache) {
        this.liulingCache = liulingCache;
    }

    /**
     * This flag is separate from liuliang, and each has its own accessors.
     */
    public boolean liulingCache;
    private boolean deleteJiangyi;
    private boolean deleteBaoban;
    private boolean deleteShare;
    private boolean deleteXiaoneng;
    private   int version;
    public boolean vipxn;

    public boolean isVipxn() {
        return vipxn;
    }

    public void setVipxn(boolean vipxn) {
        this.vipxn = vipxn;
    }

    /**
     * Returns null until setVideoConfig has been called, because the static field has no
     * initializer.
     */
    public static VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public static void setVideoConfig(VideoConfig videoConfig) {
        VideoConfig.videoConfig = videoConfig;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * There is a single holder for the whole process, so each call to setVideoConfig replaces the
     * instance for every caller.
     */
    private static VideoConfig videoConfig;
    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public boolean isAutoCache() {
        return autoCache;
    }

    public void setAutoCache(boolean autoCache) {
        this.autoCache = autoCache;
    }

    public boolean isLiuliang() {
        return liuliang;
    }

    public void setLiuliang(boolean liuliang) {
        this.liuliang = liuliang;
    }

    public int getSd() {
        return sd;
    }

    public void setSd(int sd) {
        this.sd = sd;
    }

    public boolean isDeleteJiangyi() {
        return deleteJiangyi;
    }

    public void setDeleteJiangyi(boolean deleteJiangyi) {
        this.deleteJiangyi = deleteJiangyi;
    }

    public boolean isDeleteBaoban() {
        return deleteBaoban;
    }

    public void setDeleteBaoban(boolean deleteBaoban) {
        this.deleteBaoban = deleteBaoban;
    }

    public boolean isDeleteShare() {
        return deleteShare;
    }

    public void setDeleteShare(boolean deleteShare) {
        this.deleteShare = deleteShare;
    }

    public boolean isDeleteXiaoneng() {
        return deleteXiaoneng;
    }

    public void setDeleteXiaoneng(boolean deleteXiaoneng) {
        this.deleteXiaoneng = deleteXiaoneng;
    }
    /**
     * On every call this reads the value stored under VIDEO_ENV_KEY rather than returning the
     * field directly, and passes the field along as the third argument.
     */
    public int getVersion() {
        return ShareUtil.getIntegerData(context,VIDEO_ENV_KEY,version);
    }

    /**
     * This updates both the in-memory field and the persisted value, so a later getVersion sees
     * the new number.
     */
    public void setVersion(int version) {
        this.version = version;
        ShareUtil.saveIntegerData(context,VIDEO_ENV_KEY,version);
    }

    public boolean loginOfDownload;
    public boolean isAllowDownload;
    public boolean isLoginOfDownload() {
        return loginOfDownload;
    }

    public void setLoginOfDownload(boolean loginOfDownload) {
        this.loginOfDownload = loginOfDownload;
    }

    public boolean isAllowDownload() {
        return isAllowDownload;
    }

    /**
     * This writes the field named isAllowDownload; there is no separate allowDownload field.
     */
    public void setAllowDownload(boolean allowDownload) {
        isAllowDownload = allowDownload;
    }

    public boolean showChapterName;

    public boolean isShowChapterName() {
        return showChapterName;
    }

    public void setShowChapterName(boolean showChapterName) {
        this.showChapterName = showChapterName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBroadCastAction() {
        return broadCastAction;
    }

    public void setBroadCastAction(String broadCastAction) {
        this.broadCastAction = broadCastAction;
    }
}
