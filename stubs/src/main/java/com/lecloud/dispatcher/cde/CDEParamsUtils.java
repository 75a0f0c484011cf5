// Stand-in for the LeCloud SDK's CDEParamsUtils (com.lecloud.dispatcher.cde.CDEParamsUtils; the SDK's binary is not served here): the
// parameters the SDK gives the CDE service: those it starts with, and those appended to a live or VOD play URL for the stream. The
// stand-in CdeHelper reads none of them, so each is empty.
package com.lecloud.dispatcher.cde;

public class CDEParamsUtils {

    public static String genCdeInitParams() {
        return "";
    }

    public static String genLiveParams(String vid, String custId, String streamId) {
        return "";
    }

    public static String genVodParams(String vid, String custId, String streamId) {
        return "";
    }
}
