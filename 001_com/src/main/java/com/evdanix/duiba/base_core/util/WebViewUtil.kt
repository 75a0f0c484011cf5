/*
 * Helpers for app-owned WebViews. settingX5WebView applies a fixed configuration and tags the user
 * agent through addUserAngent. gobackOrFinish turns a back press into a history step or closes the
 * activity, and destroyWebView tears a view down on the main thread. The class keeps no state of
 * its own.
 */
package com.evdanix.duiba.base_core.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.library.duia_utils.NetWorkUtils
import com.tencent.mars.xlog.Log

class WebViewUtil {
    /**
     * 增加渠道编号
     * @param settings
     */
    fun addUserAngent(settings: WebSettings) {
        //添加UserAgent  渠道号
        val userAgentString = settings.userAgentString
        // The tag is appended to whatever agent is already set, so each call adds it again; with
        // app type 1 and SKU 2 the suffix reads "duia-app1-skuid2-version".
        val appendStr = "duia-app" + AppTypeHelper.APP_TYPE + "-skuid" + SkuHelper.SKU_ID_CURRENT + "-version"
        settings.userAgentString = userAgentString + appendStr
    }

    /**
     * 解决引用webview 的 activity 泄漏问题
     */
    fun destroyWebView(m: WebView) {
        // Off the main thread the call does nothing, and the view is left undestroyed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        m.loadUrl("about:blank")
        m.stopLoading()
        if (m.handler != null) {
            m.handler.removeCallbacksAndMessages(null)
        }

        m.removeAllViews()

        // Detaching from the parent before destroy() lets the parent drop its reference to the
        // view and its activity context.
        val parentView = m.parent
        if (parentView != null && parentView is ViewGroup) {
            parentView.removeView(m)
        }


        m.webChromeClient = null
        m.tag = null
        m.clearHistory()
        m.destroy()

    }

    /**
     * 判断是否返回 还是 返回上级页面
     */
    fun gobackOrFinish(webView: WebView, activity: Activity, firstUrl: String = "") {
        val url = webView.url
        Log.d("WebViewUtil", "gobackOrFinish url = $url , firstUrl = $firstUrl")
        //不能返回或者由商城跳入或者错误页面 则退出activity
        if (!webView.canGoBack() || url == HttpUrlUtils.WEB_VIEW_FAILURE_URL || url == firstUrl) {
            activity.finish()
        } else {
            webView.goBack()
        }
    }

    /**
     * 通用配置，适用于自己项目中自己用的 webview
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun settingX5WebView(x5WebView: WebView) {
        val webSettings = x5WebView.settings

        // Online, pages use normal HTTP caching; offline, cached copies are served even when
        // expired, with the network as fallback.
        if (NetWorkUtils.hasNetWorkConection(x5WebView.context)) {
            webSettings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        } else {
            webSettings.cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        webSettings.allowFileAccess = true

        webSettings.defaultTextEncodingName = "UTF-8"

        //支持页面缩放按钮
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)

        //支持js
        webSettings.javaScriptEnabled = true
        //添加UserAgent  渠道号
        addUserAngent(webSettings)

        //适应屏幕
        webSettings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Remote debugging is turned on only for debuggable builds; the switch is static, so it
        // covers every WebView in the process.
        if (x5WebView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // 是否允许本地存储
        webSettings.domStorageEnabled = true

        //提高渲染优先级
        webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
        x5WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        //隐藏webview滚动条
        x5WebView.isHorizontalScrollBarEnabled = false
        x5WebView.isVerticalScrollBarEnabled = false
        // 开启混合模式加载
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //使页面自适应缩放
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
    }
}
