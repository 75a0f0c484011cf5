/*
 * Hosts a WebView page opened from a URL passed in the launching intent, and turns links that
 * carry a JSON object into in-app actions such as login, customer-service chat, payment or
 * launching another app. loadwebView configures the WebView and installs a client whose
 * shouldOverrideUrlLoading sends every non-empty link to HandelUrl, which either loads it plainly
 * or acts on the embedded JSON. The orderId field is shared between HandelUrl and the two payment
 * result paths: the WeChat result broadcast receiver and the Handler that ZfbPayTask is given.
 * Both paths end by starting a fresh instance of this activity on a success or failure URL built
 * by WapJumpUtils, then finishing this one.
 */
package com.evdanix.duiabang.webivew

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import pay.clientZfb.CompanyType
import com.evdanix.tool_core.net.BaseModel
import pay.clientZfb.paypost.PayDetailsCallBack
import pay.clientZfb.paypost.PayListEntity
import pay.clientZfb.paypost.PayPresenter
import pay.freelogin.CommonUtils
import pay.freelogin.WapJumpUtils
import com.evdanix.duiabang.bean.WebLoginFreeBang
import pay.freelogin.WapLoginFree

import unnamed.ConsultTracker
import unnamed.LocalBroadcaster
import pay.clientZfb.ZfbPayTask
import pay.clientZfb.PayResult2
import unnamed.ProgressDialogCircle
import unnamed.DialogHelper
import unnamed.ViewClickHelper
import unnamed.XiaoNengUtils
import unnamed.checkStartHttpUrl
import unnamed.getPayNotifyUrl

/**
 * Back navigation treats firstcomeUrl as the landing page: reaching it closes the activity instead
 * of stepping further back through the WebView history.
 */
class WebviewNologinActivity : BaseActivity() {

