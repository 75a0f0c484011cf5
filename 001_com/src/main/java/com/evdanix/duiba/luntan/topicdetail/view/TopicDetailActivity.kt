/*
 * Shows one forum topic as a web page inside a WebView and wraps it with a native bottom bar for
 * reply, praise, collect, share, gift and event-join actions. The TopicDetailLauncher companion
 * packs the topic id, type name and other extras into an Intent, and handleView reads them back
 * and wires up the WebView clients, the JS bridge and the refresh and load-more handlers;
 * business() then loads the URL that getTopicUrl builds. When a topic page finishes loading,
 * getStatuBar asks the page for reply page 1 through JavaScript and asks TopicDetailPresenter for
 * the topic data. That data arrives in onTopicDetailJsAllContentComplete and drives the bottom
 * bar. The JS bridge holds the reply paging cursor, which load-more reads and reLoadWapPage
 * resets, while mAleadyTopicLinkFirstLoadProgress100Url keeps one page load from starting that
 * work twice; EventBus events and onActivityResult reload the page after login, replies, gifts and
 * lesson changes.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.collection.ArrayMap
import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.wechat.friends.Wechat
import com.badoo.mobile.util.WeakHandler
import com.blog.www.guideview.GuideBuilder
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.CustomerServiceHelper
import com.evdanix.duiba.base_core.global.config.ShareHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnCompleteListenner
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GiftGivingSuccessEvent
import com.evdanix.duiba.luntan.giftgiving.view.GiftGivingBottomSheetDialog
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.sendtopic.ui.activity.ReplyTopicActivity
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailObject
import com.evdanix.duiba.luntan.topiclist.entity.EventBusCancelCollectSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusDianTaiLessonedSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusReplySuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusViewSuccess
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.example.liangchi.animation.TopicDetailScaleTextView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tencent.mars.xlog.Log
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.lt_activity_topic_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.HtmlTextUtil
import unnamed.OnViewClickListener
import unnamed.TopicApi
import unnamed.TopicDetailJsBridge
import unnamed.TopicDetailPresenter
import unnamed.TopicDetailView
import unnamed.TopicUrlParser
import unnamed.ViewClickHelper
import unnamed.GuideHighlightComponent
import unnamed.GiftGivingConfig
import unnamed.LoginDialogHelper
import unnamed.AppContextHolder2
import unnamed.NumberFormatUtil
import unnamed.LunTanCache
import unnamed.UserInfoHelper
import unnamed.DianTaiPlayState
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements TopicDetailView, through which the presenter reads ids and views and pushes results
 * back, and WebViewScrollListener, through which page scrolling expands or packs the reply button
 * and slides the lt_activity_topic_detail_xn_sdv icon.
 */
class TopicDetailActivity : BaseActivity(),TopicDetailView,ScrollListennerWebView.WebViewScrollListener{

    // 是否已显示过评论按钮的遮罩引导
    var alreadyshowGuideView:Boolean by DelegatesExt.preference(AppContextHolder2.getContext(),"alreadyshowGuideView",false)
    /**
     * Frame animation drawn behind loading_imgv. It is created once in initUI and is null until
     * then, so every use goes through ?.
     */
    var mAniDraw: AnimationDrawable? = null

    /**
     * Counts showGuideView calls. Only the first call shows the guide or opens the reply screen,
     * so later deliveries of topic data in the same screen repeat neither.
     */
    var showGuideViewCallNum: Int = 0
    var isClickGoToDianTaiPlayPage = false
    /**
     * Created in handleView and registered under "supportJs". Its mReplyListSt and mReplyListMid
     * form the reply paging cursor sent with every replyList and replyListAgain call.
     */
    var topicDetailWebViewJsInterface: TopicDetailJsBridge? = null
    /**
     * Topic data from the presenter, null until the first load completes. Click handlers that go
     * through apply on it do nothing while it is null.
     */
    var mTopicDetailAllContent: TopicDetailAllContent? = null

    /**
     * While true, onScrollChanged and onPageTop return at once, leaving the reply button and the
     * icon animation as they are.
     */
    override var positiveSequenceInReverseIng: Boolean = false

    /**
     * 解决 在js 回调postMessage更新mReplyListMid 的时候，onPageFinished()里面 又重定向调用 replyList js 方法一次
     * 还走了外层的 progress = 100 逻辑，应该只加载一次
     */
    var mAleadyTopicLinkFirstLoadProgress100Url = false

    // 可由在线配置 dismissLoaddingInTheWebViewProgress 覆盖
    var mDismissLoaddingInTheWebViewProgress = 20

    /**
     * Stays -1 until handleView reads the TOPIC_ID extra, which also defaults to -1.
     */
    var mTopicId = -1L
    var mTopicTypeName: String? = null
    /**
     * isLiaoYiLiaoTopic() is true only when this is above 0. In that case it selects the
     * LiaoYiLiao URL, the LiaoYiLiao data request and the extra reply arguments.
     */
    var mTopicExeTiId = TOPIC_EXE_TI_ID_DEFAULT
    var mTopicExeTiNo = TOPIC_EXE_TI_NO_DEFAULT
    var mFirstTopicDetailWapPageUrl = ""

    /**
     * Posts work to the main thread and is also handed to the JS bridge. onStop clears it on
     * finish, so the pending 1500 ms reply-list retry cannot run against a destroyed WebView.
     */
    val mainThreadWeakHandler = WeakHandler()

