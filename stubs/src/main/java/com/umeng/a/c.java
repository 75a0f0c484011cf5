// Stand-in for com.umeng.a.c, an obfuscated name that no published release has (Umeng analytics'
// MobclickAgent, as callers use it); handed on to the served MobclickAgent.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class c {

    // onEvent
    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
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