    /**
     * Start URL read from the FIRSTURL extra; loadwebView loads it once.
     */
    var firstUrl: String? = ""
    /**
     * Share target and image URLs come from the SHAREURL and SHAREPICURL extras and are only read
     * by Doshare.
     */
    var shareUrl: String? = ""
    var sharePicUrl: String? = ""
    /**
     * shareTitle and shareDes start empty; Doshare fills both from string resources while the
     * title is empty.
     */
    var shareTitle: String? = ""
    var shareDes: String? = ""
    /**
     * URL treated as the landing page; onPageFinished sets it when another page finishes within
     * 3000 ms of the first, so a quick redirect target counts as the landing page.
     */
    var firstcomeUrl: String? = ""
    /**
     * Time of the first onPageFinished, 0 until then; it opens the 3000 ms window for
     * firstcomeUrl.
     */
    var firstcometiem: Long = 0
    /**
     * Time of the last accepted order link in HandelUrl, used to drop repeats that come within
     * 1000 ms.
     */
    var lasttPayTime: Long = 0
    /**
     * Order id from the last JSON link that had one; both payment result paths and payFailed put
     * it into the follow-up URL.
     */
    var orderId: String = ""
    /**
     * Created lazily by showProgressCircle and reused for every page load.
     */
    var mProgressDialogCircle: ProgressDialogCircle? = null
    /**
     * Receives the WeChat payment result sent through LocalBroadcaster under the action registered
     * in onCreate.
     */
    var mOnWxPayResultBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null code that matches no branch; a missing extra defaults to
            // -1, which is handled as an error and goes to payFailed.
            val code = intent?.getIntExtra("_wxapi_baseresp_errcode", -1)
            when (code) {
                -2 ->
                    //用户取消
                    DuiaToastUtil.show(context, "支付取消")
                -1 ->
                    //错误
                    payFailed()
                0 -> {
                    //成功
                    val free = WebLoginFreeBang()
                    free.setAppType(AppTypeHelper.APP_TYPE)
                    free.setOrderId(orderId)
                    free.setUrlType("5")
                    free.xnNum = 1

                    val url = WapJumpUtils.getWapUrl(UserHelper.USERID, UserHelper.PASSWORD, "",
                            SystemUtils.getDeviceId(), "5", free)

                    val intent2 = Intent(this@WebviewNologinActivity, WebviewNologinActivity::class.java)
                    intent2.putExtra(FIRSTURL, url)
                    startActivity(intent2)
                    finish()
                }
            }
        }
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_nologin_webview
    }

    /**
     * With no connection the empty state is shown with loadwebView as its retry action; the back
     * listener is wired in either case.
     */
    override fun handleView() {

        if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
            loadwebView()
        } else {
            showEmpty(BaseSubstituteEnum.noNet) {
                loadwebView()
            }
        }
        setLister()
    }

    /**
     * Only the back icon is registered with ViewClickHelper here, which is how its taps reach
     * click.
     */
    fun setLister() {
        val back = findViewById<View>(R.id.tv_if_back) as IconFontTextView?

        if (back != null) {
            ViewClickHelper.clicks(back, this)
        }


    }

    override fun business() {

    }

    /**
     * Dispatches by comparing the clicked view with the views looked up by id.
     */
    override fun click(view: View) {
        if (view == findViewById<View>(R.id.tv_if_back)) {
            backOrFinish()
        } else if (view == findViewById<View>(R.id.tv_toolbar_right)) {
            Doshare()
        }
    }

    /**
     * Finishes when the WebView is on firstcomeUrl, has no history or shows about:blank, else
     * steps back one page. Example: landing at A, a quick redirect to B makes B the firstcomeUrl,
     * the user then opens C; the first back goes to B and the second back finishes.
     */
    private fun backOrFinish() {
        val url = findViewById<View>(R.id.nologin_webview) as WebView?
        var currentUrl: String? = null
        if (url != null) {
            currentUrl = url.url
        }
        if (currentUrl == firstcomeUrl) {
            finish()
            return
        }
        if (findViewById<WebView>(R.id.nologin_webview).canGoBack() == false || currentUrl == "about:blank" || currentUrl == firstcomeUrl) {
            finish()
        } else {
            findViewById<WebView>(R.id.nologin_webview).goBack()
        }
    }

    /**
     * Reads the start and share URLs from the intent, passing each through checkStartHttpUrl only
     * when its extra is present, then sets up the WebView and starts loading firstUrl.
     */
    fun loadwebView() {
        val extras = intent.getStringExtra(FIRSTURL)

        if (extras != null) {
            // If the FIRSTURL extra is absent, firstUrl keeps its initial value and loadUrl
            // receives that.
            firstUrl = checkStartHttpUrl(extras)
        }
        val url = intent.getStringExtra(SHAREURL)
        if (url != null) {
            shareUrl = checkStartHttpUrl(url)
        }
        val picurl = intent.getStringExtra(SHAREPICURL)
        if (picurl != null) {
            sharePicUrl = checkStartHttpUrl(picurl)
        }
        // Zoom is turned off and JavaScript, DOM storage and plugins are turned on, each through
        // the settings WebSettingsUtils returns for this view.
        val nologinWebview = findViewById<View>(R.id.nologin_webview) as WebView?
        nologinWebview?.let { WebSettingsUtils.getWebSettings(it) }?.builtInZoomControls = false
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.let { WebSettingsUtils.getWebSettings(it) }?.javaScriptEnabled = true
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.let { WebSettingsUtils.getWebSettings(it) }?.setSupportZoom(false)
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.let { WebSettingsUtils.getWebSettings(it) }?.domStorageEnabled = true
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.let { WebSettingsUtils.getWebSettings(it) }?.pluginState = WebSettings.PluginState.ON
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.webChromeClient = WebChromeClient()
        (findViewById<View>(R.id.nologin_webview) as WebView?)?.loadUrl(firstUrl!!)
        (findViewById<View>(R.id.nologin_webview) as WebView).webViewClient = object : WebViewClient() {
            // Every page start shows the progress circle; onPageFinished and onReceivedError hide
            // it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                Log.d("WebviewNologinActivity", "onPageStarted url = $url")
                showProgressCircle()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("WebviewNologinActivity", "onPageFinished url = $url , progress = " + view?.progress)
                super.onPageFinished(view, url)

                // If the layout no longer yields the WebView, nothing on screen is updated.
                if (findViewById<View>(R.id.nologin_webview) as WebView? == null) {
                    return
                }
                if (view != null) {
                    // The page title, when present, becomes the toolbar title.
                    val title = view.title
                    if (title != null) {
                        val tvPagetitle = findViewById<View>(R.id.tv_pagetitle) as TextView?
                        tvPagetitle?.text = title
                    }
                }

                val url = findViewById<View>(R.id.nologin_webview) as WebView?
                url!!.url

                hideProgressCircle()
                findViewById<WebView>(R.id.nologin_webview).visibility = View.VISIBLE
                // The first finish stores its time; each later finish within 3000 ms overwrites
                // firstcomeUrl with the current URL. Example: first finish at t, a redirect
                // finishes at t+1200 ms and becomes firstcomeUrl; a finish at t+4000 ms changes
                // nothing.
                if (firstcometiem == 0L) {
                    firstcometiem = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - firstcometiem < 3000) {
                    val url1 = findViewById<View>(R.id.nologin_webview) as WebView?
                    firstcomeUrl = url1!!.url
                }

                Log.e("webviewnowtime", System.currentTimeMillis().toString() + "")
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                Log.d("WebviewNologinActivity", "onReceivedError url = " + view?.url)
                // errorCode is only logged on API 23 and above.
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d("WebviewNologinActivity", "onReceivedError errorCode = " + error?.errorCode)
                }
                super.onReceivedError(view, request, error)

                if (findViewById<View>(R.id.nologin_webview) as WebView? == null) {
                    return
                }

                // Hiding here keeps a failed load from leaving the progress circle on screen.
                hideProgressCircle()
            }

            // Any non-empty URL is consumed here by returning true, so the WebView never navigates
            // by itself; HandelUrl either loads it explicitly or acts on it. An exception from
            // HandelUrl is printed and the link is dropped.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d("WebviewNologinActivity", "shouldOverrideUrlLoading url = $url")
                if (url != null && url.length > 0) {
                    try {
                        HandelUrl(view!!, url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Log.d(TAG_, "" + "onReceivedSslError primaryErrorCode = " + error?.primaryError)
                // Every SSL error cancels the request, so a page with a certificate problem does
                // not load.
                handler?.cancel()
            }
        }
    }

    fun Doshare() {
        // Falls back to the default title and description resources when no title is set, then
        // hands all share fields to ShareSdkUtil.
        if (shareTitle!!.length == 0) {
            shareTitle = getString(com.evdanix.bang.R.string.bang_topic_share_title)
            shareDes = getString(com.evdanix.duiba.teacherCard.R.string.bang_default_share_des)
        }
        ShareSdkUtil.showShare(this
                , shareTitle, shareDes
                , sharePicUrl, shareUrl)
    }

    fun showProgressCircle() {
        // The dialog is built on first use and cannot be dismissed by touching outside; an
        // exception from show() is caught and printed instead of being thrown.
        if (mProgressDialogCircle == null) {
            mProgressDialogCircle = ProgressDialogCircle(this
                    , com.evdanix.bang.R.style.lt_progressDialogCircle
                    , com.evdanix.bang.R.layout.lt_progress_user)
            mProgressDialogCircle!!.setCanceledOnTouchOutside(false)
        }
        try {
            mProgressDialogCircle?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("handlerleak", "HandlerLeak")
    private val handler = @SuppressLint("HandlerLeak")

    /**
     * Receives ZfbPayTask results: what 1 carries the result string parsed by PayResult2, what 2
     * carries a check result that is only shown as a toast; other codes are ignored.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val sdkFlag = 2
            val resultFlag = 1
            when (msg.what) {
                resultFlag -> {
                    val msgResult = msg.obj as String
                    val result = PayResult2(msgResult)
                    val resultStatus = result.resultStatus

                    // Status 9000 takes the success path and opens the type 5 URL, like the WeChat
                    // success branch of the receiver.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@WebviewNologinActivity, "支付成功", Toast.LENGTH_SHORT).show()

                        val free = WebLoginFreeBang()
                        free.setAppType(AppTypeHelper.APP_TYPE)
                        free.setOrderId(orderId)
                        free.setUrlType("5")
                        free.xnNum = 1

                        val url = WapJumpUtils.getWapUrl(UserHelper.USERID, UserHelper.PASSWORD, "",
                                SystemUtils.getDeviceId(), "5", free)

                        val intent2 = Intent(this@WebviewNologinActivity, WebviewNologinActivity::class.java)
                        intent2.putExtra(FIRSTURL, url)
                        startActivity(intent2)
                        finish()
                    } else {
                        // Statuses 8000 and 6001 only show a toast and keep this page open; any
                        // other status shows a failure toast and calls payFailed.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this@WebviewNologinActivity, "支付结果确认中", Toast.LENGTH_SHORT).show()

                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(this@WebviewNologinActivity, "支付取消", Toast.LENGTH_SHORT).show()

                            } else {
                                Toast.makeText(this@WebviewNologinActivity, "支付失败", Toast.LENGTH_SHORT).show()
                                payFailed()
                            }
                        }
                    }
                }
                sdkFlag -> {
                    val str2 = "检查结果为：" + msg.obj
                    Toast.makeText(this@WebviewNologinActivity, str2, Toast.LENGTH_SHORT).show()

                }
                else -> {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("ACTION.DUIBA.WxPayResult")
        val localBroadcaster = LocalBroadcaster.getInstance(applicationContext)
        // The receiver is registered in onCreate and removed in onStop once the activity is
        // finishing, else in onDestroy. A stop that is not a finish keeps it registered so a WeChat
        // result can still arrive.
        localBroadcaster.registerReceiver(mOnWxPayResultBroadCast, filter)
    }


    override fun onBackPressed() {
        backOrFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 当前 Activity 销毁了, 需要在这里取消注册接收者
        val localBroadcaster = LocalBroadcaster.getInstance(applicationContext)
        // Unregisters the receiver, then removes the WebView from its parent, blanks it and
        // destroys it.
        localBroadcaster.unregisterReceiver(mOnWxPayResultBroadCast)
        val webView = findViewById<View>(R.id.nologin_webview) as WebView?
        if (webView != null) {
            webView.removeAllViews()
            val parent = webView.parent as ViewGroup
            parent.removeView(webView)
            webView.loadUrl("about:blank")
            webView.destroy()
        }
    }

    override fun onStop() {
        super.onStop()
        // 当前 Activity 退出了, 需要在这里取消注册接收者
        if (isFinishing) {
            val localBroadcaster = LocalBroadcaster.getInstance(applicationContext)
            localBroadcaster.unregisterReceiver(mOnWxPayResultBroadCast)
        }
    }

    /**
     * 处理链接跳转逻辑
     */
    @SuppressLint("MissingPermission")
    fun HandelUrl(webView: WebView, url: String) {
        // json stays null when decoding throws, and the raw url is then loaded as an ordinary
        // page.
        var json: Matcher? = null
        try {
            // Colons and slashes are percent-encoded before decoding, so they come back unchanged;
            // the decoded string is then searched with a greedy match from the first brace to the
            // last, and that span is parsed as JSON.
            var backstr = URLDecoder.decode(url.replace("%20", "\\+").replace(":", "%3A").replace("/", "%2F"), "utf-8")
            json = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE).matcher(backstr)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        // Only the first matching key acts, in this order: comId, xn_key, orderId, status, then
        // classId or appId. JSON with none of them does nothing and the link is not loaded.
        if (json != null && json.find()) {
            val JSONObjectbackstr = JSON.parseObject(json.group())
            val orderId1 = JSONObjectbackstr.getString("orderId")
            val comId = JSONObjectbackstr.getString("comId")
            val appStatusType = JSONObjectbackstr.getString("appId")
            val status = JSONObjectbackstr.getString("status")
            val classId = JSONObjectbackstr.getString("classId")
            val xn = JSONObjectbackstr.getString("xn_key")
            val xn_sku = JSONObjectbackstr.getString("xn_sku")
            val xnSeat = JSONObjectbackstr.getString("xnSeat")

            // orderId is stored whenever present, even when an earlier branch wins, so later
            // payment results use it.
            if (orderId1 != null) {
                orderId = orderId1
            }
            // A comId opens login with a bundle requesting the commodity page, then closes this
            // activity.
            if (CommonUtils.checkString(comId)) {
                val bun = Bundle()
                bun.putString("type", "duiaapp")
                bun.putString("task", "scheme")
                bun.putString("taskdata", "commodity")
                bun.putString("commodityid", comId)

                UserHelper.startDuiaLoginActivity(this@WebviewNologinActivity, "goods_list", "r_spxqyzcwz_goodsregister", bun)
                finish()
            } else if (xn != null) {//小能带参数跳转

                // xn_key only has to be non-null; a new serial number is stored in ConsultTracker,
                // xnSeat 2 or 1 picks the page name that is logged, other values log nothing, and
                // the chat screen opens.
                ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = XnTongjiUtils
                        .getSerialNumber(applicationContext, System.currentTimeMillis().toString())
                if (xnSeat == "2") {
                    ConsultTracker().tongJi("goods_list", "c_goods_detail", ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
                } else if (xnSeat == "1") {
                    ConsultTracker().tongJi("goods_list", "c_goods_list", ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
                }

                XiaoNengUtils.startXiaoNengActivity(this@WebviewNologinActivity, true)
            } else if (CommonUtils.checkString(orderId1)) {
                val now = System.currentTimeMillis()
                // Repeated order links within 1000 ms are ignored. Example: links at 5000, 5600
                // and 6100 ms; the second returns early without updating the time, and the third
                // proceeds because 6100 minus 5000 is 1100.
                if (now - lasttPayTime < 1000) {
                    return
                }
                lasttPayTime = now

                // findPayDetails picks the route through the callback: successCallZfbPay starts
                // ZfbPayTask with handler, callwxPay requests a WeChat package, and the other
                // callbacks do nothing.
                val mPresenter: PayPresenter<PayDetailsCallBack> = PayPresenter(this)
                mPresenter.findPayDetails(orderId1, "", false, object : PayDetailsCallBack {
                    override fun postException(model: BaseModel<*>?) {

                    }

                    override fun successCallZfbPay(payList: PayListEntity?) {
                        // handler is passed so the task can post its result there; the program
                        // name fills two arguments and price and payNum come from payList.
                        ZfbPayTask(this@WebviewNologinActivity, CompanyType.Company.duia, handler, resources.getString(com.evdanix.duiba.teacherCard.R.string.duia_private_seller1), resources.getString(com.evdanix.duiba.teacherCard.R.string.duia_public_zfb1), payList?.programName, payList?.programName, payList?.price
                                , payList?.payNum, getPayNotifyUrl())
                    }

                    override fun faileCallZfbPay(payList: PayListEntity?) {
                    }

                    override fun callwxPay(WeChatUrl: String?) {
                        // Requires the WeChat app and a connection; the payment outcome is handled
                        // by mOnWxPayResultBroadCast, not here.
                        if (WXAPIFactory.createWXAPI(this@WebviewNologinActivity, getString(com.evdanix.duiba.teacherCard.R.string.diff_ali_wechat_appid)).isWXAppInstalled) {
                            if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
                                val mPresenter = PayPresenter<PayDetailsCallBack>(this@WebviewNologinActivity)
                                mPresenter.wxWapPayPackage(orderId1, false)
                            } else {
                                DuiaToastUtil.show(applicationContext, "网络异常")
                            }
                        } else {
                            DuiaToastUtil.show(applicationContext, "安装微信客户端方可支付，抱歉")
                        }

                    }

                    override fun postErro(e: Throwable?) {
                    }
                })


            } else if (CommonUtils.checkString(status)) {
                // Status 0 and 1 show a success or failure toast; any non-empty status then
                // finishes the activity held by FeedbackAPI.
                if (status == "0") {
                    DuiaToastUtil.show(applicationContext, "操作成功！")
                } else if (status == "1") {
                    DuiaToastUtil.show(applicationContext, "操作失败！")
                }
                FeedbackAPI.activity.finish()

            } else if (CommonUtils.checkString(classId) || CommonUtils.checkString(appStatusType)) {
                // One dialog callback is empty; the other launches the package named in the code
                // when it is installed, else opens its store page.
                DialogHelper.showTwoChoseDialog(this@WebviewNologinActivity, "现在就去", "", "该视频为直播课专属视频\n请到\"对啊课堂\"进行学习", true, {

                }, {
                    val packageManager = packageManager
                    val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息

                    var isexist = false
                    // isexist becomes true when any installed package has exactly that name.
                    for (pi in pinfo) {
                        if (pi.packageName == "com.evdanix.duiaapp") {
                            isexist = true
                        }
                    }

                    if (isexist) {
                        val packageName = "com.evdanix.duiaapp"

                        val i = baseContext.packageManager.getLaunchIntentForPackage(packageName)
                        // FLAG_ACTIVITY_NEW_TASK is set because baseContext, not the activity,
                        // starts the launch intent.
                        i!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        baseContext.startActivity(i)
                    } else {
                        val uri = Uri.parse("market://details?id=com.evdanix.duiaapp")
                        val intento = Intent(Intent.ACTION_VIEW, uri)
                        intento.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intento)
                    }
                })


            }
        } else {
            // Links without a JSON object are loaded normally in the same WebView.
            webView.loadUrl(url)
        }
    }

    /**
     * 隐藏进度圈
     */
    fun hideProgressCircle() {
        // Only a dialog that exists and is showing gets dismissed; an exception from dismiss is
        // caught and printed.
        if (mProgressDialogCircle != null && mProgressDialogCircle?.isShowing == true) {
            try {
                mProgressDialogCircle?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Failure path: builds a type 6 URL through the two-argument getWapUrl, without user
     * credentials, opens it in a new instance and finishes this one. It runs on WeChat code -1 and
     * on unrecognised ZfbPayTask statuses.
     */
    fun payFailed() {
        val free = WebLoginFreeBang()
        free.setAppType(AppTypeHelper.APP_TYPE)
        free.setOrderId(orderId)
        free.setUrlType("6")
        free.xnNum = 1

        val url = WapJumpUtils.getWapUrl("6", free)

        val intent = Intent(this@WebviewNologinActivity, WebviewNologinActivity::class.java)
        intent.putExtra(FIRSTURL, url)
        startActivity(intent)
        finish()

    }


    /**
     * Intent extra keys: callers put the start URL under FIRSTURL and the share URLs under
     * SHAREURL and SHAREPICURL; each getter returns its fixed private key.
     */
    companion object {
        private val firstUrlKey = "WebviewNologinActivity:firsturl"
        private val shareUrlKey = "WebviewNologinActivity:shareUrl"
        private val sharePicUrlKey = "WebviewNologinActivity:sharePicUrl"

        val FIRSTURL: String
            get() = firstUrlKey

        val SHAREURL: String
            get() = shareUrlKey

        val SHAREPICURL: String
            get() = sharePicUrlKey
    }

}
