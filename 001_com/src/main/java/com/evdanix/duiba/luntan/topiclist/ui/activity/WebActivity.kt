/*
 * Opens a URL from the "url" intent extra in a WebView behind a toolbar that has only a back
 * button. handleView reads the extra and calls initWebView. initWebView sets the WebView options,
 * makes the URL start with "http", and loads it. The page's own link navigation stays inside the
 * same WebView.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R

import kotlinx.android.synthetic.main.lt_activity_web.*

class WebActivity : BaseActivity() {
    // Must be non-null by the time handleUrl runs; a missing extra makes the !! there throw.
    var mUrl: String? = null

    override fun setLayoutRes() = R.layout.lt_activity_web

    override fun click(view: View) {

    }


    override fun handleView() {
        mUrl = intent.getStringExtra("url")
        findViewById<IconFontTextView>(R.id.bang_tool_bar_back_itv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.bang_tool_bar_title_tv).text = ""
        findViewById<IconFontTextView>(R.id.bang_tool_bar_right_itv).text = ""
        initWebView()
    }

    private fun handleUrl() {
        if (!mUrl!!.startsWith("http"))
            mUrl = "http://" + mUrl
    }



    override fun business() {
    }

    private fun initWebView() {
        // Each setting is read through WebViewSettingsProxy.getSettingsWithoutFileAccess rather
        // than from webView.settings directly.
        webView?.let { WebViewSettingsProxy.getSettingsWithoutFileAccess(it) }?.builtInZoomControls = false
        webView?.let { WebViewSettingsProxy.getSettingsWithoutFileAccess(it) }?.javaScriptEnabled = true
        webView?.let { WebViewSettingsProxy.getSettingsWithoutFileAccess(it) }?.setSupportZoom(false)
        webView?.let { WebViewSettingsProxy.getSettingsWithoutFileAccess(it) }?.domStorageEnabled = true
        webView.webViewClient = UrlWebViewClient()
        // handleUrl must run before loadUrl so the scheme is already added.
        handleUrl()
        webView?.loadUrl(mUrl!!)
    }

    class UrlWebViewClient : WebViewClient() {

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
          return false
        }

    }


    companion object {
        fun newInstance(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

}
