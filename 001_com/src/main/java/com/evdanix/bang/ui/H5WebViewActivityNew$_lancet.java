/*
 * Holds a static proxy for WebView.getSettings that fetches a view's settings and turns off file
 * access before returning them; H5WebViewActivityNew calls it when it configures its page.
 */
package com.evdanix.bang.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class H5WebViewActivityNew$_lancet {
    private H5WebViewActivityNew$_lancet() {
    }

    @Proxy("getSettings")
    @TargetClass(
            scope = Scope.SELF,
            value = "android.webkit.WebView"
    )
    static WebSettings com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(false);
        return settings;
    }
}
