/*
 * Shows the pending-payment points-exchange page inside a WebView. business() checks the network
 * first. Once online, setData() builds the page URL into path, sets up the WebView's clients,
 * JavaScript bridge and cache mode, loads the page and leads to dataLoaded being set. From then
 * on, each time the fragment becomes visible, setUserVisibleHint() starts the refresh layout and
 * reloads the same path. The WebView is looked up by id on every use, so each step acts on
 * whatever view is attached to the fragment at that moment.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.net.http.SslError
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.util.WebViewUtil
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.SystemUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import unnamed.LoginCertificateHelper

/*
 * 待付款（积分兑换）
 */
class ScoreExchangeUnpayFragment : BaseFragment() {
    /**
     * This may run before the view exists; view is then null and both the refresh and the reload
     * are skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            (view?.findViewById<View>(R.id.fragment_mine_collect_other_refresh_layout) as SmartRefreshLayout?)?.autoRefresh()
            // The page is reloaded only after business() has run setData(), so path already holds
            // the built URL.
            if (dataLoaded) {
                (view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView?)?.loadUrl(path.toString())
            }

        }
    }

    /**
     * Set to true only in business(), right after setData() has built path and started the first
     * load.
     */
    private var dataLoaded = false
    override fun setLayoutRes() = com.evdanix.duiba.teacherCard.R.layout.fragment_score_exchange_unpay
    override fun click(view: View) {

    }

    /**
     * Built by setData(): first the base URL, then "?" and the certificate query when one is
     * returned. Later visibility reloads reuse it.
     */
    val path = StringBuffer()
    override fun handleView() {
    }

    private fun setData() {
        path.append(HttpUrlUtils.duiaBangNoLoginUrl)
        val deviceId = SystemUtils.getDeviceId()
        // The certificate string becomes the query part of the URL; when the helper returns null,
        // the base URL is loaded without a query.
        val loginCertificates = LoginCertificateHelper.getLoginCertificatesJiFen(
            LoginUserInfoHelper.getInstance().getUserId(),
            UserHelper.PASSWORD, AppTypeHelper.APP_TYPE,
            SkuHelper.SKU_ID_CURRENT, deviceId, 39
        )
        if (null != loginCertificates) {
            path.append("?").append(loginCertificates)
        }
        val webViewUtil = WebViewUtil()
        webViewUtil.settingX5WebView(view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView)
        (view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView).webChromeClient = WebChromeClient()
        (view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView).webViewClient = object : WebViewClient() {
            // On a load failure, the WebView first shows the failure page and then the no-network
            // placeholder. The placeholder's action hides it and retries the original failingUrl.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                com.tencent.mars.xlog.Log.e("ScoreExchangeUnpayFragment", "onReceivedError @Deprecated failingUrl = $failingUrl")
                super.onReceivedError(view, errorCode, description, failingUrl)
                view?.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                showEmpty(BaseSubstituteEnum.noNet) {
                    dismissEmpty()
                    view?.loadUrl(failingUrl!!)
                }
            }

            // An SSL error always cancels the request instead of proceeding, and only the primary
            // error code is logged.
            @Suppress("NAME_SHADOWING")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Log.d("ScoreExchangeUnpayFragment", "onReceivedSslError primaryErrorCode = ${error?.primaryError}")
                handler?.cancel()
            }
        }//防止跳系统浏览器

        // The bridge is created and registered as "supportJs" only while the fragment has an
        // activity, because its toast needs a Context.
        val supportJSInterface: JsNetworkBridge? = if (activity != null) JsNetworkBridge(activity!!) else null
        supportJSInterface?.let { (view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView).addJavascriptInterface(it, "supportJs") }

        WebSettingsFileAccessGuard.getSettingsProxy(view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView?).run {
            // With a connection, pages load normally. Offline, cached content is used even if
            // stale, and the network is tried only when nothing is cached.
            cacheMode = if (NetWorkUtils.hasNetWorkConection(activity)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        Log.d("ScoreExchangeUnpayFragment", path.toString())
        (view?.findViewById<View>(R.id.activity_mine_score_exchange_unpay_layout) as WebView).loadUrl(path.toString())
    }

    override fun business() {
        // Offline, the placeholder's retry action calls business() again, so setData() runs only
        // once a connection is found.
        if (!NetWorkUtils.hasNetWorkConection(activity)) {
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
        } else {
            dismissEmpty()
            setData()
            dataLoaded = true
        }
    }

    /**
     * Exposed to page JavaScript. isNetwork() posts the check through a Handler and shows a short
     * toast when there is no connection.
     */
    class JsNetworkBridge(var mContext: Context) {
        @JavascriptInterface
        fun isNetwork() {
            Handler().post {
                if (!NetWorkUtils.hasNetWorkConection(mContext)) {
                    Toast.makeText(mContext, "没有网络！", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Destroys the WebView before the base cleanup; when view is already null, nothing is
     * destroyed.
     */
    override fun onDestroy() {
        (view?.findViewById<WebView>(R.id.activity_mine_score_exchange_unpay_layout))?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
