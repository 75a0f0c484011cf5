// Stand-in for com.umeng.a.c (the second copy the app calls c_2), an obfuscated name that no published release has
// (Umeng analytics' MobclickAgent, as callers use it); handed on to the served MobclickAgent.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class c_2 {

    // onEvent with a label
    public static void a(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    // onEvent with attributes
    public static void a(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    // onEvent
    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    // onPageStart
    public static void a(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    // onPageEnd
    public static void b(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    // onPause
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    // onResume
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }
}
