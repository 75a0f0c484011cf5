/*
 * Replaces getSettings calls on WebView through a Lancet proxy, so the settings fetched from that
 * view have file access set to false before the caller receives them.
 */
package com.evdanix.duiabang.mainpage;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class MainWebViewSettingsHook {
    private MainWebViewSettingsHook() {
    }

    @Proxy("getSettings")
    @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
    static WebSettings getDisabledFileAccessSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        return settings;
    }
}
