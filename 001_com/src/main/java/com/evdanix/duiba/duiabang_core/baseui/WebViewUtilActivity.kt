/*
 * Hosts one web page in a WebView, taking its URL and toolbar title from the intent that open
 * builds. handleView configures the WebView, registers a JavaScript interface and sets the title.
 * business wires the download, chrome and navigation clients, then loads the first URL. Web links
 * stay inside the view, while other schemes and downloads go to external apps. Load errors show a
 * failure page plus an overlay chosen by network state, and back navigation and teardown go
 * through one shared WebViewUtil.
 */
package com.evdanix.duiba.duiabang_core.baseui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.util.WebViewUtil
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.NetWorkUtils
import com.tencent.mars.xlog.Log
import unnamed.JsBridge
import unnamed.ViewClickHelper

class WebViewUtilActivity : BaseActivity() {

    override fun setLayoutRes(): Int  = R.layout.duiabang_activity_webview_util

    override fun business() {
        // Downloads are not handled in-app: the URL is handed to whatever activity can view it,
        // and an empty URL is ignored.
        findViewById<WebView>(R.id.duiabang_util_webview).setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                if(TextUtils.isEmpty(url)){
                    return
                }
                var uri = Uri.parse(url);
                // With no matching app, startActivity throws; the exception is caught so the page
                // stays open.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<WebView>(R.id.duiabang_util_webview).webChromeClient = WebChromeClient()
            findViewById<WebView>(R.id.duiabang_util_webview).webViewClient = object : WebViewClient(){
                /**
                 * 拦截url
                 */
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.d("WebViewUtilActivity", "url = $url")
                    // Because the method ends by returning true, the WebView itself never loads a
                    // URL that is not http or https.
                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {

                    } else if (url.startsWith("http://") || url.startsWith("https://")) {

                        // Plain web links keep the default behaviour and load inside this WebView.
                        return super.shouldOverrideUrlLoading(view, url)
                    } else {
                        // Other schemes, such as custom app links, go to an external activity; a
                        // missing handler is caught and its stack trace printed.
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    return true
                }

                var startUrl: String? = null

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Returns early when the WebView can no longer be found in the layout.
                    if(findViewById<WebView>(R.id.duiabang_util_webview)== null)return
                    hideProgress()
                    // The page's own title is used only when the toolbar title is empty, for
                    // example when open was called with its default title "".
                    if(TextUtils.isEmpty(findViewById<TextView>(R.id.duiabang_tool_bar_title_tv)?.text?.toString() ?: "")){
                        findViewById<TextView>(R.id.duiabang_tool_bar_title_tv).text = view?.title ?: ""
                    }
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if(findViewById<WebView>(R.id.duiabang_util_webview)== null)return
                    hideProgress()
                    // The failure page replaces the broken one, and the overlay's action dismisses
                    // itself and goes back one history entry from there.
                    view?.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                    // The overlay type depends on connectivity: loadingFail when a network is
                    // available, noNet otherwise.
                    if(NetWorkUtils.hasNetWorkConection(applicationContext)){
                        this@WebViewUtilActivity.showEmpty(BaseSubstituteEnum.loadingFail, {
                            this@WebViewUtilActivity.dismissEmpty()
                            view?.goBack()
                        })
                    }else{
                        this@WebViewUtilActivity.showEmpty(BaseSubstituteEnum.noNet, {
                            this@WebViewUtilActivity.dismissEmpty()
                            view?.goBack()
                        })
                    }
                }

            }
        // Requires the load_url extra; open always supplies it, but a launch without it throws
        // here.
        findViewById<WebView>(R.id.duiabang_util_webview).loadUrl(mFirstUrl!!)
    }

    override fun click(view: View) {
        when (view) {
            findViewById<IconFontTextView>(R.id.duiabang_tool_bar_back_itv) -> {
                // The toolbar back icon behaves like the system back key.
                mWebViewUtil.gobackOrFinish(findViewById<WebView>(R.id.duiabang_util_webview), this, mFirstUrl!!)
            }
        }
    }

    fun goBack(){
        // Posting to the WebView runs finish on the UI thread after the messages already queued.
        findViewById<WebView>(R.id.duiabang_util_webview).post{ finish() }
    }

    /**
     * 加载网页的url
     */
    val mFirstUrl: String? by lazy{
        // Read once from the intent on first access; later changes to the intent are not seen.
        intent.getStringExtra("load_url")
    }

    /**
     * 标题
     */
    val mPageTitle: String? by lazy{
        intent.getStringExtra("page_title")
    }

    override fun handleView() {
        mWebViewUtil.settingX5WebView(findViewById<WebView>(R.id.duiabang_util_webview))
        // Page scripts can reach the bridge under the global name supportJs.
        findViewById<WebView>(R.id.duiabang_util_webview).addJavascriptInterface(JsBridge(this), "supportJs")
        // This may set an empty title, which onPageFinished then fills from the loaded page.
        findViewById<TextView>(R.id.duiabang_tool_bar_title_tv).text = mPageTitle
        ViewClickHelper.clicks(findViewById<IconFontTextView>(R.id.duiabang_tool_bar_back_itv), this)
    }

    /**
     * One instance serves setup, back navigation and teardown, so all of them act through the same
     * helper.
     */
    val mWebViewUtil: WebViewUtil by lazy { WebViewUtil() }

    override fun onBackPressed() {
        mWebViewUtil.gobackOrFinish(findViewById<WebView>(R.id.duiabang_util_webview),this, mFirstUrl!!)
    }

    override fun onDestroy() {
        // The WebView is torn down before the activity's own destruction.
        mWebViewUtil.destroyWebView(findViewById<WebView>(R.id.duiabang_util_webview))
        super.onDestroy()
    }

    companion object {
        fun open(context: Context,url : String ,title : String = ""){
            val intent = Intent(context,WebViewUtilActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("load_url",url)
            intent.putExtra("page_title",title)
            context.startActivity(intent)
        }
    }
}
