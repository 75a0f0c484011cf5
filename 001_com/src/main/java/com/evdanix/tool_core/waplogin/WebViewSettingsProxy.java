/*
 * Returns a WebView's settings with file access turned off. The Lancet annotations mark it as a
 * proxy for getSettings calls on WebView, and QidianWebViewActivity also calls it directly.
 */
package com.evdanix.tool_core.waplogin;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 获取 WebSettings 并关闭文件访问
 */
class WebViewSettingsProxy {
    private WebViewSettingsProxy(){}

    @Proxy("getSettings")
    @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
     static WebSettings getSettingsNoFileAccess(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        return webSettings;
    }
}
