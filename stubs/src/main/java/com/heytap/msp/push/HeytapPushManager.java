// Stand-in for OPPO/Heytap push (com.heytap.msp.push.HeytapPushManager): push registers nothing here. Push is
// reported as not supported, there is no register id, and the calls do nothing; their callbacks
// are never called.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import org.json.JSONObject;

public class HeytapPushManager {

    public static void init(Context context, boolean debugMode) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static String getRegisterID() {
        return null;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void unRegister(Context context, String appKey, String appSecret, JSONObject extras, ICallBackResultService callback) {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }
}
