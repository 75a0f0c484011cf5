// Stand-in for Meizu push (com.meizu.cloud.pushsdk.PushManager; the SDK is not served here): push registers
// nothing here: there is no push id, and register, switch and tag calls do nothing (no status is
// ever reported to the receiver).
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static String getPushId(Context context) {
        return null;
    }

    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean switcher) {
    }

    public static void checkSubScribeTags(Context context, String appId, String appKey, String pushId) {
    }

    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
    }

    public static void unSubScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
    }
}
