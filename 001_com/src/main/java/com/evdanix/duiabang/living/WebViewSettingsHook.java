/*
 * Acts as a Lancet proxy for WebView.getSettings calls: the settings are fetched from the given
 * view, file access is switched off on them, and the same object is returned to the caller.
 */
package com.evdanix.duiabang.living;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebViewSettingsHook {
    private WebViewSettingsHook() {
    }

    @Proxy("getSettings")
    @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
    static WebSettings getDisabledFileAccessSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        return settings;
    }
}
