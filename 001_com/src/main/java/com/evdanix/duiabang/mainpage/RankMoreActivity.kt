/*
 * Drives a ranking screen for a daily practice paper: it fills a header with the practice's title,
 * date, reward and a state button, shows the user's own rank, and loads a web ranking page.
 * RankPresenter, created in business() and restarted on every onResume(), reports back through
 * SuccessEvery and SuccessRankSelf. SuccessEvery picks the button's text, selection and click
 * target from the paper state. When the state depends on a future time, it starts a single RxTimer
 * that rechecks the clock and rewrites the button. The timer is held in timedispose and disposed
 * on the next SuccessEvery call, when the awaited time arrives, and in onDestroy.
 */
package com.evdanix.duiabang.mainpage

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.RelativeLayout

import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiabang.bean.RankSelfInfo
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.everydayprise.EverydayPriseListActivity
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import io.reactivex.disposables.Disposable

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_rankmore.*

import org.jetbrains.anko.startActivity

import unnamed.DateUtil3
import unnamed.QBankConstants
import unnamed.OnViewClickListener
import unnamed.ViewClickHelper
import unnamed.CommonUtils4
import unnamed.RankPresenter
import unnamed.RankView
import unnamed.RxTimer
import unnamed.LoginOrConsultDialogHelper
import unnamed.XiaoNengUtils

/**
 * Implements RankView itself, so the presenter's callbacks land directly on this activity's views.
 */
class RankMoreActivity : BaseActivity() , RankView {

    /**
     * Context handed to the presenter; it is the activity's currentContext.
     */
    override fun mContext(): Context {
        return currentContext
    }

    /**
     * This and the next two callbacks are left empty, so loading and load failure cause no visible
     * change on this screen.
     */
    override fun dismissLodding() {

    }

    override fun showLodding() {
    }

    override fun FailData() {
    }

