/*
 * Shows a web page inside an AgentWeb view, loaded either directly or, for a logged-in user,
 * through the login address with a login ticket and the page as its redirect. handleView reads the
 * target address from the launching intent. business checks the network, then setData builds the
 * web view, starts the load and exposes a JS bridge. Two shared fields let the page steer the
 * screen: methodName sets what the back button does, and shareInfo keeps the share button visible.
 * Both are cleared whenever the web view follows a link, and a login success event reloads the
 * page with a new ticket.
 */
package com.evdanix.duiabang.webivew.promotion

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout

import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.webview.promotion.WebShareInfo
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.share.ShareSdkUtil
import com.google.gson.Gson
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tencent.mars.xlog.Log

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_promotion_webview.*

import org.greenrobot.eventbus.Subscribe

import unnamed.JsBridge
import unnamed.LoginCertificateHelper
import unnamed.UserInfoHelper
import unnamed.WebSettingsConfig

class PromotionWebviewActivity : BaseActivity() {
    
    /**
     * Null until setData runs, so lifecycle and back handling use safe calls, for example when
     * business stopped at the no-network placeholder.
     */
    var mAgentWeb: AgentWeb? = null
    /**
     * Null or empty means default back navigation; otherwise onBackPressed acts on this name.
     */
    var methodName: String? = null
    private var shareInfo: String? = null
    private var loaded = false
    private var pageUrl: String? = "http://forum.test.edu.example/api/g-p/note/index"

    override fun setLayoutRes(): Int {
        return R.layout.activity_promotion_webview
    }

    // Login page address for the current API environment
    private val url: String
        get() {
            if (ApiEnvHelper.API_ENV
                == ApiEnvHelper.API_ENVRIONMENT_TEST
            ) return "http://sso.test.edu.example/mobile/h5Login"
            return if (ApiEnvHelper.API_ENV
                    == ApiEnvHelper.API_ENVRIONMENT_RDTEST
            ) "https://sso.rd.edu.example/mobile/h5Login" else "https://sso.edu.example/mobile/h5Login"

        }

    override fun handleView() {
        // A missing or empty extra falls back to the default page, so pageUrl is never empty after
        // this.
        pageUrl = intent.getStringExtra(extraUrl)

        if (TextUtils.isEmpty(pageUrl)){
            pageUrl = "http://forum.test.edu.example/api/g-p/note/index"
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }
  
    }

    override fun business() {
        if (!NetWorkUtils.hasNetWorkConection(this)) {
            // The retry action runs business again, so the web view is only built once a
            // connection exists.
            showEmpty(BaseSubstituteEnum.noNet) { this@PromotionWebviewActivity.business() }
            return
        }
        dismissEmpty()
        setData()
        loaded = true
    }

    override fun click(view: View) {
    }

    fun genernateUrl(): String {
        val url = this@PromotionWebviewActivity.url
        val ticket = LoginCertificateHelper.getLoginCertificatesJiFen(
                UserInfoHelper.getUserId().toInt(), UserInfoHelper.getPassWord(),
                AppTypeHelper.APP_TYPE, SkuHelper.SKU_ID_CURRENT, "", 37)
        return "$url?$ticket&r=" + URLEncoder.encode(pageUrl)
    }


    /**
     * Read once, when setData starts the load: logged-in users go through the ticketed login
     * address and the rest open pageUrl directly.
     */
    val loadUrl: String?
        get() = if (LoginUserInfoHelper.getInstance().isLogin) {
            genernateUrl()
        } else {
            pageUrl
        }


    fun getWebSettings() {
        AbsAgentWebSettings.getInstance().webSettings.userAgentString
    }


