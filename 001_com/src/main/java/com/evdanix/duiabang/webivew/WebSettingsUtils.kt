package com.evdanix.duiabang.webivew

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The settings of a page's WebView, which the no-login web page adjusts one by one.
 */
object WebSettingsUtils {
    fun getWebSettings(webView: WebView): WebSettings = webView.settings
}
