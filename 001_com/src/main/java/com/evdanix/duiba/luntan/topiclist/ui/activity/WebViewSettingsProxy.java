/*
 * Lancet's @Proxy routes calls to WebView.getSettings() here, so callers receive the settings with
 * file access already switched off.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 获取 WebSettings 并关闭文件访问
 */
class WebViewSettingsProxy {
    private WebViewSettingsProxy() {
    }

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettingsWithoutFileAccess(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // This is set on every call, so a caller that turned file access on earlier gets it turned
        // off again.
        webSettings.setAllowFileAccess(false);
        return webSettings;
    }
}
