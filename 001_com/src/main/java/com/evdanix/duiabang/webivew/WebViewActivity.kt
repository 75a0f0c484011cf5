/*
 * Shows a web page in an embedded WebView with a toolbar title, a share button and an optional
 * consult button, all driven by extras read from the launching Intent. Callers start it through
 * jumpWebViewUtilActivity, and business() then reads the extras, adjusts the toolbar and calls
 * setting(), which installs the WebView clients and loads the URL. When sharing is enabled and the
 * network is up, the presenter fetches share data and returns it through getCommandShareInfo. That
 * data fills the share fields that the share button and ShareContentCallback read later. Back
 * handling walks the WebView history through backOrFinish until the start URL is reached.
 */
package com.evdanix.duiabang.webivew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.sina.weibo.SinaWeibo
import com.evdanix.duiabang.R
import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.util.WebViewUtil
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.xntongji.XnTongjiUtils
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_webview_util.*
import java.util.concurrent.TimeUnit
import unnamed.CommandSharePresenter
import unnamed.CommandShareInfoView
import unnamed.ConsultTracker
import unnamed.IntentKeys
import unnamed.OnViewClickListener
import unnamed.ViewClickHelper
import unnamed.startXiaoNengActivity

/**
 * 备注：公共WebViewActivity
 */
class WebViewActivity : BaseActivity(), CommandShareInfoView {
    private var title: String = ""
    private var url: String = ""
    private var isShare: Boolean = false
    private var shareContent: String? = ""
    private var sharePicUrl:String? = null
    /**
     * Overwritten with the page title each time a page finishes loading; nothing else in this
     * class reads it.
     */
    internal var wapTongYongShareTitle :String? = null
    /**
     * Stays empty unless getCommandShareInfo receives a non-null link; only ShareContentCallback
     * reads it, and only for the SinaWeibo platform.
     */
    private var weiboLink: String = ""
    private var weiboContent: String = ""
    /**
     * -1 means no type was passed. The value 1 turns on the consult button for non-VIP users and
     * keeps the Weibo share link from being replaced.
     */
    private var dataType: Int =- 1
    override fun setLayoutRes(): Int  = R.layout.activity_webview_util
    /**
     * Created on first access, which happens in setting() only when the network is up and isShare
     * is true.
     */
    val mconmmandsharepresenterimpl: CommandSharePresenter by lazy {
        CommandSharePresenter(this,this)
    }
    override fun click(view: View) {
    }

