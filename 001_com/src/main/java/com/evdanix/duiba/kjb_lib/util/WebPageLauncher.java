package com.evdanix.duiba.kjb_lib.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import pay.webview.NormalWebActivity;

/**
 * Opens a web address for the older KJB receivers in the app's plain web page
 * ({@link NormalWebActivity}); a given sign-in cookie is set for that address first, so the page
 * opens signed in. The share fields of the old library page have no place in the plain page.
 */
public class WebPageLauncher {

    public static void open(Context context, String cookie, String shareContent, boolean showShare, String shareTitle,
                            String shareImageUrl, String shareText, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(cookie)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
            cookieManager.flush();
        }
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
