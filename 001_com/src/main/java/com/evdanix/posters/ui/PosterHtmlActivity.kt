/*
 * Shows a poster or ad page in a WebView and lets the user act on it. The activity is launched
 * either with a serialized PosterBean or with a bundle holding a title, jump type, HTML content
 * and ad id. initView reads whichever form arrived into the fields, sets up the header, share
 * button and jump button to match, and then calls initWebSetting, which loads either the ad share
 * URL from spliceUrl or the bean's content. The jump button records a statistic and hands the bean
 * to PosterManager. The share button, throttled to one click per second, fetches share text over
 * the network and opens a share sheet pointing at the same ad URL.
 */
package com.evdanix.posters.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.library.share.selfshare.SelfPlatform
import com.evdanix.library.share.selfshare.SelfShareBuilder
import com.evdanix.library.share.selfshare.SelfShareItem
import com.evdanix.posters.R
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.model.ShareContentBean
import com.evdanix.posters.net.PosterHelper
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.widget.PosterShadowHelper
import com.evdanix.posters.widget.PosterWebView
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.poster_activity_html.*

import unnamed.ConfigFacade
import unnamed.PosterJsInterface

class PosterHtmlActivity : AppCompatActivity() {
    /**
     * Set only when the extras hold "poster_data". Whenever it is non-null, the bean branch is
     * taken in initView, initWebSetting, onScroll and posterStatistics.
     */
    private var posterBean: PosterBean? = null
    /**
     * Only the bundle branch of initView sets this, so in the bean form it stays 0 when spliceUrl
     * reads it.
     */
    private var appAdManageId:Int = 0
    private var title:String? = null
    private var htmlContent:String? = null
    /**
     * initView handles only 19 and 21. Any other value leaves the share button as the layout
     * defines it.
     */
    private var jumpType:Int = 0
    companion object {
        /**
         * These bundle keys must match the ones the bundle branch of initView reads back.
         */
        fun startPosterHtml(context: Context, jumpType: Int, title: String, htmlContent: String, appAdManageId: Int) {
            val intent = Intent(context, PosterHtmlActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("poster_html_content", htmlContent)
            bundle.putInt("jumpType", jumpType)
            bundle.putInt("appAdManageId", appAdManageId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * The bean travels through putSerializable, so PosterBean must be Serializable.
         */
        fun startPosterHtml(context: Context, posterBean: PosterBean) {
            val intent = Intent(context, PosterHtmlActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("poster_data", posterBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun getHtmlData(bodyHTML: String): String? {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}" +
                "</style></head><body>" + bodyHTML +
                "</body></html>"
    }

    private fun initView(){
        intent.extras?.apply {
            // "poster_data" is tested first, so if both forms are present the bean wins and the
            // bundle fields stay at their defaults.
            if(containsKey("poster_data")){
                posterBean = getSerializable("poster_data") as PosterBean
            } else if(containsKey("poster_html_content")) {
                htmlContent = getString("poster_html_content")
                title = getString("title")
                jumpType = getInt("jumpType")
                appAdManageId = getInt("appAdManageId")
            }
        }
        if(null != posterBean){
            posterBean?.apply {
                poster_web_title.text = topTitle
                poster_web_share.visibility = View.GONE
                poster_web_button.visibility = View.VISIBLE
                poster_web_button.text = jumpButtonText
                // Color.parseColor throws IllegalArgumentException on a malformed color string, so
                // the bean's color fields must be valid color strings.
                poster_web_button.setTextColor(Color.parseColor(jumpButtonFontColor))
                val analyze = PosterShadowHelper()
                // Draws the button's rounded, shadowed background. The vertical offset and corner
                // radius are converted from dp through ScreenUtil, while the shadow radius is
                // passed as a raw 9.
                analyze.setBackgroundColor(Color.parseColor(jumpButtonColor))
                        .setShadowDx(0)
                        .setShadowDy(ScreenUtil.dip2px(this@PosterHtmlActivity,3f))
                        .setRadius(ScreenUtil.dip2px(this@PosterHtmlActivity,50f))
                        .setShadowRadius(9)
                        .setShadowColor(Color.parseColor("#D8D8D8"))
                        .into(poster_web_button)
            }
        } else {
            poster_web_title.text = title
            poster_web_button.visibility = View.GONE
            // This when has no else branch, so unmatched jump types change nothing.
            when(jumpType) {
                19 -> poster_web_share.visibility = View.VISIBLE
                21 -> {
                    poster_web_share.visibility = View.GONE
                }
            }
        }
        initWebSetting()
        poster_web_back.setOnClickListener { finish() }
        // The share click runs through the throttle, so quick repeated taps start at most one
        // fetch per second.
        preventRepeatedClick(poster_web_share,View.OnClickListener {
            fetchShareContent()
        })
        // The button is GONE in the bundle form, so this listener only acts in the bean form. The
        // statistic is recorded before the click is handed to PosterManager.
        poster_web_button.setOnClickListener {
            posterStatistics()
            PosterManager.onPosterClick(this@PosterHtmlActivity, posterBean)
        }
        if(null == buttonHider){
            buttonHider = ViewShower(poster_web_button)
        }
        poster_web.setMOnScrollChangeListener(object : PosterWebView.OnScrollChangeListener{
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
            override fun onScroll(dx: Int, dy: Int) {
                // Only the bean form reacts to scrolling. A dy below 2 (for example 0, 1 or a
                // negative value) shows the button, while a dy of 5 hides it.
                posterBean?.let {
                    poster_web_button.visibility = if (dy < 2) View.VISIBLE else View.GONE
                }
            }

        })
    }

    /**
     * Created once in initView and removed from the button's handler in onDestroy.
     */
    private var buttonHider:ViewShower? = null

    /**
     * Runnable that makes its view visible again and clears isAdd when it runs.
     */
    private class ViewShower(val view: View):Runnable{
        var isAdd = false
        override fun run() {
            view.visibility = View.VISIBLE
            isAdd = false
        }
    }

    private fun initWebSetting(){
        poster_web.apply {
            settings
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.useWideViewPort = true
            // LOAD_NO_CACHE means pages are fetched from the network rather than served from the
            // HTTP cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            settings.setAppCacheEnabled(true)
            settings.domStorageEnabled = true
            // Together with the chrome client below, this drives the progress bar: it appears at 0
            // when a page starts, follows onProgressChanged, and disappears on onPageFinished.
            webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    poster_web_progress.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    poster_web_progress.visibility = View.VISIBLE
                    poster_web_progress.progress = 0
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    poster_web_progress.progress = newProgress
                }
            }


            // Page scripts can reach PosterJsInterface as the global object "supportJs".
            // JavaScript must be enabled, as it is above, for that object to be callable.
            addJavascriptInterface(PosterJsInterface(this@PosterHtmlActivity),"supportJs")
            // Compatibility mode lets the WebView load some insecure subresources inside a secure
            // page instead of blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            posterBean?.apply {
                // displayType 1 loads the ad share URL, and 2 loads the bean's content as a URL.
                // Any other value loads nothing.
                when(this.displayType){
                    1 -> {
                        poster_web.loadUrl(spliceUrl(appAdManageId))
                    }
                    2 -> {
                        poster_web.loadUrl(content)
                    }
                }
            } ?: let {
                // The bundle form always loads the ad share URL built from appAdManageId.
                poster_web.loadUrl(spliceUrl(appAdManageId))
            }
        }
    }

    private fun posterStatistics(){
        posterBean?.apply {
            // The bean's position selects the statistic: -1 goes to startupPageStatistics, -2 goes
            // to posterNoticeStatistics, and every other value goes to posterPositionStatistics.
            // All three receive the bean id and 1.
            when(position) {
                -1 -> {
                    PosterManager.startupPageStatistics(this@PosterHtmlActivity,
                            id, 1)
                }
                -2 -> {
                    PosterManager.posterNoticeStatistics(this@PosterHtmlActivity,
                            id, 1)
                }
                else -> PosterManager.posterPositionStatistics(this@PosterHtmlActivity,
                        id, 1)
            }
        }
    }
    private fun preventRepeatedClick(targetView: View, listener: View.OnClickListener) {
        // throttleFirst passes the first click and then drops clicks for one second. For example,
        // taps at 0 ms, 400 ms and 1200 ms deliver only the first and the third.
        RxView.clicks(targetView).throttleFirst(1, TimeUnit.SECONDS).subscribe { listener.onClick(targetView) }
    }

    private fun fetchShareContent(){
        // The request runs on the io scheduler and its result is observed on the main thread. A
        // null result or a null resInfo opens no share sheet, and errors are only printed.
        PosterHelper.makeDuiaRequest().run {
            getShareContent(ConfigFacade.getAppType(),6)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        result?.resInfo?.let {
                            showShare(it)
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    })

        }
    }

    private fun showShare(bean:ShareContentBean){
        // The share link uses the same ad URL that the bundle form loads, so a shared link opens
        // the page being viewed.
        val shareUrl = spliceUrl(appAdManageId)
        val shareItems = ArrayList<SelfShareItem>()
        shareItems.add(SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME,null))
        shareItems.add(SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME,null))
        shareItems.add(SelfShareItem("QQ", SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME,null))
        shareItems.add(SelfShareItem("QQ空间", SelfPlatform.SELFPLATFORM_QZONE_ICON, QZone.NAME,null))
        // The bean's txTitle and txContent become the share title and text. The share image is a
        // fixed remote URL, and the launcher drawable serves as the icon.
        ShareSdkUtil.showShare(this, SelfShareBuilder()
                .buildContentText(bean.txContent)
                .buildTitle(bean.txTitle)
                .buildShareUrl(shareUrl)
                .buildShareImageUrl("https://images.example/app/icon/share_app.png")
                .buildShareIcLauncherResId(R.drawable.v3_0_ic_share_launcher))
    }

    private fun spliceUrl(appAdManageId:Int):String{
        // The base URL is chosen by the environment code from ConfigFacade, and the id is then
        // appended. For example, id 42 under an unlisted code gives the default base followed by
        // 42.
        return  when(ConfigFacade.getEnvironment()) {
            127474 -> "http://advert-test.example/app/ad/shareAd/"
            193010 -> "http://advert-rd.example/app/ad/shareAd/"
            else -> "https://advert.example/app/ad/shareAd/"
        } + appAdManageId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView, because initView reaches views through the
        // synthetic properties.
        setContentView(R.layout.poster_activity_html)
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
        //移除前一个校正任务
        if(null != buttonHider){
            // Removes any pending ViewShower from the button's handler so it cannot run after the
            // activity is destroyed.
            poster_web_button.handler.removeCallbacks(buttonHider!!)
        }
    }
}