    /**
     * Case by case: "rootback" closes the screen, and any other non-null name is called as JS with
     * the screen staying open. A null or empty name goes back in web history and closes when there
     * is none. With no web view at all the screen closes. An empty name is not null, so it is also
     * passed to quickCallJs before the history step.
     */
    override fun onBackPressed() {
        // "rootback" closes the page, any other name is a JS function to call
        if ("rootback" == methodName) {
            finish()
        } else if (methodName != null) {
            val entrace = mAgentWeb?.jsAccessEntrace
            entrace?.quickCallJs(methodName)
        }
        if (TextUtils.isEmpty(methodName)) {
            if (mAgentWeb?.back() == false) {
                finish()
            }
        }

        if (mAgentWeb == null) {
            finish()
        }
    }

    /**
     * The stored name lasts until the next link navigation clears it in shouldOverrideUrlLoading.
     */
    fun setBackMethodName(str: String) {
        this.methodName = str
    }

    override fun onDestroy() {
        // The web view is destroyed and its cache cleared before the activity's own teardown.
        mAgentWeb?.webLifeCycle?.onDestroy()
        mAgentWeb?.clearWebCache()
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        // Always uses genernateUrl, without the login check that loadUrl makes.
        mAgentWeb?.urlLoader?.loadUrl(genernateUrl())
    }

    fun setData() {
        val chromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
            }


            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Each new title hides the share button unless showShare has already stored share
                // info for this page.
                if (TextUtils.isEmpty(shareInfo)) {

                    note_tv_right?.visibility = View.GONE
                }

                if (title != null) {
                    note_tv_title?.text = title
                }
            }

        }
        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Clearing both on every link navigation stops one page's back handler or share
                // data from carrying over to the next page.
                methodName = null
                shareInfo = null
                return super.shouldOverrideUrlLoading(view, request)
            }


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            @Deprecated("")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Log.e("ScoreExchangeUnpayFragment", "onReceivedError @Deprecated failingUrl = $failingUrl")
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The failure page replaces the broken one under the no-network placeholder, whose
                // retry hides the placeholder and loads failingUrl again.
                view.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                showEmpty(BaseSubstituteEnum.noNet) {
                    this@PromotionWebviewActivity.dismissEmpty()
                    view.loadUrl(failingUrl)
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Log.d("ScoreExchangeUnpayFragment", "onReceivedSslError primaryErrorCode = ${error.primaryError}")
                // Cancelling rejects the connection on any certificate error, so such pages do not
                // load.
                handler.cancel()
            }

        }

        // The web view fills rl_parent (-1 is MATCH_PARENT), uses strict security checks and the
        // custom settings, and go starts loading loadUrl at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_parent, RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(WebSettingsConfig())
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(loadUrl)
        val bridge = JsBridge(this)
        // Page scripts reach the bridge under the name "supportJs".
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("supportJs", bridge)
    }

    companion object {


        fun startPromotionWeb(context: Context, url:String) {
            val intent = Intent(context, PromotionWebviewActivity::class.java)
            intent.putExtra(extraUrl, url)
            // With SINGLE_TOP, an instance already on top is reused instead of a new one being
            // stacked.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }

        /**
         * Intent extra key that both startPromotionWeb and handleView use for the page address.
         */
        val extraUrl:String
              get() = extraUrlKey

        private  val extraUrlKey : String = "extraUrl"

    }

    fun showShare(shareinfo: String) {
        this.shareInfo = shareinfo
        // post runs the block on the UI thread, so this method can be called from another thread.
        note_tv_title?.post {
            note_tv_right?.visibility = View.VISIBLE
            note_tv_right.setOnClickListener {
                // The JSON is parsed again on each click, and the icon address is completed before
                // sharing, unlike wakeShare, which passes the icon unchanged.
                val info = Gson().fromJson(shareinfo, WebShareInfo::class.java)
                if (info != null) {

                    info.let {
                        ShareSdkUtil.showShare(this,
                                it.title,
                                it.description,
                                it.link,
                                HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it.icon))
                    }
                }
            }
        }
    }

    /**
     * Shares at once, without storing shareInfo or showing the share button.
     */
    fun wakeShare(shareinfo: String) {
        val info = Gson().fromJson(shareinfo, WebShareInfo::class.java)
        if (info != null) {
            ShareSdkUtil.showShare(this, info.title, info.description, info.link, info.icon)
        }
    }
}