    companion object {
        /**
         * Every argument except url has a default, so url and title are always put into the
         * Intent. A context that is not an Activity has no task to join, so Android needs
         * FLAG_ACTIVITY_NEW_TASK before startActivity will work.
         */
        fun jumpWebViewUtilActivity(activity: Context, url: String, title: String = "", isShare: Boolean = false, sharePicUrl: String = "", datatype: Int = -1) {
            val intent = Intent(activity.applicationContext, WebViewActivity::class.java)
            intent.putExtra(IntentKeys.wevView_url, url)
            intent.putExtra(IntentKeys.title, title)
            intent.putExtra(IntentKeys.IS_SHARE, isShare)
            intent.putExtra(IntentKeys.share_PIC_Url, sharePicUrl)
            intent.putExtra(IntentKeys.dataType, datatype)
            if (activity !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }
    }

    override fun business() {
        // The !! throws if the url or title extra is missing; jumpWebViewUtilActivity always
        // supplies both. The share_Evolution_Content extra is never set there, so shareContent
        // starts as null when the activity is opened through it.
        url = intent.getStringExtra(IntentKeys.wevView_url)!!
        title = intent.getStringExtra(IntentKeys.title)!!
        sharePicUrl = intent.getStringExtra(IntentKeys.share_PIC_Url)
        isShare = intent.getBooleanExtra(IntentKeys.IS_SHARE,false)
        shareContent = intent.getStringExtra(IntentKeys.share_Evolution_Content)
        // The normalized url is the one that is loaded, and backOrFinish also compares against it.
        url = HttpUrlUtils.checkStartHttpUrl(url)
        dataType = intent.getIntExtra(IntentKeys.dataType,-1)
        lt_sendtopic_title.text = "" + title
        // Title checks run against localized string resources, so a title that contains either
        // string shows the bulb and the text link.
        if (title.contains(currentContext.resources.getString(R.string.learn_lxg)) || title.contains(currentContext.resources.getString(R.string.learn_xqph))) { //展示灯泡，展示文案
            lt_gonglue_loading_dian.visibility = View.VISIBLE
            lt_gonglue_text.visibility = View.VISIBLE
        }
        if (title.contains(currentContext.resources.getString(R.string.bang_learn_lxggl))) {
            ltchoose_toolbar.visibility = View.GONE
        }
        // setting() reads url, isShare and dataType, so it must run after they are read above.
        setting()
        // The consult button is shown only when dataType is 1 and the user is not a SKU VIP. In
        // every other case it is hidden.
        if(dataType == 1 && !UserHelper.USER_IS_SKUVIP){
            bang_webview_activity_zixun_bt.visibility = View.VISIBLE
        }else{
            bang_webview_activity_zixun_bt.visibility = View.GONE
        }
    }

    fun clickImgActionBack(){
        backOrFinish()
    }

    /**
     * Presenter callback: the share button appears only here. Each field is overwritten only when
     * the response value is non-null, so a null txContent keeps the Intent's shareContent.
     */
    override fun getCommandShareInfo(skulist: BaseModle<CommandShareInfo>) {
        tv_toolbar_right.visibility = View.VISIBLE
        val data = skulist.resInfo as CommandShareInfo
        data.txContent?.let {
            shareContent = it
        }
        data.txUrl?.let {
            sharePicUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it)
        }
        data.weiboContent?.let {
            weiboContent = it
        }
        data.weiboLink?.let  {
            weiboLink = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it)
        }
    }
    override fun handleView() {
        // throttleFirst passes the first click and drops the others within the next second. For
        // clicks at 0 ms, 400 ms and 1200 ms, only 0 and 1200 open a page.
        RxView.clicks(lt_gonglue_text)
            .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {

                    }
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Any) {
                        // The learn_lxg check comes first, so a title containing both strings
                        // opens the waxTaste page. The URL is built as baseUrl_APP + path + "-" +
                        // APP_TYPE.
                        if (title.contains(currentContext.resources.getString(R.string.learn_lxg))) {
                            WebViewUtilActivity.open(applicationContext, HttpUrlUtils.baseUrl_APP + "g-p/duiba/waxTaste-" + AppTypeHelper.APP_TYPE,
                                    getString(R.string.bang_learn_lxggl))
                        } else if (title.contains(currentContext.resources.getString(R.string.learn_xqph))) {
                            WebViewUtilActivity.open(applicationContext, HttpUrlUtils.baseUrl_APP + "g-p/duiba/starTaste-" + AppTypeHelper.APP_TYPE,
                                    getString(R.string.bang_learn_lxggl))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
        RxView.clicks(lt_sendtopic_back)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(object : Observer<Any>{
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Any) {
                        // Routing through onBackPressed makes the toolbar back button use the same
                        // history logic as the system back key.
                        onBackPressed()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
        RxView.clicks(tv_toolbar_right)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(object : Observer<Any>{
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Any) {
                        // The title from the Intent, not the page title, decides this. With an
                        // empty title, tapping the share button does nothing.
                        if (title.isNotEmpty()) {
                            ShareSdkUtil.showShare(this@WebViewActivity, title, shareContent, url, sharePicUrl, ShareContentCallback(this@WebViewActivity))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

        ViewClickHelper.clicks(bang_webview_activity_zixun_bt,object : OnViewClickListener{
            override fun click(view: View) {

                // A new serial number is stored in ConsultTracker before tracking, so the tracking
                // call and later readers use the same value.
                val tactTime = System.currentTimeMillis()
                ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = XnTongjiUtils.getSerialNumber(applicationContext, tactTime.toString())
                // business() shows this button only when dataType is 1, so this check matches the
                // only case in which it can be clicked.
                if (dataType == 1){
                    ConsultTracker().tongJi("other", "c_b_message", ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)//点击埋点 c_b_message
                }
                startXiaoNengActivity(applicationContext)
            }

        })

    }

    /**
     * ShareSDK calls this for each chosen platform. Only SinaWeibo shares are changed: the text is
     * always replaced with weiboContent, and the URL with weiboLink unless dataType is 1. Other
     * platforms keep the values passed to showShare.
     */
    class ShareContentCallback constructor(private var activity: WebViewActivity) : ShareContentCustomizeCallback {

        override fun onShare(platform: Platform?, paramsToShare: Platform.ShareParams?) {
            if (platform?.name == SinaWeibo.NAME) {
                if (activity.dataType != 1) {
                    paramsToShare?.url = activity.weiboLink
                }
                paramsToShare?.text= activity.weiboContent
            }
        }

    }

    override fun onBackPressed() {
        backOrFinish()
    }
    /**
     * Goes back in the WebView history unless the current page is about:blank or the start URL.
     * For example, from start page A to page B, back returns to A, and a second back finishes the
     * activity even if older history exists.
     */
    private fun backOrFinish(){
        if (webview_webview_util_kjb == null){
            return
        }
        val url = webview_webview_util_kjb.url
        if (webview_webview_util_kjb.canGoBack() && url != "about:blank" && url != this.url) {
            webview_webview_util_kjb.goBack()
        }else{
            finish()
        }
    }
    /*webview的设置*/
    fun setting() {
        // A download is handed to whatever app handles ACTION_VIEW for that URL. Empty URLs are
        // ignored.
        webview_webview_util_kjb.setDownloadListener { url, _, _, _, _ ->
            if (TextUtils.isEmpty(url)) {
                return@setDownloadListener
            }
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        webview_webview_util_kjb.setWebChromeClient(WebChromeClient())
        webview_webview_util_kjb.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (webview_webview_util_kjb == null){
                    return
                }
                hideProgress()
                // The toolbar takes the page's own title only when no title was passed in.
                wapTongYongShareTitle = view.title
                if (TextUtils.isEmpty(title)) {
                    lt_sendtopic_title.setText(view.title)
                }
            }

            // The failure page is loaded into the same view, and then the empty state is chosen by
            // connectivity: connected means a load failure, disconnected means no network.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (null == webview_webview_util_kjb) return
                dismissEmpty()
                view.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                if (NetWorkUtils.hasNetWorkConection(applicationContext)) { //目前认为：无网 无服务
                    showEmpty(BaseSubstituteEnum.loadingFail, LoadFailureAction(this@WebViewActivity, view))
                } else {
                    showEmpty(BaseSubstituteEnum.noNet, NoNetAction(this@WebViewActivity, view))
                }
            }

            // Returning true in every branch means the WebView never navigates by itself. http and
            // https links are reloaded in this view, mailto and tel links are ignored, and any
            // other scheme goes to an external app, with a failure only printed.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url)
                } else {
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
        })
        // Runs after the clients are set and before loadUrl, so the settings apply to the first
        // page.
        WebViewUtil().settingX5WebView(webview_webview_util_kjb)
        /*分享关键词*/
        if (NetWorkUtils.hasNetWorkConection(applicationContext)){
            if (isShare){
                mconmmandsharepresenterimpl.getCommandShareInfo(AppTypeHelper.APP_TYPE,dataType,this)
            }
        }
        webview_webview_util_kjb.loadUrl(url)

    }

    /**
     * Retry action for the empty state: it hides the placeholder and steps back from the failure
     * page that onReceivedError loaded.
     */
    class LoadFailureAction constructor(private var activity: WebViewActivity, private val view: WebView?) : Function1<BaseSubstituteEnum, Unit> {

        override fun invoke(p0: BaseSubstituteEnum) {
            activity.dismissEmpty()
            view?.goBack()
        }

    }

    class NoNetAction constructor(private var activity: WebViewActivity, private val view: WebView?) : Function1<BaseSubstituteEnum, Unit> {

        override fun invoke(p0: BaseSubstituteEnum) {
            activity.dismissEmpty()
            view?.goBack()
        }

    }
        /**
         * The WebView is detached from its parent before it loads about:blank and is destroyed.
         */
        override fun onDestroy() {
        super.onDestroy()
        if (null != webview_webview_util_kjb) {
            webview_webview_util_kjb.removeAllViews()
            (webview_webview_util_kjb.parent as ViewGroup).removeView(webview_webview_util_kjb)
            if (null != webview_webview_util_kjb) {
                webview_webview_util_kjb.loadUrl("about:blank")
                webview_webview_util_kjb.destroy()

            }
        }
    }

    /**
     * The WebView is paused and resumed together with the activity, so page activity stops while
     * the activity is in the background.
     */
    override fun onPause() {
        super.onPause()
        webview_webview_util_kjb.onPause()
    }

    override fun onResume() {
        super.onResume()
        webview_webview_util_kjb.onResume()
    }
}
