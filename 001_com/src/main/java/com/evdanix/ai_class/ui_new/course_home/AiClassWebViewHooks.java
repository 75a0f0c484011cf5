/*
 * Static helpers that the activity calls for permission results and WebView file settings, each
 * carrying annotations that name the framework method it stands in for. The permission helper
 * stores one flag per permission in the "DUIA_PERMISSION_ASK" settings store and then returns
 * control to the activity.
 */
package com.evdanix.ai_class.ui_new.course_home;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

class AiClassWebViewHooks {
    private AiClassWebViewHooks() {}

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void hookOnRequestPermissionsResult_onRequestPermissionsResult(AiClassWebViewActivity activity,
    int requestCode, final String[] permissions, final int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");

        // Below Android M nothing is recorded, and the result is passed straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int size = permissions.length;
            for (int i = 0; i < size; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // The loop assumes grantResults is at least as long as permissions. A denial with
                // no rationale to show stores true; a denial that still shows a rationale, or any
                // grant, stores false.
                boolean showRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !showRequestPermissionRationale;
                SettingsStore.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + showRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
            }
        }

        // This runs after the loop, so the activity's handling sees the flags already stored.
        activity.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Proxy(value = "setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void proxySetAllowFileAccess(WebSettings settings, boolean allow) {
        // The allow argument is ignored, so every call through this proxy turns file access off.
        settings.setAllowFileAccess(false);
    }

    @Proxy(value = "setAllowFileAccessFromFileURLs")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void proxyWebViewUserPrivacy(WebSettings settings, boolean allow) {

    }
}