    /**
     * Every open overload ends in the eight-argument open. That overload writes all seven extras,
     * and handleView reads each one back with a matching default.
     */
    companion object TopicDetailLauncher {

        var mFrom = -1

        val TAG = "TopicDetailActivity"

        // Extra keys shared by the launcher and handleView; a key missing from the Intent falls
        // back to the default given in handleView.
        val TOPIC_ID = "topicId"
        val TOPIC_TYPE_NAME = "topicTypeName"
        val TOPIC_EXE_TI_ID = "topicExeTiId"
        val TOPIC_EXE_TI_NO = "topicExeTiNo"
        val TOPIC_EXE_TI_ID_DEFAULT = -1L
        val TOPIC_EXE_TI_NO_DEFAULT = 1

        val TOPIC_FIRST_URL = "topicFirstPicUrl"

        val SOURCE_FROM = "from"

        val ACTIVITY_STATUS = "activity_status"

        // The from value used by openComment. showGuideView checks it and clicks the reply button
        // for the user, but only on a visit after the guide has already been shown once.
        val TO_REPLY = 101

        /**
         * 可以用于从onActivityResult()接收返回的resultCode和data
         *
         *  requestCode 请求所使用的请求码
         */
        val REPLY_SUCCESS_REQUEST_CODE = 1003

        // onActivityResult acts only when this result code and REPLY_SUCCESS_REQUEST_CODE both
        // match; any other result from the reply screen is ignored.
        val REPLY_SUCCESS_RESULT_CODE = 1002

        // Reset to 0 in onStop when the activity finishes.
        var S_LAST_DIAN_TAI_LESSON_NUM = 0


        // Forwards with an empty first-picture URL to the four-argument overload.
        fun open(context: Context?, topicId: Long, topicTypeName: String? = "") {
            open(context, topicId, topicTypeName, "")
        }

        // Passes the default exe-ti id (-1), so the topic is not treated as LiaoYiLiao, and -1 for
        // both from and activity status.
        fun open(context: Context?, topicId: Long, topicTypeName: String? = "", topicFirstPicUrl: String? = "") {
            open(context, topicId,
                    TOPIC_EXE_TI_ID_DEFAULT,
                    TOPIC_EXE_TI_NO_DEFAULT,
                    topicTypeName,
                    topicFirstPicUrl,
                    -1,
                    -1)
        }

        // A null context returns quietly and no screen is opened.
        fun open(context: Context?, topicId: Long, topicTypeName: String?, from: Int,topicFirstPicUrl: String?) {
            if (context == null) {
                return
            }
            open(context, topicId,
                    TOPIC_EXE_TI_ID_DEFAULT,
                    TOPIC_EXE_TI_NO_DEFAULT,
                    topicTypeName,topicFirstPicUrl,
                    from,
                    -1)
        }

        //这是单纯跳转到参加活动区分活动状态
        fun open(context: Context?, topicId: Long, topicTypeName: String?, topicFirstPicUrl: String?, status:Int){
            if (context == null) {
                return
            }
            open(context, topicId,
                    TOPIC_EXE_TI_ID_DEFAULT,
                    TOPIC_EXE_TI_NO_DEFAULT,
                    topicTypeName,topicFirstPicUrl,
                    TOPIC_EXE_TI_NO_DEFAULT,
                    status)
        }

        // The only overload that builds the Intent; a null context returns without starting
        // anything.
        fun open(context: Context?, topicId: Long, topicExeTiId: Long, topicExeTiNo: Int, topicTypeName: String?, topicFirstPicUrl: String?, from:Int, statu:Int) {
            if (context == null) {
                return
            }

            val intent = Intent(context, TopicDetailActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(TOPIC_ID, topicId)
            intent.putExtra(TOPIC_TYPE_NAME, topicTypeName)
            intent.putExtra(TOPIC_EXE_TI_ID, topicExeTiId)
            intent.putExtra(TOPIC_EXE_TI_NO, topicExeTiNo)
            intent.putExtra(TOPIC_FIRST_URL,topicFirstPicUrl)
            intent.putExtra(SOURCE_FROM,from)
            intent.putExtra(ACTIVITY_STATUS,statu)
            context.startActivity(intent)
        }

        // Passes TO_REPLY as from, so once loaded the screen opens the reply page by itself (see
        // showGuideView).
        fun openComment(context: Context?, topicId: Long, topicTypeName: String? = "") {
            open(context, topicId,
                    TOPIC_EXE_TI_ID_DEFAULT,
                    TOPIC_EXE_TI_NO_DEFAULT,
                    topicTypeName,
                    "",
                    TO_REPLY,
                    -1)
        }

    }

    /**
     * Slides lt_activity_topic_detail_xn_sdv along X from 0 to half its layout width. It is
     * created in handleView for non-VIP users and in onloginSuccessEvent, so it may be null.
     */
    var mXiaoNengObjectAnimator: ObjectAnimator? = null
    /**
     * True while the icon is slid out. onScrollChanged starts the animator only when this is false
     * and onPageTop reverses it only when true, so neither step repeats.
     */
    var mXiaoNengObjectAnimatorStarted = false
    /**
     * URL that failed in onReceivedError; the retry action of the empty state loads it again.
     */
    var mLoadFailLink: String? = null

    /**
     * Read from the SOURCE_FROM extra. showGuideView sets it back to -1 after it has opened the
     * reply screen, so the automatic reply happens at most once.
     */
    var mFrom = -1
    var mtopicFirstPicUrl: String? = ""
    /**
     * Hides the join button while -1; any other value chooses its text and state in
     * updata_lt_activity_topic_detail_join_huodong_tv. It is set from the extra, from the topic
     * data and from updateStatus.
     */
    var activityStatus = -1

    /**
     * Runs at construction and reads the online config. toIntNoException receives the current
     * value, 20, as its fallback argument.
     */
    init {
        val configParams = OnlineConfigAgent.getInstance().getConfigParams(ApplicationHelper.mAppContext, "dismissLoaddingInTheWebViewProgress")
        mDismissLoaddingInTheWebViewProgress = configParams.toIntNoException(mDismissLoaddingInTheWebViewProgress)
    }


    /**
     * Calls made through getMContext, including view creation for video loading, use the
     * application context rather than the activity.
     */
    override fun getMContext(): Context = applicationContext

    override val superActivity: RxAppCompatActivity
        get() = this

    /**
     * Besides returning the layout, posts EventBusJoinHuoDongSuccess(0, 0) each time the layout is
     * requested.
     */
    override fun setLayoutRes(): Int {
        EventBus.getDefault().post(EventBusJoinHuoDongSuccess(0,0))
        return R.layout.lt_activity_topic_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requests hardware acceleration before super.onCreate. Any exception, including a failed
        // parse of Build.VERSION.SDK, is swallowed so the screen still opens.
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            }
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Restores the static DianTaiPlayState values saved in onSaveInstanceState, so a recreated
        // activity keeps the playing item. Missing keys fall back to "-1", "-1" and "电台播放".
        if (savedInstanceState != null) {
            DianTaiPlayState.PLAYING_ID = savedInstanceState.getString("playId") ?: "-1"
            DianTaiPlayState.PLAYING_URL = savedInstanceState.getString("playUrl") ?: "-1"
            DianTaiPlayState.PLAYING_NAME = savedInstanceState.getString("playname") ?: "电台播放"
        }
        // Appends the app suffix to whatever user agent the WebView holds at this point.
        setUserAnget()
        // The white status-bar style is applied here only when the guide has already been shown
        // before.
        if (mImmersionBar != null && alreadyshowGuideView) {
            mImmersionBar!!.reset().titleBar(lt_topic_detail_titlle_toolbar)
                    .statusBarDarkFont(true).statusBarColor(com.evdanix.bangcore.R.color.white).init()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys written here match the ones onCreate reads back.
        outState.putString("playId", DianTaiPlayState.PLAYING_ID)
        outState.putString("playUrl", DianTaiPlayState.PLAYING_URL)
        outState.putString("playname", DianTaiPlayState.PLAYING_NAME)
    }

    /**
     * Reads the extras, makes sure the reply cache has an entry for this topic, and installs the
     * WebView clients, the JS bridge and the refresh and load-more handlers. No page is loaded
     * here.
     */
    override fun handleView() {

        // Only non-VIP users get the slide animator here; onloginSuccessEvent can create one later
        // for others.
        if (UserHelper.USER_IS_SKUVIP == false) {
            // The end value uses integer division before the conversion: a width of 120 px slides
            // 0 to 60, and 121 px also slides 60.
            mXiaoNengObjectAnimator = ObjectAnimator.ofFloat(lt_activity_topic_detail_xn_sdv,
                    "translationX", 0f, (lt_activity_topic_detail_xn_sdv.layoutParams.width / 2).toFloat())
        }

        mTopicTypeName = intent.getStringExtra(TOPIC_TYPE_NAME)
        mTopicId = intent.getLongExtra(TOPIC_ID, -1)
        mTopicExeTiId = intent.getLongExtra(TOPIC_EXE_TI_ID, TOPIC_EXE_TI_ID_DEFAULT)
        mTopicExeTiNo = intent.getIntExtra(TOPIC_EXE_TI_NO, 1)
        mFrom = intent.getIntExtra(SOURCE_FROM,-1)
        mtopicFirstPicUrl = intent.getStringExtra(TOPIC_FIRST_URL)
        activityStatus = intent.getIntExtra(ACTIVITY_STATUS,-1)


        LunTanCache.singleInstance

        // Guarantees a non-null ArrayMap for this topic id in the shared reply cache. A map left
        // from an earlier visit to the same topic is kept.
        if (LunTanCache.mTopicReplyCache.get(mTopicId) == null) {
            val arrayMap = ArrayMap<Long, String>()
            LunTanCache.mTopicReplyCache.put(mTopicId, arrayMap)
        }
        // Clicks on the back button and the icon are delivered to click(view) through this
        // activity's OnViewClickListener.
        ViewClickHelper.clicks(lt_topic_detail_tool_bar_back_itv, this)
        ViewClickHelper.clicks(lt_activity_topic_detail_xn_sdv, this)
        lt_activity_topic_detail_reply_layout_wv_layout.setWebViewClient(object : WebViewClient() {

            // Hides the loading image and calls getStatuBar. onProgressChanged also calls
            // getStatuBar at 100%, so the two calls depend on the flag inside getStatuBar.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.e(TAG_, "onPageFinished progress = ${view.progress}")
                loading_imgv.visibility = View.GONE
                getStatuBar(view, url)

            }

            // Records the failing URL, replaces the page with the failure URL and shows an empty
            // state whose retry loads the failing URL again. The empty state reads "load failed"
            // or "no network" depending on connectivity at that moment.
            @Deprecated("Deprecated ")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                Log.e(TAG_, "onReceivedError @Deprecated errorCode = $errorCode")
                super.onReceivedError(view, errorCode, description, failingUrl)
                mLoadFailLink = failingUrl
                view?.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
                if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    showEmpty(BaseSubstituteEnum.loadingFail) { view?.loadUrl(mLoadFailLink) }
                } else {
                    showEmpty(BaseSubstituteEnum.noNet) { view?.loadUrl(mLoadFailLink) }
                }
            }

            // Every SSL error cancels the load, so such a page is not shown; the error code is
            // only logged.
            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                Log.d(TAG_, "onReceivedSslError primaryErrorCode = ${sslError?.primaryError}")
                sslErrorHandler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.e(TAG_, "shouldOverrideUrlLoading")
                // The request-based variant only logs and defers to the default handling; link
                // routing happens in the String variant below.
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Routes links. Mail and phone links are consumed without opening anything, and the
            // site's /wap/redirect URLs load in this WebView. Topic links reload in place when
            // they point at this topic and otherwise open a new detail screen. Other http(s) links
            // open WebViewUtilActivity, and anything else, including a null URL, gets the default
            // handling.
            @Deprecated("Deprecated ")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e(TAG_, "shouldOverrideUrlLoading @Deprecated String url = $url")

                if (url != null) {

                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                        return true
                    }

                    val redirectUri = Uri.parse(url)
                    // A null host becomes "", which matches neither the site host nor any of its
                    // subdomains.
                    val redirectHost = redirectUri.host ?: ""
                    if ((redirectUri.scheme == "http" || redirectUri.scheme == "https")
                            && (redirectHost == "examplesite.example" || redirectHost.endsWith(".examplesite.example"))
                            && redirectUri.path == "/wap/redirect") {
                        android.util.Log.e("detailtesthahaha", url)
                        view?.loadUrl(url)
                        return true
                    }

                    val topicUrlParser = TopicUrlParser()
                    val topicIdLong = topicUrlParser.urlIsTopicLink(url)
                    // urlIsTopicLink yields a topic id above 0 for topic links. For example, with
                    // mTopicId 42, a link to 42 reloads here, while a link to 57 opens a new
                    // detail screen.
                    if (topicIdLong > 0) {
                        if (topicIdLong == mTopicId) {
                            view?.loadUrl(url)
                        } else {
                            if (topicUrlParser.topicUrlIsSpecialTopicLink(url)) {
                                // Special links pass the unknown-special type name, which
                                // getIsSpecialTopic counts as special, so the new screen builds
                                // the special URL.
                                TopicDetailLauncher.open(this@TopicDetailActivity, topicIdLong, getString(R.string.lt_topic_type_unknown_special))
                            } else {
                                TopicDetailLauncher.open(this@TopicDetailActivity, topicIdLong)
                            }
                        }
                        return true
                    }


                    // The prefix check catches both http and https.
                    if (url.startsWith("http")) {
                        WebViewUtilActivity.open(this@TopicDetailActivity, url)
                        return true
                    }
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        })
        lt_activity_topic_detail_reply_layout_wv_layout.setWebChromeClient(object : WebChromeClient() {

            // Undoes onShowCustomView: the orientation goes back to unspecified, fullscreen is
            // cleared, and the video container is hidden and emptied.
            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                fl_web_video_container.visibility = View.GONE
                fl_web_video_container.removeAllViews()

                super.onHideCustomView()
            }

            // At 100% with a network connection, stops the loading animation and calls getStatuBar
            // for topic URLs. Without a network the loading image stays as it is here.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val url = view.url
                Log.e(TAG_, "onProgressChanged newProgress = $newProgress")
                val topicUrlParser = TopicUrlParser()
                val topicIdLong = topicUrlParser.urlIsTopicLink(url)
                if (newProgress == 100 && NetWorkUtils.hasNetWorkConection(this@TopicDetailActivity)) {
                    mAniDraw?.stop()
                    loading_imgv.visibility = View.GONE

                    if (topicIdLong > 0) {
                        getStatuBar(view, view.url)
                    }
                }
            }

            // For fullscreen video, forces landscape, sets the fullscreen flag and puts the
            // supplied view into fl_web_video_container.
            override fun onShowCustomView(view: View?, p1: IX5WebChromeClient.CustomViewCallback?) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                fl_web_video_container.visibility = View.VISIBLE
                fl_web_video_container.addView(view)
                super.onShowCustomView(view, p1)
            }

            // Returns a frame sized -1 × -1 (MATCH_PARENT) that holds a 50 × 50 px ProgressBar,
            // shown while video loads.
            override fun getVideoLoadingProgressView(): View? {

                val frameLayout = FrameLayout(getMContext())
                frameLayout.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                val progressBar = ProgressBar(getMContext())
                progressBar.setLayoutParams(ViewGroup.LayoutParams(50, 50))
                frameLayout.addView(progressBar)
                return frameLayout

            }

        })

        // Settings are applied before the JS bridge is added and before business() loads any URL.
        initWebViewSettings()
        topicDetailWebViewJsInterface = TopicDetailJsBridge(this, mainThreadWeakHandler)
        lt_activity_topic_detail_reply_layout_wv_layout.setOnScrollChangeListener(this)
        // Page scripts reach the bridge object under the name "supportJs".
        lt_activity_topic_detail_reply_layout_wv_layout.addJavascriptInterface(topicDetailWebViewJsInterface, "supportJs")
        // Without a network, shows a toast and ends the refresh at once. Otherwise it reloads the
        // topic URL, and getStatuBar ends the refresh once the new page arrives.
        lt_activity_topic_detail_reply_layout_wv_srl.setOnRefreshListener { refreshlayout ->
            if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                val netErrorMessage = getString(R.string.net_error)
                showToast(netErrorMessage)
                lt_activity_topic_detail_reply_layout_wv_srl.finishRefresh(0)
                return@setOnRefreshListener
            }
            mAniDraw?.stop()
            loading_imgv.visibility = View.GONE
            reLoadWapPage(getTopicUrl())}

        // Without a network, shows a toast and ends load-more at once. Otherwise it asks the page
        // for the next reply page, passing user id, -2, topic id, page size and the bridge cursor.
        // For example, user 0 and topic 88 give
        // "javascript:replyListAgain(0,-2,88,<size>,<st>,<mid>)". The spinner ends when the view's
        // finishLoadMore is called.
        lt_activity_topic_detail_reply_layout_wv_srl.setOnLoadMoreListener { refreshlayout ->
            if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                val netErrorMessage = getString(R.string.net_error)
                showToast(netErrorMessage)
                lt_activity_topic_detail_reply_layout_wv_srl.finishLoadMore(0)
                return@setOnLoadMoreListener
            }
            val jsMethod = "javascript:replyListAgain(" + UserHelper.USERID + ",-2," + mTopicId + "," + TopicDetailJsBridge.TOPIC_REPLY_PAGE_SIZE + ","+topicDetailWebViewJsInterface?.mReplyListSt+","+topicDetailWebViewJsInterface?.mReplyListMid+")"
            lt_activity_topic_detail_reply_layout_wv_layout?.evaluateJavascript(jsMethod, object :ValueCallback<String>{
                override fun onReceiveValue(result: String) {
                    Log.e("TopicDetailActivity","evaluateJavascript replyListAgain() "+result)

                }

            })
            Log.d(TAG_, jsMethod)
        }

    }

    override fun business() {
        // Loads the page for the type name read from the intent in handleView.
        initUI(mTopicTypeName)
    }

    /**
     * Chooses which bottom-bar buttons to show from the type name, then loads the topic URL.
     * Activity topics show the join button and hide the gift layout, and diantai topics show the
     * gift layout only when GiftGivingConfig allows it. Every other type hides both.
     */
    fun initUI(topicTypeName: String?){
        if (mAniDraw == null){
            loading_imgv.setBackgroundResource(R.drawable.duiabang_loading_anim)
            mAniDraw = loading_imgv.getBackground() as  AnimationDrawable
        }

        // An empty type name is only logged. getIsSpecialTopic then returns false, so the general
        // URL is used even for a special topic.
        if (TextUtils.isEmpty(topicTypeName)) {
            Log.e("TopicDetailActivity", "alreadyBusiness() topicTypeName为空，这个时候只能加载普通帖，特殊帖会加载失败！！！")
        }
        Log.d("TopicDetailActivity", "alreadyBusiness topicTypeName = $topicTypeName , 是否是特殊(分享)帖 = ${getIsSpecialTopic(topicTypeName)}")
        if (topicTypeName == getString(R.string.lt_topic_type_huodong)) {
            lt_activity_topic_detail_join_huodong_tv.setVisibility(View.VISIBLE)
            lt_activity_topic_detail_dashang_layout.setVisibility(View.GONE)
        } else if (topicTypeName == getString(R.string.lt_topic_type_diantai)) {
            lt_activity_topic_detail_join_huodong_tv.setVisibility(View.GONE)
            val mGiftGivingConfig = GiftGivingConfig()
            if (mGiftGivingConfig.lunTanShowDianTaiGiftGiving(getApplicationContext())){
                lt_activity_topic_detail_dashang_layout.setVisibility(View.VISIBLE)
            }else {
                lt_activity_topic_detail_dashang_layout.setVisibility(View.GONE)
            }
        } else {
            lt_activity_topic_detail_join_huodong_tv.setVisibility(View.GONE)
            lt_activity_topic_detail_dashang_layout.setVisibility(View.GONE)
        }
        val topicDetailWapPageUrl = getTopicUrl()
        Log.d("TopicDetailActivity", "load topicDetailWapPageUrl")
        lt_activity_topic_detail_reply_layout_wv_layout.loadUrl(topicDetailWapPageUrl)

        // The loading animation starts only when there is a network connection; it is posted so it
        // starts after the current main-thread work, with the image already visible.
        if (NetWorkUtils.hasNetWorkConection(this)) {
            loading_imgv.post {
                loading_imgv.setVisibility(View.VISIBLE)
                mAniDraw?.start()
            }

        }
    }

    /**
     * JavaScript must be on for the replyList bridge calls. LOAD_NO_CACHE fetches each page fresh,
     * while app cache and DOM storage stay available to the page's own scripts.
     */
    private fun initWebViewSettings() {
        val webSettings = lt_activity_topic_detail_reply_layout_wv_layout.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setAllowFileAccess(true) // 设置允许访问文件数据
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        /*响应缩放*/
        webSettings.setBuiltInZoomControls(true)
        webSettings.useWideViewPort = true//设置在缩小超宽图时候能完全显示
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mixedContentMode = 2
    }

    /**
     * Only a logged-in user gets a "userId=<id>" cookie on duiaBangBaseServerUrl, and it is
     * flushed so the WebView can read it. When logged out, nothing is written and any existing
     * cookies stay.
     */
    fun syncCookie() {
        val cookieList = ArrayList<String>()

        val islogin = UserInfoHelper.isLogin()
        if (islogin) {
            cookieList.add("userId=" + UserInfoHelper.getUserId())
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            if (!cookieList.isEmpty()) {
                for (cookie in cookieList) {
                    cookieManager.setCookie(HttpUrlUtils.duiaBangBaseServerUrl, cookie)
                }
            }
            cookieManager.flush()
        }
    }

    override fun onResume() {
        lt_activity_topic_detail_reply_layout_wv_layout?.onResume()
        // Syncing on every resume lets a login made on another screen reach the next page request.
        syncCookie()
        super.onResume()
    }

    override fun onPause() {
        lt_activity_topic_detail_reply_layout_wv_layout?.onPause()
        // When leaving, tells the page to stop its radio audio through
        // detailDiantaiAudioStopClickJs.
        lt_activity_topic_detail_reply_layout_wv_layout?.evaluateJavascript("javascript:detailDiantaiAudioStopClickJs()",object : ValueCallback<String>{
            override fun onReceiveValue(result: String) {
                Log.e("TopicDetailActivity","detailDiantaiAudioStopClickJs()  = $result")
            }

        })
        super.onPause()
    }

    @SuppressLint("MissingPermission")
    override fun onBackPressed() {
        // Back simply finishes the screen.
        this.finish()
    }

    override fun onStop() {
        super.onStop()
        // Cleans up only on a real finish, not when the screen merely goes to the background.
        // Pending posts are removed, the WebView is torn down and the view count from the topic
        // data (0 when unknown) is broadcast. Then the icon animator is cancelled and the lesson
        // counter reset.
        if (isFinishing) {
            mainThreadWeakHandler.removeCallbacksAndMessages(null)
            val wv = lt_activity_topic_detail_reply_layout_wv_layout
            destroyWebView(wv)
            EventBus.getDefault().post(EventBusViewSuccess(mTopicDetailAllContent?.viewNum?.toIntNoException() ?: 0,mTopicId))
            mXiaoNengObjectAnimator?.cancel()
            S_LAST_DIAN_TAI_LESSON_NUM = 0
        }
    }

    override fun topicAlreadyDelete() {
        // Hides the whole bottom bar when the presenter reports that the topic was deleted.
        lt_activity_topic_detail_opration_layout.visibility = View.GONE
    }



    override fun banTouchEvent() {
        val wv = lt_activity_topic_detail_reply_layout_wv_layout
        // Switches the custom WebView into a mode with touch banned; resumeBanTouchEvent switches
        // it back.
        wv?.setmIsBanTouchScreen(true)
    }

    override fun resumeBanTouchEvent() {
        val wv = lt_activity_topic_detail_reply_layout_wv_layout
        wv?.setmIsBanTouchScreen(false)
    }

    /**
     * True once the page has answered replyList and moved mReplyListMid off its default.
     * reLoadWapPage puts the default back.
     */
    override fun pageIndex1IsLoadSuccess(): Boolean = topicDetailWebViewJsInterface?.mReplyListMid != TopicDetailJsBridge.REPLY_LIST_MID_DEFAULT

    override fun loadReplyListPageIndex1() {
        // Uses the same arguments as load-more. evaluateJavascript reports no failure, so
        // getStatuBar later checks pageIndex1IsLoadSuccess to find out.
        val jsMethod = "javascript:replyList(" + UserHelper.USERID + ",-2," + mTopicId + "," + TopicDetailJsBridge.TOPIC_REPLY_PAGE_SIZE + ","+topicDetailWebViewJsInterface?.mReplyListSt+","+topicDetailWebViewJsInterface?.mReplyListMid+")"
        Log.e("TopicDetailActivity", "replyListJsBrige = $jsMethod")
        lt_activity_topic_detail_reply_layout_wv_layout?.evaluateJavascript(jsMethod, object : ValueCallback<String> {
            override fun onReceiveValue(result: String) {
                Log.e("TopicDetailActivity", "evaluateJavascript replyList() $result")
            }
        })
    }

    override fun clickZanSuccess(newUpNum: Int) {

        // Updates only the cached model (praised flag and new count), so the next praise click
        // sends the current state.
        mTopicDetailAllContent?.isPraise = TopicDetailObject.IS_PRAISE_ALREADY_PRAISE.toString()
        mTopicDetailAllContent?.upNum = newUpNum.toString()

    }

    override fun clickCollectSuccess(isCollectNewState: Boolean) {

        mTopicDetailAllContent?.isCollect = (if (isCollectNewState) TopicDetailObject.Companion.IS_COLLECT_ALREADY_COLLECT else TopicDetailObject.Companion.IS_COLLECT_NO_COLLECT).toString()

        // A cancelled collect also posts EventBusCancelCollectSuccess with this topic id, so other
        // screens can react.
        if (!isCollectNewState) {
            EventBus.getDefault().post(EventBusCancelCollectSuccess(mTopicId))
        }

    }

    override fun webViewScroll(scrollOffset: Int) {
        lt_activity_topic_detail_reply_layout_wv_layout?.scrollBy(0, scrollOffset)
    }

    override fun finishLoadMore() {
        lt_activity_topic_detail_reply_layout_wv_srl.finishLoadMore(0)
    }

    /**
     * Runs once per loaded topic page: the flag blocks the second call from onPageFinished or
     * onProgressChanged, and reLoadWapPage clears it. It requests reply page 1, schedules one
     * retry after 1500 ms if the cursor is still at its default, and starts the topic-data
     * request. For URLs that are not topic links, only the refresh spinner is ended.
     */
    fun getStatuBar(view: WebView, url: String) {

        val topicUrlParser = TopicUrlParser()
        val topicIdLong = topicUrlParser.urlIsTopicLink(url)
        if (topicIdLong > 0) {
            if (mAleadyTopicLinkFirstLoadProgress100Url) {
                Log.d(TAG_, "这个onPageFinished()的回调不靠谱，当重定向时候，有时候最后一个url会多次调用这个方法，很恶心")
                return

            } else {
                mAleadyTopicLinkFirstLoadProgress100Url = true
            }

            loadReplyListPageIndex1()
            // Only one retry is scheduled. If the second call also fails, nothing else follows.
            mainThreadWeakHandler.postDelayed({
                if (!pageIndex1IsLoadSuccess()) {
                    Log.d(TAG_, "1500毫秒了还没加载成功，有可能调用replyList js方法时失败了，失败了只有句日志，Android的api也不给个失败的回调什么的 md。 至于为什么失败，tmd onPageFinished()时即使progress=100，也有可能页面并没有完全加载完，几率不大，几十分之一吧")
                    loadReplyListPageIndex1()
                }
            }, 1500)

            val onLoadDataCompleteListenner = object : OnCompleteListenner<TopicDetailAllContent>{

                // Stores the data and updates the bar, then takes activityStatus from the response
                // to refresh the join button.
                override fun onComplete(topicDetailAllContent: TopicDetailAllContent?) {

                    Log.e(TAG_, "getTopicDetailData onSuccsess TopicDetailAllContent = ${topicDetailAllContent?.toString()}")
                    onTopicDetailJsAllContentComplete(topicDetailAllContent)
                    activityStatus = topicDetailAllContent!!.activityStatus
                    updata_lt_activity_topic_detail_join_huodong_tv(true)


                }

            }
            // LiaoYiLiao topics and all others use different presenter requests, but both finish
            // in the same listener.
            if (isLiaoYiLiaoTopic()) {
                mTopicDetailPrecenter?.getLiaoYiLiaoTopicDetailAllContentByServer(onLoadDataCompleteListenner)
            } else {
                mTopicDetailPrecenter?.startLoadHasNotice(onLoadDataCompleteListenner)
            }
        }

        // Ends a pull-to-refresh started by the refresh listener, whether or not the URL was a
        // topic link.
        if (lt_activity_topic_detail_reply_layout_wv_srl.state == RefreshState.Refreshing) {
            lt_activity_topic_detail_reply_layout_wv_srl.finishRefresh(0)
        }

    }


    /**
     * Built at construction, with this activity as its view.
     */
    var mTopicDetailPrecenter: TopicDetailPresenter? = TopicDetailPresenter(this)

    override fun getTopicId(): Long = mTopicId

    override fun getTopicTypeName(): String? = mTopicTypeName

    /**
     * Creator id parsed from the topic data. It is -1 before the data arrives or when the creator
     * field is null.
     */
    override fun getTopicPublisherUserId(): Long {
        mTopicDetailAllContent?.apply {
            val topicCreatorStr = topicCreator
            if (topicCreatorStr != null) {
                return topicCreatorStr.toLongNoException()
            }
        }
        return -1
    }

    override fun get_lt_activity_topic_detail_collect_count_tv(): TextView = lt_activity_topic_detail_collect_count_tv

    override fun get_lt_activity_topic_detail_collect_layout(): LinearLayout = lt_activity_topic_detail_collect_layout

    override fun get_lt_activity_topic_detail_reply_count_tv(): TopicDetailScaleTextView = lt_activity_topic_detail_reply_count_tv

    override fun get_lt_activity_topic_detail_collect_itv(): IconFontTextView = lt_activity_topic_detail_collect_itv

    /**
     * Sets the two texts of the scale view. For a count above 0, both texts include the count
     * formatted by NumberFormatUtil; for 0 or less, a prompt with no count is used.
     */
    override fun init_lt_activity_topic_detail_reply_count_tv(replyNum: Int) {
        if (replyNum > 0) {
            get_lt_activity_topic_detail_reply_count_tv().initScaleTextView(getMContext().getString(R.string.lt_list_write_comment_text) + NumberFormatUtil().formatNumberToW(replyNum) , getMContext().getString(R.string.lt_list_comment_text_aleardy) +
                    NumberFormatUtil().formatNumberToW(replyNum) + getMContext().getString(R.string.lt_list_comment_text_aleardy_num))
        } else {
            get_lt_activity_topic_detail_reply_count_tv().initScaleTextView(getMContext().getString(R.string.lt_list_write_comment_text).toString(), "快来评论抢占沙发")
        }
    }

    override fun get_lt_activity_topic_detail_join_huodong_tv(): TextView = lt_activity_topic_detail_join_huodong_tv

    override fun get_lt_activity_topic_detail_dashang_layout(): FrameLayout = lt_activity_topic_detail_dashang_layout

    override fun get_lt_activity_topic_detail_praise_count_tv(): TextView = lt_activity_topic_detail_praise_count_tv

    override fun get_lt_activity_topic_detail_praise_layout(): LinearLayout = lt_activity_topic_detail_praise_layout

    override fun get_lt_activity_topic_detail_praise_itv(): IconFontTextView = lt_activity_topic_detail_praise_itv

    override fun get_lt_activity_topic_detail_share_layout(): LinearLayout = lt_activity_topic_detail_share_layout

    override fun isBanTouchiTouchEvent(): Boolean {
        // Reports false when the WebView is null.
        return lt_activity_topic_detail_reply_layout_wv_layout?.isBanTouchiTouchEvent ?: false
    }

    /**
     * Does nothing when called off the main thread. Otherwise the WebView is blanked and stopped,
     * and its pending handler messages are dropped. It is then detached from its parent and its
     * clients, its history is cleared, and finally it is destroyed.
     */
    fun destroyWebView(m: WebView) {
        if (Looper.myLooper() != Looper.getMainLooper()){
            return
        }
        m.apply {
            loadUrl("about:blank")
            stopLoading()
            if (m.handler != null) {
                m.handler.removeCallbacksAndMessages(null)
            }

            removeAllViews()
            val viewGroup = m.parent
            if (viewGroup != null && viewGroup is ViewGroup) {
                viewGroup.removeView(m)
            }
            setWebChromeClient(null)
            setWebViewClient(null)
            tag = null
            clearHistory()
            destroy()
        }

    }

    /**
     * Compares the type name with the lt_topic_type_qiu_zhu string; a null type name gives false.
     */
    override fun isQiuZhuTopic(): Boolean = getTopicTypeName() == getString(R.string.lt_topic_type_qiu_zhu)

    override fun isLiaoYiLiaoTopic(): Boolean = mTopicExeTiId > 0

    /**
     * LiaoYiLiao topics get a URL from topic id and device id. Other topics pass user id, password
     * (only when USERID is above 0, else empty), app type, topic id and group id to the special or
     * general builder, chosen by getIsSpecialTopic.
     */
    override fun getTopicUrl(): String? {

        var tagetTopicDetailWapPageUrl: String? = null
        if (isLiaoYiLiaoTopic()) {
            tagetTopicDetailWapPageUrl = ForumHttpServer.getTopicDetailLiaoYiLiaoUrl(mTopicId, SystemUtils.getDeviceId())
        } else {
            val password: String = if(UserHelper.USERID > 0) UserHelper.PASSWORD else ""
            if (getIsSpecialTopic(getTopicTypeName())) {
                tagetTopicDetailWapPageUrl = ForumHttpServer.getTopicDetailSpicialWapUrl(applicationContext, UserHelper.USERID,password, AppTypeHelper.APP_TYPE, mTopicId, SkuHelper.GROUP_ID)
            } else {
                tagetTopicDetailWapPageUrl = ForumHttpServer.getTopicDetailGeneralWapUrl(applicationContext, UserHelper.USERID, password, AppTypeHelper.APP_TYPE, mTopicId, SkuHelper.GROUP_ID)
            }
        }
        if (TextUtils.isEmpty(tagetTopicDetailWapPageUrl)) {
            mFirstTopicDetailWapPageUrl = if (tagetTopicDetailWapPageUrl == null) ""  else tagetTopicDetailWapPageUrl
        }
        Log.d(TAG_, "getTopicUrl() isLiaoYiLiaoTopic = ${isLiaoYiLiaoTopic()}")
        return tagetTopicDetailWapPageUrl
    }

    /**
     * Each reload resets the once-per-page flag and the reply cursor (mid to its default, st to
     * "0") before loading, so getStatuBar runs again and paging starts from page 1.
     */
    override fun reLoadWapPage(topicUrl: String?) {

        /**
         * 解决 在js 回调postMessage更新mReplyListMid 的时候，onPageFinished()里面 又重定向调用 replyList js 方法一次
         * 还走了外层的 progress = 100 逻辑，应该只加载一次
         */
        mAleadyTopicLinkFirstLoadProgress100Url = false

        topicDetailWebViewJsInterface?.mReplyListMid = TopicDetailJsBridge.REPLY_LIST_MID_DEFAULT
        topicDetailWebViewJsInterface?.mReplyListSt = "0"

        // Scrolls back to the top so the reloaded page does not open at the old offset.
        lt_activity_topic_detail_reply_layout_wv_layout.scrollTo(0,0)

        // An empty URL reloads the current page; any other URL is loaded in its place.
        if (TextUtils.isEmpty(topicUrl)) {
            lt_activity_topic_detail_reply_layout_wv_layout?.reload()
        } else {
            lt_activity_topic_detail_reply_layout_wv_layout.loadUrl(topicUrl)
        }
    }

    /**
     * Single dispatcher for toolbar and bottom-bar clicks, matching the clicked view by identity.
     */
    override fun click(view: View) {
        if (view === lt_topic_detail_tool_bar_back_itv) {
            onBackPressed()
        } else if (view === lt_activity_topic_detail_xn_sdv) {
            // Sends a broadcast with action
            // "<package>.topicdetail.collect.information.open.xiaoneng", limited to this app's
            // package.
            val action = getPackageName() + ".topicdetail.collect.information.open.xiaoneng"
            val intent = Intent()
            intent.action = action
            intent.setPackage(getPackageName())
            sendBroadcast(intent)
        } else if (view === lt_activity_topic_detail_reply_count_tv) {
            // Replying needs replyStatus "1". Topic data that has not loaded yet also fails this
            // check and shows the toast.
            if (mTopicDetailAllContent?.replyStatus != "1") {
                val notBanComment = getString(R.string.lt_click_comment_not_ban_toast)
                showToast(notBanComment)
                return
            }
            // A logged-out user gets the login-dialog broadcast instead of the reply screen.
            if (UserHelper.USERID <= 0) {
                val loginDialogHelper = LoginDialogHelper()
                loginDialogHelper.sendBroadShowLoginDialog(getApplicationContext(), "r_plzc_bbsregister")
                return
            }
            val isSpecialTopic = getIsSpecialTopic(getTopicTypeName())
            // LiaoYiLiao replies also carry mTopicExeTiNo and mTopicExeTiId. Both calls use
            // REPLY_SUCCESS_REQUEST_CODE, so onActivityResult can count the new reply.
            if (!isLiaoYiLiaoTopic()) {
                ReplyTopicActivity.open(
                        this@TopicDetailActivity,
                        3,
                        isSpecialTopic,
                        REPLY_SUCCESS_REQUEST_CODE,
                        mTopicId,
                        TopicApi.HTTP_ACTION_TOPIC_REPLY_FIRID_DEFAULT
                )
                overridePendingTransition(R.anim.abc_fade_in, 0)
            } else {
                ReplyTopicActivity.open(this@TopicDetailActivity, 3, isSpecialTopic, REPLY_SUCCESS_REQUEST_CODE, mTopicId, TopicApi.HTTP_ACTION_TOPIC_REPLY_FIRID_DEFAULT, mTopicExeTiNo, mTopicExeTiId)
                overridePendingTransition(R.anim.abc_fade_in, 0)
            }
        } else if (view === lt_activity_topic_detail_share_layout) {
            if (!ShareHelper.IS_NEAD_SHARE) {
                DuiaToastUtil.show(getApplicationContext(), R.string.lt_no_share_toast)
                return
            }
            val topicTitle = mTopicDetailAllContent?.title

            // Sharing needs loaded topic data with a non-empty title; otherwise the click only
            // logs.
            if (TextUtils.isEmpty(topicTitle)) {
                Log.e("TopicDetailActivity", "click 分享 topicTitle 为空")
                return
            }
            val topicContent = mTopicDetailAllContent?.topicContent
            var topicContentBeDeleteAllHtml: String? = null
            // HTML tags are stripped, and text longer than 500 characters is cut to its first 499.
            if (topicContent != null) {
                val htmlTextUtil = HtmlTextUtil()
                topicContentBeDeleteAllHtml = htmlTextUtil.deleteHTMLTag(topicContent)
                if (topicContentBeDeleteAllHtml!!.length > 500) {
                    topicContentBeDeleteAllHtml = topicContentBeDeleteAllHtml.substring(0, 499)
                }
            }
            val topicUrl: String
            val isSpecialTopics = getIsSpecialTopic(getTopicTypeName())

            // The shared link is built from topic id, device id and group id, not from the
            // logged-in user's credentials.
            if (isSpecialTopics) {
                topicUrl = ForumHttpServer.getTopicDetailSpicialWapUrl(mTopicId, SystemUtils.getDeviceId(), SkuHelper.GROUP_ID, 1, 1, AppTypeHelper.APP_TYPE)
            } else {
                topicUrl = ForumHttpServer.getTopicDetailGeneralWapUrl(mTopicId, SystemUtils.getDeviceId(), SkuHelper.GROUP_ID, 1, 1, AppTypeHelper.APP_TYPE)
            }
            // On the Wechat platform, "&isWeChat=0" in the title URL becomes "&isWeChat=1". Other
            // platforms keep the URL unchanged.
            val shareContentCustomizeCallback = ShareContentCustomizeCallback { platform, shareParams ->
                if (platform.name == Wechat.NAME) {//微信
                    val finalUrl = shareParams.titleUrl
                    val finalShareParams = finalUrl.replace("&isWeChat=0", "&isWeChat=1")
                    shareParams.titleUrl = finalShareParams
                }
            }
            var topicDetailShareSdkBackListener: ShareSdkUtil.ShareSdkBackListener? = null
            topicDetailShareSdkBackListener = object : ShareSdkUtil.ShareSdkBackListener {

                // Successful shares of non-special topics are recorded through the presenter, with
                // user id 0 for logged-out users.
                override fun shareSdkBackOnComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    if (!getIsSpecialTopic(getTopicTypeName())) {
                        val userId = if (UserHelper.USERID > 0) UserHelper.USERID else 0
                        mTopicDetailPrecenter?.shareSuccessAndRecord(mTopicId, userId.toString(), 1)
                    }
                }

                override fun shareSdkBackOnError() {

                }
            }
            // An empty or .gif first picture falls back to the bang_share_icon drawable.
            val titleImageUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(mtopicFirstPicUrl)
            // gif 首图不用作分享图，改用默认图标
            if (TextUtils.isEmpty(titleImageUrl) || titleImageUrl.endsWith(".gif")) {
                ShareSdkUtil.showShare(getApplicationContext(), topicTitle, topicContentBeDeleteAllHtml, topicUrl, R.drawable.bang_share_icon, topicDetailShareSdkBackListener, shareContentCustomizeCallback)
            } else {
                ShareSdkUtil.showShare(getApplicationContext(), topicTitle, topicContentBeDeleteAllHtml, topicUrl, titleImageUrl, topicDetailShareSdkBackListener, shareContentCustomizeCallback)
            }
        } else if (view === lt_activity_topic_detail_praise_layout) {
            // Sends the cached praise state and count to the presenter. There is no login check
            // here, and nothing happens before the data loads.
            mTopicDetailAllContent?.apply {
                val isPraisexx = TopicDetailObject.isPraiseWithIsPraise(isPraise.toIntNoException())
                mTopicDetailPrecenter!!.click_lt_activity_topic_detail_praise_layout(isPraisexx, upNum.toIntNoException())
            }
        } else if (view === lt_activity_topic_detail_collect_layout) {
            // Collecting requires login, and uses the collect state cached in the topic data.
            if (UserHelper.USERID <= 0) {
                val loginDialogHelper = LoginDialogHelper()
                loginDialogHelper.sendBroadShowLoginDialog(getApplicationContext(), "r_szzc_bbsregister")
                return
            }
            mTopicDetailAllContent?.apply {
                val isCollectWithIsCollect = TopicDetailObject.isCollectWithIsCollect(isCollect.toIntNoException())
                mTopicDetailPrecenter!!.click_lt_activity_topic_detail_collect_layout(isCollectWithIsCollect)
            }
        } else if (view === lt_activity_topic_detail_dashang_layout) {
            // Gift giving requires both login and a network connection before the bottom sheet
            // opens.
            if (UserHelper.USERID <= 0) {
                val loginDialogHelper = LoginDialogHelper()
                loginDialogHelper.sendBroadShowLoginDialog(getApplicationContext())
                return
            }
            if (!NetWorkUtils.hasNetWorkConection(getApplicationContext())) {
                DuiaToastUtil.show(getApplicationContext(), R.string.net_error)
                return
            }
            val mGiftGivingBottomSheetDialog = GiftGivingBottomSheetDialog(this, mTopicId)
            mGiftGivingBottomSheetDialog.show()
        } else if (view === lt_activity_topic_detail_join_huodong_tv) {
            // Joining requires login; the cached join state then decides what the presenter does.
            if (UserHelper.USERID <= 0) {
                val loginDialogHelper = LoginDialogHelper()
                loginDialogHelper.sendBroadShowLoginDialog(getApplicationContext())
                return
            }

            mTopicDetailAllContent?.apply{
                val isJoinWithIsJoin = TopicSpecial.isJoinWithIsJoin(isJoin.toIntNoException())
                mTopicDetailPrecenter!!.click_lt_activity_topic_detail_join_huodong_tv(isJoinWithIsJoin)
            }

        }
    }

    override fun loadMoreEnable(enable: Boolean) {
        // Called by the presenter to allow or block further reply pages.
        lt_activity_topic_detail_reply_layout_wv_srl.setEnableLoadMore(enable)
    }

    /**
     * After login, reloads the page, because its URL carries the user id and password. The icon
     * then shows when customer service is on and either VIP status makes no difference or the user
     * is not a VIP; in that case an animator is created if missing, and the method returns.
     * Otherwise the icon is hidden and its animator cancelled and dropped.
     */
    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        reLoadWapPage(getTopicUrl())
        val customerServiceHelper = CustomerServiceHelper
        if (customerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
            if (!customerServiceHelper.IS_DIFF_VIP) {
                lt_activity_topic_detail_xn_sdv.visibility = View.VISIBLE
                if (mXiaoNengObjectAnimator == null) {
                    mXiaoNengObjectAnimator = ObjectAnimator.ofFloat(lt_activity_topic_detail_xn_sdv,
                            "translationX", 0f, (lt_activity_topic_detail_xn_sdv.layoutParams.width / 2).toFloat())
                }
                return
            } else if (!UserHelper.USER_IS_SKUVIP) {
                lt_activity_topic_detail_xn_sdv.visibility = View.VISIBLE
                if (mXiaoNengObjectAnimator == null) {
                    mXiaoNengObjectAnimator = ObjectAnimator.ofFloat(lt_activity_topic_detail_xn_sdv,
                            "translationX", 0f, (lt_activity_topic_detail_xn_sdv.layoutParams.width / 2).toFloat())
                }
                return
            } else {
                lt_activity_topic_detail_xn_sdv.visibility = View.GONE
                mXiaoNengObjectAnimator?.cancel()
            }
        } else {
            lt_activity_topic_detail_xn_sdv.visibility = View.GONE
            mXiaoNengObjectAnimator?.cancel()
        }
        mXiaoNengObjectAnimator = null
    }

    override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Reaching the end of the page starts load-more automatically.
        lt_activity_topic_detail_reply_layout_wv_srl.autoLoadMore()

    }

    /**
     * A t larger than oldt counts as moving down. For example, oldt 300 to t 340 is down: with
     * replies open the button expands, and the icon slides out once. From 340 back to 300 nothing
     * changes here.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

        if (positiveSequenceInReverseIng) {
            return
        }
        var scrollDown = true
        if (oldt < t) {
            scrollDown = true
        } else {
            scrollDown = false
        }

        if (mTopicDetailAllContent?.replyStatus == "1" && scrollDown == true) {
            if (TopicDetailScaleTextView.SCALE_TEXT_VIEW_EXPAND != get_lt_activity_topic_detail_reply_count_tv().mCurrentState) {
                get_lt_activity_topic_detail_reply_count_tv().changePackUpOrExpandStatus(TopicDetailScaleTextView.SCALE_TEXT_VIEW_EXPAND)
            }
        }

        if (scrollDown == true && !mXiaoNengObjectAnimatorStarted) {
            mXiaoNengObjectAnimatorStarted = true
            mXiaoNengObjectAnimator?.start()
        }
    }

    /**
     * At the top, the reply button packs up again when replies are open, and a slid-out icon
     * slides back.
     */
    override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {

        if( positiveSequenceInReverseIng ){

            return

        }

        if (mTopicDetailAllContent?.replyStatus == "1") {
            get_lt_activity_topic_detail_reply_count_tv().changePackUpOrExpandStatus(TopicDetailScaleTextView.SCALE_TEXT_VIEW_PACKA_UP)
        }
        if (mXiaoNengObjectAnimatorStarted) {
            mXiaoNengObjectAnimator?.reverse()
            mXiaoNengObjectAnimatorStarted = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed reply reloads the page and raises the cached reply count by one (for example
        // "7" becomes "8"). It then refreshes the button text and posts EventBusReplySuccess.
        if (requestCode == REPLY_SUCCESS_REQUEST_CODE && resultCode == REPLY_SUCCESS_RESULT_CODE) {
            Log.d("TopicDetailActivity", "onActivityResult 收到回复成功的通知")
            reLoadWapPage()
            mTopicDetailAllContent?.apply {
                replyNum = (replyNum.toIntNoException() + 1).toString()
                init_lt_activity_topic_detail_reply_count_tv(replyNum.toIntNoException())
            }
            EventBus.getDefault().post(EventBusReplySuccess(mTopicId))
        }
    }

    @Subscribe
    fun onDianTaiLessonedSuccess(eventBusDianTaiLessonedSuccess: EventBusDianTaiLessonedSuccess) {

        // Only lesson events for this topic id trigger a reload.
        if (mTopicId == eventBusDianTaiLessonedSuccess.topicId) {
            reLoadWapPage()
        }

    }

    @Subscribe
    fun onGiftGivingSuccess(onGiftGivingSuccessEvent: GiftGivingSuccessEvent){
        // Every gift event reloads the page, whatever topic it names.
        reLoadWapPage()
    }

    /**
     * Appends a suffix with app type, current SKU id and version name to the WebView's current
     * user agent.
     */
    fun setUserAnget(){
        val sb = StringBuilder()
        sb.append(" examplesite")
                .append("-app")
                .append(AppTypeHelper.APP_TYPE)
                .append("-skuid")
                .append(SkuHelper.SKU_ID_CURRENT)
                .append("-version")
                .append(NumberFormatUtil.getVersionName(this))
        lt_activity_topic_detail_reply_layout_wv_layout.getSettings().setUserAgentString(lt_activity_topic_detail_reply_layout_wv_layout.getSettings().getUserAgentString() + sb.toString())
    }

    /**
     * Applies topic data to the bottom bar: praise and collect state, the reply button only when
     * replyStatus is "1", click binding for each button, and icon visibility from the
     * customer-service flags. With null data, only the bar and its top line are shown.
     */
    override fun onTopicDetailJsAllContentComplete(topicDetailAllContent: TopicDetailAllContent?) {

        mTopicDetailAllContent = topicDetailAllContent

        if (topicDetailAllContent != null) {

            val zanIsPraisexx = TopicDetailObject.isPraiseWithIsPraise(topicDetailAllContent.isPraise.toIntNoException())

            val upNum = topicDetailAllContent.upNum.toIntNoException()

            updataZanState(zanIsPraisexx, upNum)
            val isCollectxx = TopicDetailObject.isCollectWithIsCollect(topicDetailAllContent.isCollect.toIntNoException())
            updataCollectState(isCollectxx)
            // When replies are closed, the reply button is hidden and its listener removed, so no
            // click can reach the reply flow.
            if (mTopicDetailAllContent?.replyStatus != "1") {
                get_lt_activity_topic_detail_reply_count_tv().visibility = View.GONE
                lt_activity_topic_detail_reply_count_tv.setOnClickListener(null)
            } else {
                get_lt_activity_topic_detail_reply_count_tv().visibility = View.VISIBLE
                init_lt_activity_topic_detail_reply_count_tv(topicDetailAllContent.replyNum.toIntNoException())
                ViewClickHelper.clicks(get_lt_activity_topic_detail_reply_count_tv(), viewClickLister)
                // Posted so the guide measures the button after it has become visible and been
                // laid out.
                lt_activity_topic_detail_reply_count_tv.post { showGuideView() }
            }

            val viewClickHelper = ViewClickHelper
            viewClickHelper.clicks(get_lt_activity_topic_detail_join_huodong_tv(), viewClickLister)
            viewClickHelper.clicks(get_lt_activity_topic_detail_praise_layout(), viewClickLister)
            viewClickHelper.clicks(get_lt_activity_topic_detail_collect_layout(), viewClickLister)
            viewClickHelper.clicks(get_lt_activity_topic_detail_share_layout(), viewClickLister)
            viewClickHelper.clicks(get_lt_activity_topic_detail_dashang_layout(), viewClickLister)

            // The icon is hidden when customer service is off, and hidden for VIP users when
            // IS_DIFF_VIP is set. In every other case it is shown.
            if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
                lt_activity_topic_detail_xn_sdv.visibility = View.GONE
            } else if (CustomerServiceHelper.IS_DIFF_VIP) {
                if (UserHelper.USER_IS_SKUVIP) {
                    lt_activity_topic_detail_xn_sdv.visibility = View.GONE
                } else {
                    lt_activity_topic_detail_xn_sdv.visibility = View.VISIBLE
                }
            } else {
                lt_activity_topic_detail_xn_sdv.visibility = View.VISIBLE
            }

        }
        lt_activity_topic_detail_opration_layout.visibility = View.VISIBLE
        lt_activity_topic_detail_opration_top_line.visibility = View.VISIBLE

    }

    /**
     * -1 hides the button. Otherwise 0 shows not started and disabled, 1 an enabled join text, 2
     * ended and disabled, and 3 already joined but enabled. Any other value leaves the button
     * visible with its previous text and state.
     */
    override fun updata_lt_activity_topic_detail_join_huodong_tv(isJoinHuoDong: Boolean) {
        if (activityStatus == -1){
            get_lt_activity_topic_detail_join_huodong_tv().visibility = View.GONE
            return
        } else {
            get_lt_activity_topic_detail_join_huodong_tv().visibility = View.VISIBLE
        }
        when(activityStatus){
            0 -> {
                get_lt_activity_topic_detail_join_huodong_tv().isEnabled = false
                get_lt_activity_topic_detail_join_huodong_tv().setBackgroundColor(getMContext().getResources().getColor(R.color.lt_color_huodong_already_join))
                get_lt_activity_topic_detail_join_huodong_tv().setText(getMContext().getString(R.string.lt_topic_detail_huodong_no_start))
            }
            1 -> {
                get_lt_activity_topic_detail_join_huodong_tv().isEnabled = true
                get_lt_activity_topic_detail_join_huodong_tv().setBackgroundColor(getMContext().getResources().getColor(R.color.bang_color1))
                get_lt_activity_topic_detail_join_huodong_tv().setText(getMContext().getString(R.string.lt_topic_detail_huodong_no_join))
            }
            2 ->{//活动结束
                get_lt_activity_topic_detail_join_huodong_tv().isEnabled = false
                get_lt_activity_topic_detail_join_huodong_tv().setBackgroundColor(getMContext().getResources().getColor(R.color.lt_color_huodong_already_join))
                get_lt_activity_topic_detail_join_huodong_tv().setText(getMContext().getString(R.string.lt_topic_detail_huodong_no_end))
            }
            3 -> {//已参加过活动
                get_lt_activity_topic_detail_join_huodong_tv().isEnabled = true
                get_lt_activity_topic_detail_join_huodong_tv().setBackgroundColor(getMContext().getResources().getColor(R.color.lt_color_huodong_already_join))
                get_lt_activity_topic_detail_join_huodong_tv().setText(getMContext().getString(R.string.lt_topic_detail_huodong_aleady_join))
            }
        }
    }

    override fun updateStatus(status: Int) {
        // Lets the presenter push a new status, for example after a join, and redraws the button.
        activityStatus = status
        updata_lt_activity_topic_detail_join_huodong_tv(true)
    }

    override fun updataZanState(isPrise: Boolean, upNum: Int) {

        // Praised uses bang_color12 for both count and icon, and otherwise bang_color8. A count
        // above 0 is formatted, while 0 or less shows the praise prompt text.
        val colr:Int = if(isPrise) getMContext().getResources().getColor(R.color.bang_color12) else getMContext().getResources().getColor(R.color.bang_color8)
        get_lt_activity_topic_detail_praise_count_tv().setTextColor(colr)
        get_lt_activity_topic_detail_praise_itv().setTextColor(colr)

        get_lt_activity_topic_detail_praise_count_tv().setText(if (upNum > 0)NumberFormatUtil().formatNumberToW(upNum) else getMContext().getString(R.string.lt_list_click_zan_text))

    }

    override fun updataCollectState(isCollect: Boolean) {

        // Collected uses bang_color12 with the collected text, and otherwise bang_color8 with the
        // collect prompt.
        val color = if(isCollect) getMContext().getResources().getColor(R.color.bang_color12) else getMContext().getResources().getColor(R.color.bang_color8)
        get_lt_activity_topic_detail_collect_count_tv()?.setText(if (isCollect) getMContext().getString(R.string.lt_detail_already_collect) else getMContext().getString(R.string.lt_detail_no_collect))
        get_lt_activity_topic_detail_collect_count_tv().setTextColor(color)
        get_lt_activity_topic_detail_collect_itv().setTextColor(color)

    }

    /**
     * The four type names huodong, diantai, zixun and unknown-special count as special; null or
     * any other name gives false.
     */
    override fun getIsSpecialTopic(topicTypeName: String?): Boolean =
            topicTypeName == getString(R.string.lt_topic_type_huodong) || topicTypeName == getString(R.string.lt_topic_type_diantai) || topicTypeName == getString(R.string.lt_topic_type_zixun) || topicTypeName == getString(R.string.lt_topic_type_unknown_special)

    fun loadJsIsEmpty() {

    }


    override fun showToast(toastStr: String) {

        DuiaToastUtil.show(getApplicationContext(),toastStr)

    }

    override val viewClickLister: OnViewClickListener
        get() = this


    /**
     * The counter limits this to one run per screen. If the guide was seen on an earlier visit, it
     * opens the reply screen when the screen came from openComment. Otherwise it highlights the
     * reply button and stores the preference, so on that first visit the automatic reply does not
     * happen.
     */
    fun showGuideView(){
        showGuideViewCallNum++
        if (showGuideViewCallNum > 1) {
            return
        }
        if (alreadyshowGuideView){
            //不显示，看是不是从其他页面进来回复跳转的
            if(mFrom == TO_REPLY){
                lt_activity_topic_detail_reply_count_tv.performClick()
                mFrom = -1  //跳转回复后，把from字段还原。
            }
        } else {
            val builder = GuideBuilder()
            // The overlay uses alpha 150, an 18 dp corner and 3 dp padding around the reply
            // button, and blocks touches outside the target.
            builder.setTargetView(lt_activity_topic_detail_reply_count_tv)
                    .setAlpha(150)
                    .setHighTargetCorner(ScreenUtil.dip2px(this, 18f))
                    .setHighTargetPadding(ScreenUtil.dip2px(this, 3f))
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            // The highlight component is offset by -12 dp horizontally and 8 dp vertically from
            // its anchor.
            val nu = GuideHighlightComponent();
            nu.setAnchor(4);
            nu.setFitPosition(32);
            nu.setXOffset(ScreenUtil.dip2px(this, -12f));
            nu.setYOffset(ScreenUtil.dip2px(this, 8f));
            builder.addComponent(nu);
            val guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(this)
            // Stored right after showing through the preference delegate, so later visits skip the
            // guide.
            alreadyshowGuideView = true
        }

    }

}
