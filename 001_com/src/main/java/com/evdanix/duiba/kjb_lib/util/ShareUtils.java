package com.evdanix.duiba.kjb_lib.util;

import android.content.Context;

/**
 * The kjb_lib web page opened without a sign-in: the address goes to {@link WebPageLauncher} with no
 * cookie.
 */
public class ShareUtils {

    public static void openWebPage(Context context, String shareUrl, String shareContent, boolean showShare,
                                   String shareTitle, String shareImageUrl, String shareText, String url) {
        WebPageLauncher.open(context, null, shareContent, showShare, shareTitle, shareImageUrl, shareText, url);
    }
}
