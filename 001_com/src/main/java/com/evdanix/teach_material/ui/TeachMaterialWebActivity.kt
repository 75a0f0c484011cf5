/*
 * Shows a teaching-material web page inside an AgentWeb WebView, with a back button, a title bar
 * and a share button. onCreate reads the URL, title and book image from the intent extras, which
 * startPosterAgentWeb normally supplies, and then builds the WebView with a chrome client that
 * fills the title bar and a view client that filters navigation. webTitle, plainTitle, originUrl
 * and bookImageUrl are shared between onCreate, the title callback and the share click, so a title
 * taken from the page can end up in the share data. Sharing only sends a local broadcast; whatever
 * receives it does the actual sharing.
 */
package com.evdanix.teach_material.ui

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.evdanix.library.duia_utils.StringUtil
import com.evdanix.teach_material.R
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.AppLogger
import unnamed.CommonUtils2
import unnamed.LocalBroadcaster
import unnamed.TaoJsInterface
import unnamed.ToastUtils

class TeachMaterialWebActivity:AppCompatActivity() {

    private var webUrl: String? = null
    /**
     * Holds the URL exactly as passed in, before any query suffix is added; the share link is
     * built from this, not from webUrl.
     */
    private var originUrl: String? = null

    /**
     * Set from the extras, or from the first page title when the extra is empty; once set, later
     * page titles do not replace it.
     */
    private  var  webTitle : String? = null
    /**过滤了书名号之后的plainTitle*/
    private var plainTitle:String? = null

    /**
     * Used only as the shareImageUrl extra of the share broadcast.
     */
    private var bookImageUrl: String? = null
    private val webViewClient: WebViewClient = UrlWebViewClient()

    private lateinit var agentBuilder: AgentWeb.CommonBuilder


    /**
     * Applies barColor to the status bar with dark icons, and sets a white navigation bar.
     */
    fun initImmersionBar(barColor:Int){
        ImmersionBar.with(this)
            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
            .statusBarDarkFont(true,0.2f)//状态栏字体、图标是深色，以及状态栏透明度
            .statusBarColor(barColor)
            .navigationBarEnable(true)   //是否可以修改导航栏颜色，默认为true
            .navigationBarColor(R.color.ssx_white)   //导航栏颜色，不写默认为黑色
            .fullScreen(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化沉浸式
        initImmersionBar(R.color.white)
        setContentView(R.layout.teach_material_agent_web)
         val extras = intent.extras
        // These keys must match the ones startPosterAgentWeb writes; any missing key simply leaves
        // its field null.
        if (extras != null && extras.containsKey("web_url")) {
            webUrl = extras.getString("web_url")
            if (webUrl != null)
            {
                originUrl = webUrl
                if (!webUrl!!.contains("www.xiaohongshu.com")) {
                    webUrl = "$webUrl?os=2"
                }
            }
            if (extras.containsKey("web_title")) {
                webTitle = extras.getString("web_title")
                /**改造书名号，过滤*/
                if(webTitle!=null){
                    try {
                        plainTitle = webTitle;
                        // The lazy pattern strips every full-width bracketed segment, so
                        // "【New】Math【PDF】" becomes "Math".
                        val pattern: Pattern = Pattern.compile("【.*?】", Pattern.CASE_INSENSITIVE)
                        val matcher: Matcher = pattern.matcher(plainTitle)
                         plainTitle = matcher.replaceAll("")
                    } catch (e: Exception) {
                        plainTitle = webTitle;
                    }
                }
            }
            if (extras.containsKey("bookImagurl")) {
                bookImageUrl = extras.getString("bookImagurl")
            }
        }

         findViewById<ImageView>(R.id.tm_iv_web_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.tm_iv_web_share).setOnClickListener {
            // The action name is derived from the package name, and LocalBroadcaster delivers the
            // intent to receivers registered for it.
            val action = packageName + ".teach_material_action"
            AppLogger.d("TeachMaterialWebActivity",action)
            val intent = Intent(action)
            //分享 裁剪H5标题 拼接字符串参数
            intent.putExtra("shareUrl", "$originUrl?title=${ URLEncoder.encode(plainTitle ?: "", "UTF-8")}")
            intent.putExtra("shareImageUrl", bookImageUrl)
            intent.putExtra("shareTitle", webTitle)
            LocalBroadcaster.getInstance(this).sendBroadcast(intent)
        }

        // Clears the container first so AgentWeb is the only child it holds.
        findViewById<RelativeLayout>(R.id.tm_rl_content).removeAllViews()
        agentBuilder =AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(
                findViewById<RelativeLayout>(R.id.tm_rl_content),
                RelativeLayout.LayoutParams(-1, -1)
            ) //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
            .useDefaultIndicator()
        val web = agentBuilder.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(
                view: WebView?,
                title: String?
            ) {
                super.onReceivedTitle(view, title)

                // Falls back to the page title only when no title came in the extras, then applies
                // the same bracket stripping before it is shown.
                if (StringUtil.isNull(webTitle)) webTitle = title
                try
                {
                    plainTitle = webTitle
                    val pattern = Pattern.compile("【.*?】", Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(plainTitle)
                    plainTitle = matcher.replaceAll("")
                    findViewById<TextView>(R.id.tm_tv_web_title).text = plainTitle
                } catch (e: java.lang.Exception) {
                    findViewById<TextView>(R.id.tm_tv_web_title).text = webTitle
                }
            }
        }) //设置 WebChromeClient
            .setWebViewClient(object : WebViewClient() {
                // On API 21 and above, navigation is routed through the String overload below and
                // always returns true, so the WebView never loads a URL on its own.
                @RequiresApi(21)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    if (request != null && request.url != null) {
                        val url = request.url.toString()
                        if (CommonUtils2.checkString(url)) {
                            shouldOverrideUrlLoading(view, url)
                        }
                    }
                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String
                ): Boolean {

                    // URLs that CommonUtils2.checkString rejects are consumed and never loaded.
                    if (!CommonUtils2.checkString(url)) return true
                    var matcher: Matcher? = null
                    try {
                        // Non-http(s) schemes are handed to another app through ACTION_VIEW, but
                        // only when CommonUtils2.isInstall accepts the intent; either way the
                        // WebView does not load them.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (CommonUtils2.isInstall(intent)) {
                                startActivity(intent)
                            }
                            return true
                        }
                    } catch (e: java.lang.Exception) {

                        // If building or starting the intent throws, returning false lets the
                        // WebView handle the URL itself.
                        return false
                    }
                    try {
                        //先把%20转成+，并转义":"和"/"，再解码
                        val decode = URLDecoder.decode(
                            url
                                .replace(
                                    "%20".toRegex(),
                                    "\\+"
                                )
                                .replace(
                                    ":".toRegex(),
                                    "%3A"
                                )
                                .replace(
                                    "/".toRegex(),
                                    "%2F"
                                ),
                            "utf-8"
                        )
                        val pattern =
                            Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
                        matcher = pattern.matcher(decode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //解码后的链接不含{...}时才加载
                    if (matcher == null || !matcher.find()) {
                        // The URL is loaded only when its decoded form contains no {...} span; if
                        // decoding threw, matcher stays null and the URL is loaded as is.
                        view?.loadUrl(url)
                    }
                    return true
                }
            })
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式的webView
            .closeWebViewClientHelper()
            .createAgentWeb() //设置 WebSettings
            .ready() //WebView载入该url地址的页面并显示。
            .go(webUrl);

