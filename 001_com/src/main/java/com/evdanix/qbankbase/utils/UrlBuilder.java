package com.evdanix.qbankbase.utils;

import android.net.Uri;

/**
 * Written for the older answer page's video analysis: the query of CC's "api/mobile" request for
 * one video (the title's video analysis id): the account, the video and the request time in
 * seconds, in name order as CC's API takes them. The account is the CC user id the app's other CC
 * requests name; no signature is added (its key is not in the tree).
 */
public class UrlBuilder {

    static final String CC_USER_ID = "YOUR_CC_USER_ID";

    private UrlBuilder() {
    }

    public static String build(String videoId) {
        return "time=" + System.currentTimeMillis() / 1000
                + "&userid=" + CC_USER_ID
                + "&videoid=" + Uri.encode(videoId == null ? "" : videoId);
    }
}
