package com.evdanix.duiba.util;

import android.content.Context;

import com.evdanix.library.share.ShareSdkUtil;

/**
 * The older KJB receivers' share (a title, its address, a text and a picture): it goes through the
 * current share panel, {@link ShareSdkUtil}, which takes the title, text, picture and the shared
 * address; the title address, local picture, comment and site fields have no place there.
 */
public class ShareHelper {

    public static void share(Context context, String title, String titleUrl, String text, String imageUrl,
                             String imagePath, String url, String comment, String site, String siteUrl) {
        ShareSdkUtil.showShare(context, title, text, imageUrl, url, -1);
    }
}
