/*
 * Lancet proxy hooks that replace calls to two WebSettings file-access setters: setAllowFileAccess
 * is invoked with false, and setAllowFileAccessFromFileURLs does nothing, so the caller's flag
 * never reaches the settings object.
 */
package com.evdanix.posters.ui;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebSettingsProxy {
    private WebSettingsProxy() {

    }

    @Proxy("setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope =
            Scope.SELF)
    static void disableFileAccess(android.webkit.WebSettings webSettings, boolean accessAllowed) {
        // The requested accessAllowed value is ignored here.
        webSettings.setAllowFileAccess(false);
    }

    @Proxy("setAllowFileAccessFromFileURLs")
    @TargetClass(value = "android.webkit.WebSettings", scope =
            Scope.SELF)
    static void skipFileAccessFromFileUrls(android.webkit.WebSettings webSettings, boolean accessAllowed) {

    }
}
