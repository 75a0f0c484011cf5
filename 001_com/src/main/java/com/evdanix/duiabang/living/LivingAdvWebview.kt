/*
 * Shows a web page or an HTML snippet passed in the launching intent inside a WebView, with a
 * share button and a consult button on the toolbar. business() reads the extras, builds a fallback
 * banner URL from htmlId, asks the presenter for share info when the device is online, and then
 * picks setting() for http/https URLs or settingNotHttp() to render the string as markup. The
 * presenter answers through getCommandShareInfo, which reveals the share button and fills
 * shareContent and shareUrl for the share handler wired in handleView. The toolbar arrow calls
 * finish() directly, while system back goes through backOrFinish, which walks the WebView history
 * back to the start page before finishing.
 */
package com.evdanix.duiabang.living

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.evdanix.duiabang.R
import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.share.ShareSdkUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.CommandSharePresenter
import unnamed.CommandShareInfoView
import unnamed.OnViewClickListener
import unnamed.ViewClickHelper
import unnamed.XiaoNengUtils

class LivingAdvWebview : BaseActivity(), CommandShareInfoView {
    /**
     * Defaults to 1 when the extra is absent; it feeds both the fallback URL and the
     * consult-button rule.
     */
    private var htmlId: Int = 0
    private var title: String? = null
    private var url: String? = null
    private var sku: Int = 0
    /**
     * Stays -1 when the extra is absent; it is passed to the presenter, and the value 1 shows the
     * consult button.
     */
    private var dataType = -1
    private var imgUrl: String? = null
    /**
     * Set to the loaded page's title each time a page finishes loading.
     */
    internal var wapTongYongShareTitle: String? = null
    /**
     * Both share fields stay empty until the presenter callback arrives, so an early share tap
     * sends empty strings.
     */
    private var shareContent = ""
    private var shareUrl = ""
    private var shareVisible = true
    /**
     * Created on first access, which happens only when the device is online and sharing is
     * enabled.
     */
    val mconmmandsharepresenterimpl: CommandSharePresenter by lazy { CommandSharePresenter(this, this) }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_living_list_ad_webview
    }

    override fun business() {
        val intent = intent
        htmlId = intent.getIntExtra("htmlID", 1)
        sku = intent.getIntExtra("sku", 0)
        title = intent.getStringExtra("title")
        imgUrl = intent.getStringExtra("imgurl")
        url = intent.getStringExtra("url")
        dataType = intent.getIntExtra("datatype", -1)
        shareVisible = intent.getBooleanExtra("isShareVisibile", true)
        // Example: no "url" extra and htmlId 5 gives keTang + "/appBanner/view/?id=5".
        if (TextUtils.isEmpty(url)) {
            url = HttpUrlUtils.keTang + "/appBanner/view/?id=" + htmlId
        }
        // Offline, nothing is loaded and no share info is requested; only the no-network
        // placeholder is shown.
        if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
            if (shareVisible) {
                mconmmandsharepresenterimpl.getCommandShareInfo(AppTypeHelper.APP_TYPE, dataType, this)
            }
            if (url!!.startsWith("http://")) {
                setting()
            } else if (url!!.startsWith("https://")) {
                setting()
            } else {
                settingNotHttp()
            }
        } else {
            showEmpty(BaseSubstituteEnum.noNet)
        }
        // Concatenating with "" turns a missing title into the text "null".
        findViewById<TextView>(R.id.lt_sendtopic_title).text = "" + title

        // Because htmlId defaults to 1, a non-VIP user sees the button unless the intent passes
        // htmlId 0 and a dataType other than 1.
        if ((dataType == 1 || htmlId != 0) && !UserHelper.USER_IS_SKUVIP) {
            findViewById<Button>(R.id.bang_webview_activity_zixun_bt).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.bang_webview_activity_zixun_bt).visibility = View.GONE
        }

    }


    fun setting() {
        // Downloads are handed to whatever app handles ACTION_VIEW for the link; an empty link is
        // ignored.
        findViewById<WebView>(R.id.webview_webview_util_kjb).setDownloadListener { url, _, _, _, _ ->
            if (TextUtils.isEmpty(url)) {
                return@setDownloadListener
            }
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // JavaScript and DOM storage are enabled, zoom is disabled, and LOAD_NO_CACHE makes each
        // load bypass the HTTP cache.
        val webSettings = WebViewSettingsHook.getDisabledFileAccessSettings(findViewById<WebView>(R.id.webview_webview_util_kjb))
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        findViewById<WebView>(R.id.webview_webview_util_kjb).loadUrl(url!!)
        findViewById<WebView>(R.id.webview_webview_util_kjb).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webview_webview_util_kjb).webViewClient = object : WebViewClient() {
            override// 重写页面加载完成后执行的方法
            fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Guards against the callback arriving after the view is gone.
                if (findViewById<WebView>(R.id.webview_webview_util_kjb) == null) {
                    return
                }
                // The placeholder is cleared on both success and error, so the failure page can
                // show.
                dismissEmpty()
                wapTongYongShareTitle = view.title

            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (findViewById<WebView>(R.id.webview_webview_util_kjb) == null) {
                    return
                }
                dismissEmpty()
                // A failed load is replaced by the app's failure page inside the same WebView.
                findViewById<WebView>(R.id.webview_webview_util_kjb).loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
            }

            // Returning true for every link keeps navigation under this method: http(s) loads in
            // the same view, mailto:/tel: are dropped, and other schemes go out as a VIEW intent,
            // where a missing handler throws and is only logged.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    // mailto: and tel: links are consumed without being opened
                } else {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val uri = Uri.parse(url)
                            intent.data = uri
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                }
                return true
            }

        }
    }

    /**
     * With a null base URL the markup is loaded with about:blank as its base, which backOrFinish
     * treats as a start page.
     */
    fun settingNotHttp() {
        val webSettings = WebViewSettingsHook.getDisabledFileAccessSettings(findViewById<WebView>(R.id.webview_webview_util_kjb))
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webview_webview_util_kjb).loadDataWithBaseURL(null, url!!, "text/html", "utf-8", null)
    }

    fun clickImgActionBack() {
        backOrFinish()

    }

    /**
     * 后退按钮事件，webview是否后退，如果加载的新的连接后退至起始页面，then finish
     */
    private fun backOrFinish() {
        // Goes back only when history exists and the current page is neither about:blank nor the
        // start url; for example, after following one link, back returns to the start page and a
        // second back finishes.
        if (findViewById<WebView>(R.id.webview_webview_util_kjb) == null) {
            return
        }
        val webUrl = findViewById<WebView>(R.id.webview_webview_util_kjb).url
        if (findViewById<WebView>(R.id.webview_webview_util_kjb).canGoBack() && webUrl != "about:blank" && webUrl != url) {
            findViewById<WebView>(R.id.webview_webview_util_kjb).goBack()
        } else {
            finish()
        }
    }


    protected override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.webview_webview_util_kjb).onResume()
    }

    /**
     * 获得命令分享内容
     *
     * @param skulist
     */
    override fun getCommandShareInfo(skulist: BaseModle<CommandShareInfo>) {
        // The share button becomes visible only here, so offline or with sharing disabled it keeps
        // its layout state.
        findViewById<IconFontTextView>(R.id.tv_toolbar_right).visibility = View.VISIBLE
        // The cast assumes the response payload is a CommandShareInfo.
        val commandShareInfo = skulist.resInfo as CommandShareInfo
        val txContent = commandShareInfo.txContent
        if (txContent != null) {
            shareContent = txContent
        }
        val txUrl = commandShareInfo.txUrl
        if (txUrl != null) {
            // Null fields keep their empty defaults, and a present txUrl passes through the
            // URL-completion helper before it is stored.
            shareUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(txUrl)
        }
    }

    override fun handleView() {
        // throttleFirst keeps only the first tap in each 1000 ms window, and this arrow finishes
        // without walking the WebView history.
        val clicks = RxView.clicks(findViewById(R.id.lt_sendtopic_back))
        clicks.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(o: Any) {
                finish()
            }


            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })



        val clicks1 = RxView.clicks(findViewById(R.id.tv_toolbar_right))
        clicks1.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(o: Any) {
                // The intent title, the fetched text, the start url and the fetched share link are
                // passed to the share dialog.
                ShareSdkUtil.showShare(this@LivingAdvWebview, title, shareContent, url, shareUrl)
            }


            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })

        ViewClickHelper.clicks(findViewById(R.id.bang_webview_activity_zixun_bt), object : OnViewClickListener {
            override fun click(view: View) {
                // Uses the application context, not the activity, to start the consult screen.
                XiaoNengUtils.startXiaoNengActivity(applicationContext)
            }
        })


    }


    /**
     * 在页面销毁的时候调用
     */
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from its parent, pointed at about:blank and then destroyed, so
        // the page stops before its resources are released.
        if (findViewById<WebView>(R.id.webview_webview_util_kjb) != null) {
            findViewById<WebView>(R.id.webview_webview_util_kjb).removeAllViews()
            val webView = findViewById<WebView>(R.id.webview_webview_util_kjb)
            val group = webView.parent as ViewGroup
            group.removeView(webView)
            webView.loadUrl("about:blank")
            webView.destroy()
        }
    }

    /**
     * 当页面进入后台的时候调用
     */
    override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the activity; onResume undoes this.
        findViewById<WebView>(R.id.webview_webview_util_kjb).onPause()
    }


    override fun click(view: View) {
    }


    override fun onBackPressed() {
        // System back and clickImgActionBack share the same history walk.
        backOrFinish()
    }
}
