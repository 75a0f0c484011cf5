/*
 * Shows a web page inside an AgentWeb-hosted WebView, either a poster described by a serialized
 * PosterBean or a plain URL, plus an optional title, passed as intent extras by the companion's
 * start methods. onCreate reads the extras into currentUrl and title, then builds AgentWeb with a
 * chrome client that fills the title bar. It also sets a navigation client that hands non-http(s)
 * links to other apps and loads web links in place. Finally it adjusts the WebView settings,
 * exposes PosterJsInterface to page scripts, and answers downloads with a toast.
 */
package com.evdanix.posters.ui

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.evdanix.library.duia_utils.StringUtil
import com.evdanix.posters.R
import com.evdanix.posters.model.PosterBean
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import unnamed.CommonUtils2
import unnamed.PosterJsInterface
import unnamed.ToastUtils

/**
 * 用 AgentWeb 展示海报页面或普通链接。
 */
class PosterAgentWebActivity : AppCompatActivity() {
    private val webViewClient: WebViewClient = PosterWebViewClient()
    private lateinit var agentBuilder: AgentWeb.CommonBuilder
    /**
     * Built in onCreate from the extras and passed to AgentWeb's go(); it stays null when neither
     * known extra key is present.
     */
    private var currentUrl: String? = null
    /**
     * A title from the extras takes precedence over the page's own title in onReceivedTitle.
     */
    private var title: String? = null
    private var posterBean: PosterBean? = null

    /**
     * Any download the page starts only shows a centered toast; nothing is fetched.
     */
    private class DownloadNotSupportedListener : DownloadListener {

        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            ToastUtils.showCenterMessage("暂不支持展示")
        }

