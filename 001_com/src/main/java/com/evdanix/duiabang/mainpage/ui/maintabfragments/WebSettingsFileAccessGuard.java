/*
 * Intercepts calls to WebView.getSettings through a Lancet proxy and turns off file access on the
 * returned settings before the caller gets them.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * desc   :File Access漏洞修复,防止通过file://访问本地文件
 */
class WebSettingsFileAccessGuard {


    private WebSettingsFileAccessGuard(){}

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettingsProxy(WebView webView) {
       WebSettings  mSettings = webView.getSettings() ;
       // Runs on every getSettings call, so a caller's later setAllowFileAccess(true) lasts only
       // until the next call.
       mSettings.setAllowFileAccess(false);
       return mSettings ;
    }

}