        FileAccessProxy.blockFileAccess(web.agentWebSettings.webSettings,false);
        FileAccessProxy.blockFileAccessFromFileUrls(web.agentWebSettings.webSettings,false);
        // Stops pages loaded from file URLs from reading content from any origin.
        web.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs  = false;

        // Text is never drawn smaller than 8 in WebView font units.
        web.agentWebSettings.webSettings.minimumFontSize = 8;

        // Page JavaScript can call TaoJsInterface through the global name supportJs.
        web.jsInterfaceHolder.addJavaObject("supportJs", TaoJsInterface(this))

        // Download requests start no download; they only show a centred toast.
        web.webCreator.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            ToastUtils.showCenterMessage(
                "暂不支持展示"
            )
        }
    }




    /**
     * Loads every URL that passes CommonUtils2.checkString in the same view, with none of the
     * scheme or brace filtering done by the inline client above.
     */
    private  class  UrlWebViewClient: WebViewClient(){

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) {
            super.onPageStarted(view, url, favicon)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // A request without a URL is consumed and not loaded.
            if (request.url == null)
                return true

            val url = request.url.toString()
            if (!CommonUtils2.checkString(url)) {
                return true
            }
            shouldOverrideUrlLoading(view, url)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            uri: String
        ): Boolean {
            if (!CommonUtils2.checkString(uri)) return true
            view.loadUrl(uri)
            return true
        }
    }

    companion object{
        /**
         * Only non-empty arguments become extras, so a null url leaves webUrl null and AgentWeb is
         * given null to load.
         */
        fun startPosterAgentWeb(context: Context, url: String? = null, title: String? = null, bookImagurl: String? = null) {
            val intent = Intent(context, TeachMaterialWebActivity::class.java)
            val bundle = Bundle()
            if (!StringUtil.isNull(url)) bundle.putString("web_url", url)
            if (!StringUtil.isNull(title)) bundle.putString("web_title", title)
            if (!StringUtil.isNull(bookImagurl)) bundle.putString("bookImagurl", bookImagurl)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
