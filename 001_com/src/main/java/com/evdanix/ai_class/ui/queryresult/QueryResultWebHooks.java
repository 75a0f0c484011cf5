/*
 * Lancet hooks woven into app code at build time. Calls to WebSettings.setAllowFileAccess are
 * rerouted so file access is set to false whatever argument is passed, and calls to
 * setAllowFileAccessFromFileURLs do nothing at all. Code inserted into
 * Activity.onRequestPermissionsResult stores, for each requested permission, whether it was denied
 * with no rationale to show, under the DUIA_PERMISSION_ASK SettingsStore. It then hands the
 * results to QueryResultWebActivity.handlePermissionResults.
 */
package com.evdanix.ai_class.ui.queryresult;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

class QueryResultWebHooks {
    private QueryResultWebHooks() {
    }

    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    @Proxy("setAllowFileAccess")
    static void disableFileAccess(final WebSettings webSettings, final boolean allow) {
        // The allow argument is ignored; every proxied call passes false.
        webSettings.setAllowFileAccess(false);
    }

    /**
     * The body is empty, so the real setter is never called and the setting stays as it was.
     */
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    @Proxy("setAllowFileAccessFromFileURLs")
    static void blockFileAccessFromFileUrls(final WebSettings webSettings, final boolean allow) {
    }

    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    static void recordPermissionResults(QueryResultWebActivity that, final int requestCode, final String[] permissions, final int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // shouldShowRequestPermissionRationale exists only from API 23, so below that nothing is
        // stored, but the results are still forwarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // grantResults is read at the same index as permissions, so both arrays must have the
            // same length.
            for (int i = 0, l = permissions.length; i < l; i += 1) {
                final String permission = permissions[i];
                final int grantResult = grantResults[i];
                final boolean shouldShowRequestPermissionRationale = that.shouldShowRequestPermissionRationale(permission);
                // A permission that is denied with no rationale gives true; one that is denied
                // with a rationale, or granted, gives false.
                final boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED &&
                        !shouldShowRequestPermissionRationale;
                SettingsStore.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
            }
        }
        that.handlePermissionResults(requestCode,permissions,grantResults);
    }
}
