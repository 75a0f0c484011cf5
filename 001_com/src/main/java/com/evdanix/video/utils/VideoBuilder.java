/*
 * Collects video playback and download settings into one VideoConfig. The builder creates that
 * config when it is constructed, and each setter passes its value straight to the matching setter
 * on it. Callers set whichever options they need in any order, then call build to get the config.
 */
package com.evdanix.video.utils;

import android.content.Context;

public class VideoBuilder {
    private VideoConfig config;

    /**
     * Any option the caller never sets keeps the default that VideoConfig's own constructor gives
     * it.
     */
    public VideoBuilder() {
        config = new VideoConfig();
    }

    public void setContext(Context context) {
        config.setContext(context);
    }

    public void setAppType(int apptype) {
        config.setApptype(apptype);
    }

    public void setAutoCache(boolean isautoCache) {
        config.setAutoCache(isautoCache);
    }

    public void setLiuliang(boolean isliuliang) {
        config.setLiuliang(isliuliang);
    }
    public void setSd(int sd) {
        config.setSd(sd);
    }

    public void setDeleteJiangyi(boolean isdeleteJiangyi) {
        config.setDeleteJiangyi(isdeleteJiangyi);
    }

    public void setDeleteBaoban(boolean isdeleteBaoban) {
        config.setDeleteBaoban(isdeleteBaoban);
    }
    public void setDeleteShare(boolean isdeleteShare) {
        config.setDeleteShare(isdeleteShare);
    }
    public void setDeleteXiaoneng(boolean isdeleteXiaoneng) {
        config.setDeleteXiaoneng(isdeleteXiaoneng);
    }
    public void setAllowDownload(boolean isallowDownload) {
        config.setAllowDownload(isallowDownload);
    }

    public void setLoginOfDownload(boolean isloginOfDownload) {
        config.setLoginOfDownload(isloginOfDownload);
    }
    public void setShowChapterName(boolean showChapterName) {
        config.setShowChapterName(showChapterName);
    }
    public void setUserId(int userId) {
        config.setUserId(userId);
    }
    public void setBroadCastAction(String broadCastAction) {
        config.setBroadCastAction(broadCastAction);
    }

    public void setVipXn(boolean vipXn) {
        config.setVipxn(vipXn);
    }

    public void setVersion(int version) {
        config.setVersion(version);
    }




    /**
     * Returns the same instance the setters write to. A setter called after build still changes
     * the config already handed out, and repeated calls to build return one shared object.
     */
    public VideoConfig build() {
        return config;
    }


}
