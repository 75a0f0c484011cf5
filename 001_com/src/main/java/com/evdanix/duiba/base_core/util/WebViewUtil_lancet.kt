/*
 * Lancet hooks that keep file access off. Calls to getSettings on WebView return settings with
 * file access already disabled. Calls to WebSettings.setAllowFileAccess are replaced by one that
 * passes false, whatever argument the caller gave.
 */
package com.evdanix.duiba.base_core.util

import android.webkit.WebSettings
import android.webkit.WebView
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

internal object WebViewUtil_lancet {
    @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
    @Proxy("getSettings")
    @JvmStatic
    fun com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(view: WebView): WebSettings {
        val webSettings = view.getSettings()
        webSettings.setAllowFileAccess(false)//禁用文件访问
        return webSettings
    }

    /**
     * 设置 允许文件访问
     */
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    @Proxy("setAllowFileAccess")
    @JvmStatic
    fun com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(settings: WebSettings, allow: Boolean) {
        //禁用文件访问
        settings.setAllowFileAccess(false)
    }
}