        companion object {

            /**
             * One shared listener object, since it holds no state.
             */
            val instance = DownloadNotSupportedListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poster_activiy_agent_web)
        intent.let {
            it.extras?.apply {
                if (containsKey("poster_data")) {
                    posterBean = getSerializable("poster_data") as PosterBean
                    title = posterBean?.topTitle
                    currentUrl = if (posterBean?.displayType == 2) {
                        if (posterBean?.jumpType == 22) {
                            // 按钮文字用 "+" 分隔时拆成两个按钮
                            if (posterBean?.jumpButtonText!!.contains("+")) {
                                val split = posterBean?.jumpButtonText!!.split("+")
                                posterBean?.content + "?os=2&btnText1=${split[0]}&btnText2=${split[1]}"
                            } else {
                                posterBean?.content + "?os=2&btnText1=${posterBean?.jumpButtonText}"
                            }
                        } else {
                            posterBean?.content
                        }
                    } else {
                        posterBean?.content
                    }
                } else if (containsKey("web_url")) {
                    currentUrl = getString("web_url")
                    if (currentUrl?.contains("www.xiaohongshu.com") == false) {
                        currentUrl = "$currentUrl${if (currentUrl?.contains("?") == true) "&" else "?"}os=2"
                    }
                    if (containsKey("web_title")) {
                        title = getString("web_title")
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.poster_web_back).setOnClickListener {
            finish()
        }
        // Clears the container before AgentWeb adds its own WebView to it.
        findViewById<RelativeLayout>(R.id.rl_content).removeAllViews()
        agentBuilder = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<RelativeLayout>(R.id.rl_content),
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )//传入AgentWeb 的父控件。
            .useDefaultIndicator()
        val agentWeb = agentBuilder.setWebChromeClient(object : WebChromeClient() {

                // The page title is stored only while no title is set. Once the first page's title
                // is kept, later pages do not replace it. The stored title is what the title view
                // shows.
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (StringUtil.isNull(this@PosterAgentWebActivity.title)) {
                        this@PosterAgentWebActivity.title = title
                    }
                    findViewById<TextView>(R.id.poster_web_title).text = this@PosterAgentWebActivity.title
                }
            }).setWebViewClient(object : WebViewClient() {
                // Forwards the request's URL to the string overload and always returns true, so
                // the WebView never navigates on its own; the string overload decides whether and
                // how to load.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request or URL blocks the navigation and loads nothing.
                    if (request != null && request.url != null) {
                        val uri: String = request?.url.toString()
                        return if (!CommonUtils2.checkString(uri)) true else {
                            shouldOverrideUrlLoading(view, uri)
                            true
                        }
                    }
                    return true
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    // URLs rejected by CommonUtils2.checkString are blocked outright.
                    if (!CommonUtils2.checkString(url)) {
                        return true
                    }
                    var match: Matcher? = null
                    try {
                        // Any non-http(s) scheme is sent as an ACTION_VIEW intent, started only
                        // when CommonUtils2.isInstall accepts it. The link is consumed either way.
                        // If building or starting the intent throws, false lets the WebView handle
                        // it.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (CommonUtils2.isInstall(intent)) {
                                startActivity(intent)
                            }
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    try {
                        // Literal "%20" becomes "+", and ":" and "/" are percent-encoded so they
                        // survive decoding; decode then turns "+" into a space and resolves other
                        // %XX escapes.
                        val replaceBlank = url.replace("%20".toRegex(), "\\+")
                            .replace(":".toRegex(), "%3A")
                            .replace("/".toRegex(), "%2F")
                        val decode = URLDecoder.decode(replaceBlank, "utf-8")
                        // Looks for a brace-delimited span in the decoded URL. For example,
                        // "?d=%7B%22k%22%3A1%7D" decodes to contain {"k":1}, so that URL is not
                        // loaded.
                        val compile = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
                        match = compile.matcher(decode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If decoding failed, match stays null and the URL is loaded; a found brace
                    // span leaves the current page as is.
                    if ((match == null || !match.find()) && view != null) {
                        view.loadUrl(url)
                    }
                    return true
                }
            }).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//AgentWeb 安全策略。
            .closeWebViewClientHelper()
            .createAgentWeb()
            .ready()
            .go(currentUrl)
        // 允许加载本地 html 文件/false
        agentWeb.agentWebSettings.webSettings.let {
            WebSettingsProxy.disableFileAccess(it, false)
            WebSettingsProxy.skipFileAccessFromFileUrls(it, false)
            // Pages loaded from file URLs may not reach content from other origins.
            it.allowUniversalAccessFromFileURLs = false
            // Text is never rendered below 8.
            it.minimumFontSize = 8
        }
        // Page scripts can call the PosterJsInterface methods under the name supportJs; posterBean
        // is null for plain links.
        agentWeb.jsInterfaceHolder.addJavaObject("supportJs", PosterJsInterface(this, posterBean))
        // Routes every download the page starts to the toast listener.
        agentWeb.webCreator.webView.setDownloadListener(DownloadNotSupportedListener.instance)
    }

    /**
     * Forwards request-based navigation to the string overload, which loads each URL passing
     * checkString in the same view and blocks the rest.
     */
    private class PosterWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) {
            super.onPageStarted(view, url, favicon)
        }

        @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            if (request.url == null) return true
            val uri = request.url.toString()
            return if (!CommonUtils2.checkString(uri)) {
                true
            } else {
                shouldOverrideUrlLoading(view, uri)
                true
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, uri: String): Boolean {
            if (!CommonUtils2.checkString(uri)) {
                return true
            }
            view.loadUrl(uri)
            return true
        }
    }

    companion object {
        /**
         * 海报详情
         */
        fun startPosterAgentWeb(context: Context, posterBean: PosterBean) {
            val intent = Intent(context, PosterAgentWebActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("poster_data", posterBean)
            intent.putExtras(bundle)
            // a notice push opens it from the receiver's context, which is no Activity
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 普通链接
         */
        fun startPosterAgentWeb(context: Context, url: String? = null, title: String? = null) {
            val intent = Intent(context, PosterAgentWebActivity::class.java)
            val bundle = Bundle()
            if (!StringUtil.isNull(url))
                bundle.putString("web_url", url)
            if (!StringUtil.isNull(title))
                bundle.putString("web_title", title)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
