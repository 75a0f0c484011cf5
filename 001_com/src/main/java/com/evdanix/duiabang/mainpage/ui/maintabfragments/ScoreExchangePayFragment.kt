/*
 * Shows a web page in the WebView activity_mine_score_exchange_pay_layout. The page URL is
 * HttpUrlUtils.duiaBangNoLoginUrl plus a query string of login certificates built from the user
 * id, app type, current SKU and device id. business checks the network first, and while offline it
 * shows a no-net placeholder whose retry calls business again. Once online, business calls
 * setData, which configures the WebView and loads the URL, and then sets isLoaded. The assembled
 * URL stays in the shared url buffer, exposed through path and reloaded by setUserVisibleHint each
 * time the fragment becomes visible after the first load.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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
import kotlinx.android.synthetic.main.fragment_score_exchange_pay.*
import unnamed.LoginCertificateHelper

class ScoreExchangePayFragment : BaseFragment() {

    /**
     * Set only after setData has run, so visibility changes do not load into a WebView that has
     * not been configured yet.
     */
    private var isLoaded = false
    /**
     * Filled by appending in setData: the base URL first, then the optional query string.
     */
    private val url = StringBuffer()

    private fun setData() {
        url.append(HttpUrlUtils.duiaBangNoLoginUrl)
        val deviceId: String = SystemUtils.getDeviceId()
        val loginCertificates = LoginCertificateHelper.getLoginCertificatesJiFen(
            LoginUserInfoHelper.getInstance().userId,
            UserHelper.PASSWORD,
            AppTypeHelper.APP_TYPE,
            SkuHelper.SKU_ID_CURRENT,
            deviceId,
            40
        )
        // When the helper returns null, the base URL is loaded without a query string.
        if (loginCertificates != null) {
            url.append("?").append(loginCertificates)
        }
        WebViewUtil().settingX5WebView(activity_mine_score_exchange_pay_layout)
        activity_mine_score_exchange_pay_layout.webChromeClient = WebChromeClient()
        activity_mine_score_exchange_pay_layout.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Log.e(
                    "ScoreExchangeUnpayFragment",
                    "onReceivedError @Deprecated failingUrl = $failingUrl"
                )
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Loads the fixed failure page first, then shows a placeholder whose retry reloads
                // the original failing URL.
                view?.let {
                    view.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                }
                showEmpty(BaseSubstituteEnum.noNet) {
                    dismissEmpty()
                    // Throws if the callback was given a null failingUrl.
                    view?.loadUrl(failingUrl!!)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                Log.d(
                    "ScoreExchangePayFragment",
                    "onReceivedSslError primaryErrorCode = ${if (error == null) null else error.primaryError}"
                )
                // Cancelling stops the load instead of continuing past the certificate error.
                handler?.cancel()
            }
        }
        // Page scripts can reach the bridge object under the name supportJs.
        activity_mine_score_exchange_pay_layout
            .addJavascriptInterface(
                ScoreExchangeUnpayFragment.JsNetworkBridge(
                    activity!!
                ), "supportJs"
            )
        WebSettingsFileAccessProxy.getSettingsProxy(activity_mine_score_exchange_pay_layout).apply {
            // Online, the normal cache rules apply; offline, a cached copy is used even if stale,
            // with the network only as a fallback.
            cacheMode =
                if (NetWorkUtils.hasNetWorkConection(activity)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        activity_mine_score_exchange_pay_layout.loadUrl(url.toString())
    }

    override fun business() {
        if (!NetWorkUtils.hasNetWorkConection(activity)) {
            showEmpty(BaseSubstituteEnum.noNet) {
                // The retry repeats the whole check, so the placeholder stays until a connection
                // is found.
                business()
            }
        } else {
            dismissEmpty()
            setData()
            isLoaded = true
        }
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.fragment_score_exchange_pay
    }

    override fun click(view: View) {
    }

    val path: StringBuffer
        get() = url

    override fun handleView() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The ?. calls skip the refresh when the view or that layout is missing.
            view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)?.autoRefresh()
            if (isLoaded) {
                // Reloads the same URL on every switch back to this fragment, so the page is fresh
                // each time it is shown.
                activity_mine_score_exchange_pay_layout.loadUrl(url.toString())
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed here rather than in onDestroyView, and ?. skips the call if the
        // view reference is already gone.
        activity_mine_score_exchange_pay_layout?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
