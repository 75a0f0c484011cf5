/*
 * Intercepts calls to WebView.getSettings through a Lancet proxy and switches file access off on
 * the settings before returning them.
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
class WebSettingsFileAccessProxy {


    private WebSettingsFileAccessProxy(){}

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettingsProxy(WebView webView) {
       WebSettings  mSettings = webView.getSettings() ;
       // Applied on every call, so file access is reset to off each time the settings are fetched
       // again.
       mSettings.setAllowFileAccess(false);
       return mSettings ;
    }

}
