/*
 * Displays an HTML string passed through the intent inside a WebView, with a title from another
 * extra shown above it. The companion launcher writes those extras and starts the screen. The back
 * button and system back both leave the screen, but system back first walks back through the
 * WebView's own history.
 */
package com.evdanix.duiabang.webivew.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.evdanix.duiabang.R
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView

import unnamed.IntentKeys

class WebViewRichActivity : BaseActivity() {
    /**
     * The extra stored under the url key is loaded below as raw HTML markup, not fetched as an
     * address; lazy delays reading the intent until first use.
     */
    val content: String? by lazy { intent.getStringExtra(IntentKeys.wevView_url) }
    val title_2: String? by lazy { intent.getStringExtra(IntentKeys.title) }

    override fun setLayoutRes(): Int = com.evdanix.duiba.teacherCard.R.layout.activity_webview_rich

    override fun business() {
        findViewById<TextView>(R.id.lt_sendtopic_title).text = title_2

        // If the extra is absent the WebView stays blank. With a null base URL, relative links in
        // the markup have no page to resolve against.
        content?.let {
            findViewById<WebView>(R.id.webview_webview_util_kjb)
                .loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }

    override fun click(view: View) {
    }

    override fun handleView() {
        findViewById<IconFontTextView>(R.id.lt_sendtopic_back).setOnClickListener { finish() }
    }

    override fun onBackPressed() = backOrFinish()

    /**
     * Goes back one page while the WebView has history and finishes only when none is left; if the
     * view is not found, nothing happens.
     */
    private fun backOrFinish() {
        findViewById<WebView>(R.id.webview_webview_util_kjb)?.let {
            if (!it.canGoBack()) {
                finish()
            } else {
                it.goBack()
            }
        }
    }

    companion object Launcher {
        fun jumpWebViewUtilActivity(
            activity: Context,
            url: String,
            title: String = "",
            isShare: Boolean = false,
            sharePicUrl: String = "",
            datatype:Int=-1,
        ) {
            val intent = Intent(activity.applicationContext, WebViewRichActivity::class.java).apply {
                putExtra(IntentKeys.wevView_url, url)
                putExtra(IntentKeys.title, title)
                putExtra(IntentKeys.IS_SHARE, isShare)
                putExtra(IntentKeys.share_PIC_Url, sharePicUrl)
                putExtra(IntentKeys.dataType, datatype)
                // A non-Activity context has no task to launch into, so Android requires NEW_TASK
                // there; assigning flags replaces any set earlier.
                if (activity !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            activity.startActivity(intent)
        }
    }
}
