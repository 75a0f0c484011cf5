package com.evdanix.kj.kjb.web;

import android.content.Context;

import com.evdanix.library.duia_utils.NoPasswordLoginUtil;
import com.evdanix.zhibo.common.AppInfo;

/**
 * The sign-in cookie of the older KJB web pages: the no-password login certificate
 * ({@link NoPasswordLoginUtil#getLoginCertificates}, "user=..."), made of the user's id, password and the
 * app type, as the old ad pages put it on their address.
 */
public class CookieHelper {

    private static final CookieHelper INSTANCE = new CookieHelper();

    public static CookieHelper getInstance() {
        return INSTANCE;
    }

    public String buildCookie(Context context, int userId, String password, String url) {
        return NoPasswordLoginUtil.getLoginCertificates(userId, password == null ? "" : password,
                AppInfo.getAppType(context));
    }
}