    /**
     * Takes the daily practice info and sets up the header and state button. The button's state is
     * chosen by data.g: "0", "100", any other value, or null. The web ranking is then shown or
     * hidden according to noAnswer. The method can run many times, because onResume reloads each
     * time.
     */
    override fun SuccessEvery(everyData: HottestEverydayPriceInfo?) {
        // The earlier timer is disposed and noAnswer is cleared first, so a repeated call never
        // leaves two timers rewriting the button. A flag left from an earlier load cannot hide the
        // ranking.
        mainslide_draw.visibility= View.GONE
        timedispose?.dispose()
        noAnswer=false
        if(everyData!=null){
            everyData.title?.let {
                tv_everyprise_tip?.text =it
            }
            val begQintianime = everyData.beginDate
            // beginDate is formatted by the seconds-based helper, while beginTime and reportTime
            // below are compared with System.currentTimeMillis().
            tv_everyprise_time?.text="每日一练  "+ CommonUtils4.getTimeYYmmDDBySeconds(begQintianime)//每日一练时间
            val mon = everyData.mon
            tv_everyprise_reward?.text="前20名可获得"+mon+"积分"//积分
            // With no participation data, the button shows the not-started text. A click only
            // opens the login dialog, whose extra callback opens customer service.
            if(everyData.data==null){//没有参加
                tv_everyprise_state.isSelected=true
                tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_nostart)
                tv_everyprise_state.setOnClickListener({
                    var yc = LoginOrConsultDialogHelper()
                    yc.showLoginDialog(this, "tiku_index", "r_tiku", {
                        XiaoNengUtils.startXiaoNengActivity(currentContext,true)//去客服
                    })
                })
            }
            if(everyData.data!=null){
                everyData.data!!.let { data ->
                    when{
                        // data.g holds the user's paper state as a string; it is parsed with
                        // toInt() when it is passed to the answer page.
                        data.g!=null -> {
                            var state = data.g
                            when{
                                // State "0": the button is selected and clickable, and it sends
                                // the user to the answer page.
                                state == "0" -> {
                                    tv_everyprise_state.isSelected=true
                                    tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_nostart)
                                    tv_everyprise_state.setOnClickListener {
                                        MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                        var map = HashMap<String, Any>()
                                        map.put("id", data.b.toString())
                                        var userPaperId= ""
                                        // A missing data.h is sent as userPaperId "0", the same
                                        // value the g == null branch uses for a fresh start.
                                        if(data.h==null)  userPaperId="0" else{
                                            Log.e("hottest","b="+data.b+"  h="+data.h+"   g="+data.g+" c="+data.c)
                                            userPaperId=data.h.toString() }
                                        map.put("userPaperId",userPaperId)
                                        map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                        // The answer page gets the keys id, userPaperId, source,
                                        // state, examId and topicId. Each clickable branch in this
                                        // method builds the same set.
                                        map.put("state",data.g!!.toInt())
                                        map.put("examId",data.c.toLong())
                                        map.put("topicId",everyData.topicId.toLong())
                                        QbankTransferHelper.toAnswerPage(map)
                                    }
                                }
                                // State "100": the button opens the answer page only once
                                // reportTime has passed. Before that, it shows a countdown or a
                                // waiting text and stays unclickable.
                                state == "100" -> {
                                    // A reportTime equal to now already counts as passed.
                                    if((everyData.reportTime)-System.currentTimeMillis()<=0){
                                        tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_finished)
                                        tv_everyprise_state.isSelected=true
                                        tv_everyprise_state.setOnClickListener {
                                            MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                            var map = HashMap<String, Any>()
                                            map.put("id",data.b.toString())
                                            map.put("userPaperId",data.h.toString())
                                            map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                            map.put("state",data.g!!.toInt())
                                            map.put("examId",data.c.toLong())
                                            map.put("topicId",everyData.topicId.toLong())
                                            QbankTransferHelper.toAnswerPage(map)
                                        }
                                    }else{
                                        // A countdown is shown only when 1 to 1800000 ms remain.
                                        // For example, 600000 ms left gives "10分钟后公布答案", and
                                        // 599999 ms gives 9, because the division by 60000
                                        // truncates. More time than that shows the waiting text
                                        // and sets noAnswer.
                                        if(((everyData.reportTime)-System.currentTimeMillis()) in 1..thrirtyminitesSeconds){
                                            tv_everyprise_state.text="${((everyData.reportTime)-System.currentTimeMillis())/60000}分钟后公布答案"
                                        }else{
                                            tv_everyprise_state.text="暂未公布答案"
                                            noAnswer=true
                                        }
                                        tv_everyprise_state.isSelected=false
                                        tv_everyprise_state.setOnClickListener(null)
                                        // Rechecks every 10000 ms and repeats the same three-way
                                        // choice. The ranking's visibility is decided only once,
                                        // at the end of this call, so a tick that changes noAnswer
                                        // does not show or hide the web page.
                                        timedispose= RxTimer.interval(10000,{
                                            if(everyData.reportTime-System.currentTimeMillis()<=0){
                                                tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_finished)
                                                tv_everyprise_state.isSelected=true
                                                tv_everyprise_state.setOnClickListener {
                                                    MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                                    var map = HashMap<String, Any>()
                                                    map.put("id",data.b.toString())
                                                    map.put("userPaperId",data.h.toString())
                                                    map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                                    map.put("state",data.g!!.toInt())
                                                    map.put("examId",data.c.toLong())
                                                    map.put("topicId",everyData.topicId.toLong())
                                                    QbankTransferHelper.toAnswerPage(map)
                                                }
                                                // Once the answer is out, the timer stops itself, so
                                                // the click listener is set only once.
                                                timedispose?.dispose()
                                            }else{
                                                if(((everyData.reportTime)-System.currentTimeMillis()) in 1..thrirtyminitesSeconds){
                                                    tv_everyprise_state.text="${((everyData.reportTime)-System.currentTimeMillis())/60000}分钟后公布答案"
                                                }else{
                                                    tv_everyprise_state.text="暂未公布答案"
                                                    noAnswer=true
                                                }
                                                tv_everyprise_state.isSelected=false
                                                tv_everyprise_state.setOnClickListener(null)
                                            }

                                        })
                                    }
                                }
                                else -> {
                                    // Any other state is treated as started but not finished. The
                                    // button stays clickable and passes the parsed state on to the
                                    // answer page.
                                    tv_everyprise_state.isSelected=true
                                    tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_startednotfinishi)
                                    tv_everyprise_state.setOnClickListener {
                                        MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                        var map = HashMap<String, Any>()
                                        map.put("id",data.b.toString())
                                        map.put("userPaperId",data.h.toString())
                                        map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                        map.put("state",data.g!!.toInt())
                                        map.put("examId",data.c.toLong())
                                        map.put("topicId",everyData.topicId.toLong())
                                        QbankTransferHelper.toAnswerPage(map)
                                    }
                                }
                            }
                        }
                        else ->{
                            // With no state, beginTime decides. If the practice has begun, the
                            // button starts a fresh attempt with state 0 and userPaperId "0".
                            if(everyData.beginTime<=System.currentTimeMillis()){
                                tv_everyprise_state.isSelected=true
                                tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_nostart)
                                tv_everyprise_state.setOnClickListener {
                                    MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                    var map = HashMap<String, Any>()
                                    map.put("id", data.b.toString())
                                    map.put("userPaperId","0")
                                    map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                    map.put("state",0)
                                    map.put("examId",data.c.toLong())
                                    map.put("topicId",everyData.topicId.toLong())
                                    QbankTransferHelper.toAnswerPage(map)
                                }
                            }else  {
                                tv_everyprise_state.isSelected=false
                                // Before the start, the button shows the start time, is not
                                // selected and has no click action.
                                tv_everyprise_state.text= CommonUtils4.getHandMByMilliseconds(everyData.beginTime)+"开始"
                                tv_everyprise_state.setOnClickListener(null)
                                // Polls every 1000 ms. The first tick after beginTime turns the
                                // button into the fresh-attempt starter and disposes the timer.
                                // Here the test is strict (>), unlike the <= check above.
                                timedispose=RxTimer.interval(1000,{
                                    if(System.currentTimeMillis()>everyData.beginTime){
                                        tv_everyprise_state.isSelected=true
                                        tv_everyprise_state.text=currentContext.getString(R.string.main_everydayprise_nostart)
                                        tv_everyprise_state.setOnClickListener {
                                            MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}mrylztan")
                                            var map = HashMap<String, Any>()
                                            map.put("id", data.b.toString())
                                            map.put("userPaperId","0")
                                            map.put("source", QBankConstants.QBANK_SOURCE_MRYL)
                                            map.put("state",0)
                                            map.put("examId",data.c.toLong())
                                            map.put("topicId",everyData.topicId.toLong())
                                            QbankTransferHelper.toAnswerPage(map)
                                        }
                                        timedispose?.dispose()
                                    }
                                })
                            }
                        }
                    }
                }
            }
            // This handler is registered only when everyData is non-null. Logged-in users go to
            // the daily practice list; others get the login dialog.
            ViewClickHelper.instance.clicks(ll_transenter, object : OnViewClickListener {
                override fun click(view: View) {
                    if(LoginUserInfoHelper.getInstance().isLogin()){
                        startActivity<EverydayPriseListActivity>()
                    }else{
                        var yc = LoginOrConsultDialogHelper()
                        yc.showLoginDialog(this@RankMoreActivity , "tiku_index", "r_tiku", {
                            XiaoNengUtils.startXiaoNengActivity(currentContext,true)//去客服
                        })
                    }

                }

            })
        }
       // noAnswer is reset on each call and set to true in the branches where the answer reveal is
       // more than thirty minutes away. In that case the rank page is hidden instead of loaded.
       if(noAnswer){
           webview_rankmore.visibility=View.GONE
       }else{
           webview_rankmore.visibility=View.VISIBLE
           // The ranking URL is built from baseUrl, "p-rank/", the paperId, and the appType query
           // parameter.
           webview_rankmore.loadUrl(HttpUrlUtils.baseUrl+"p-rank/"+everyData?.paperId+"?appType="+AppTypeHelper.APP_TYPE)
           dismissEmpty()
        }
    }
    /**
     * Set only inside SuccessEvery; true means the answer reveal is more than thirty minutes away.
     */
    var noAnswer:Boolean=false
    /**
     * The one live countdown or start-time timer. Each new assignment comes only after the earlier
     * one was disposed at the top of SuccessEvery.
     */
    var timedispose: Disposable? = null
    /**
     * The value is in milliseconds (1800 s × 1000), to match the currentTimeMillis differences it
     * is compared with.
     */
    val thrirtyminitesSeconds:Int = 1800 * 1000 //答案提前半个小时
    /**
     * Fills the user's own rank panel. With a null result, the panel is left as it was.
     */
    override fun SuccessRankSelf(everyData: RankSelfInfo?) {
        if(everyData!=null){
            rankselfInfo.visibility= View.VISIBLE
            ranktext_rankmmore.text=everyData!!.rank.toString()
            var name=LoginUserInfoHelper.getInstance().userInfo?.username
            // A missing username is shown as an empty string rather than "null".
            if(name==null){
                name=""
            }
            rankname_rankmmore.text=name
            FrescoApi.setImageURI(simledraweeview_rankmore, Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(LoginUserInfoHelper.getInstance().userInfo.picUrl)))
            // useTime is scaled by 1000 before formatting. The three ":" parts are read as hours,
            // minutes and seconds, and the hours are folded into minutes. For example, "1:05:30"
            // becomes 65`30. The text needs all three parts.
            var formated = DateUtil3.formatLongToTimeStr(everyData!!.useTime*1000).split(":")
            ranktimeandrate_rankmmore.text="正确率"+everyData!!.rightRate+"% "+"用时"+ (formated[0].toLong()*60+formated[1].toLong())+"`"+formated[2]
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.activity_rankmore
    }
    var perenter:RankPresenter?=null
    /**
     * Creates the presenter and loads right away if there is a network. Otherwise it hides the
     * slide view and shows the no-network placeholder.
     */
    override fun business() {
        perenter= RankPresenter(this,this)
        if(NetWorkUtils.hasNetWorkConection(applicationContext)){
            perenter?.startLoad()
        }else{
            mainslide_draw.visibility= View.GONE
            // The retry callback reloads and clears the placeholder only if a connection exists at
            // that moment; otherwise the tap does nothing.
            showEmpty(BaseSubstituteEnum.noNet) {
                if(NetWorkUtils.hasNetWorkConection(applicationContext)){
                    perenter?.startLoad()
                    dismissEmpty()
                }
            }
        }
        // Both views route their clicks to this activity's click(view); the safe calls skip a view
        // that is missing from the layout.
        sdv_gonglue_rankmore?.let { ViewClickHelper.instance.clicks(it,this) }
        tv_if_back_rankmore?.let { ViewClickHelper.instance.clicks(it,this) }
    }

    /**
     * Places the slide view 50 dp below the top, colours it and hides it, then sets the title and
     * the WebView options.
     */
    override fun handleView() {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, ScreenUtil.dip2px(currentContext, 50f),0,0)
        mainslide_draw.layoutParams=layoutParams
        mainslide_draw.setBackgroundColor(currentContext.resources.getColor(com.evdanix.bang.R.color.bang_color4))
        mainslide_draw.visibility=View.GONE
        tv_pagetitle_rankmore?.text=getString(R.string.everyday_prise_ranking_list)
        // The settings object is configured in one run block: zoom is off, JavaScript and DOM
        // storage are on, plugins are on, and caching is off.
        MainWebViewSettingsHook.getDisabledFileAccessSettings(webview_rankmore).run {
            setBuiltInZoomControls(false)
            setSupportZoom(false)
            setJavaScriptEnabled(true)
            setDomStorageEnabled(true)
            setPluginState(WebSettings.PluginState.ON)
            setCacheMode(WebSettings.LOAD_NO_CACHE)// 关闭webview中缓存
        }
    }
    /**
     * Path fragment that is joined with baseUrl_APP and the app type to build the guide page
     * address.
     */
    val BANGEVERYDAY_LISTWAX = "g-p/duiba/testTaste-"
    /**
     * Views are matched by identity. The guide image opens that page in WebViewUtilActivity, and
     * the back text closes the screen.
     */
    override fun click(view: View) {
        when (view) {
            sdv_gonglue_rankmore -> {
                WebViewUtilActivity.open(
                    this,
                    HttpUrlUtils.baseUrl_APP + BANGEVERYDAY_LISTWAX + AppTypeHelper.APP_TYPE,
                    currentContext.getString(R.string.bang_learn_lxggl)
                )

            }
            tv_if_back_rankmore -> finish()
        }
    }

    /**
     * Reloads on every resume, so returning from the answer page refreshes both the state button
     * and the ranking.
     */
    override fun onResume() {
        super.onResume()
       perenter?.startLoad()
    }

    override fun onDestroy() {
        // Stops any running timer before the activity is torn down, so no tick touches the
        // destroyed views.
        timedispose?.dispose()
        super.onDestroy()
    }

    /**
     * Left empty, like the two handlers below; network and data errors from the presenter leave
     * the current views unchanged.
     */
    override fun showNoNetPlaceholder(throwable: Throwable) {
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
    }
}
