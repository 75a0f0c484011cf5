package com.evdanix.qbankbase.cache;

import com.evdanix.qbankbase.bean.VersionInfo;

import unnamed.AppContextHolder;
import unnamed.UserInfoHelper;

/**
 * Written for the older question bank pages (they import it from several packages): the signed-in
 * user and whether they are VIP, as the login service has them, and the chosen course (sku) and
 * subject, which VersionInfo keeps in the "qbank-setting" store.
 */
public class VersionCache {

    public static int getUserId() {
        return (int) UserInfoHelper.getUserId();
    }

    public static boolean isVip() {
        return UserInfoHelper.isVip();
    }

    public static VersionInfo getVersion() {
        return VersionInfo.getInstance(AppContextHolder.getContext());
    }

    public static VersionInfo getCurrentSku() {
        return getVersion();
    }

    public static VersionInfo getInstance() {
        return getVersion();
    }
}
