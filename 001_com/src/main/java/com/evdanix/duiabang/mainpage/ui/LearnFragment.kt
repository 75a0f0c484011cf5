package com.evdanix.duiabang.mainpage.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiabang.bean.PayTextBook
import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiabang.mainpage.adapter.LearnHomeAdapter
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.xntongji.XnTongjiUtils
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observer
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_learn.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConsultTracker
import unnamed.HomeDataPresenter
import unnamed.HomeView
import unnamed.NewMessageCounter
import unnamed.NoteNavigator
import unnamed.ViewClickHelper
import unnamed.XnMessageChecker
import unnamed.XnMessagePrefs
import unnamed.jumpToWx
import unnamed.showAttentionWxDialog
import unnamed.startXiaoNengActivity

class LearnFragment : BaseFragment(), HomeView {
    var precenter: HomeDataPresenter? = null
    var noteView: NoteNavigator? = null
    var adapter: LearnHomeAdapter? = null
    val XNMESSAGENUMDEFAULTDETAIL: Int = 0
    val XNMESSAGENUM: String = "xnmessages"
    val XNMESSAGENUMDETAIL: String = "xnmessagesdetial"
    val XNMESSAGENUMDEFAULT: String = "00-00"
    var isShowToolbar: Boolean = true

    override fun setLayoutRes() = com.evdanix.duiba.teacherCard.R.layout.fragment_learn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isShowToolbar = getBoolean("isShowToolbar")
        }
    }

    override fun mContext(): Context = mContext


    override fun handleView() {
        if (!isShowToolbar){
            learn_toolbar.visibility = View.GONE
        }else{
            learn_toolbar.visibility = View.VISIBLE
        }
        MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zixun")//自定义的打点
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.MODEL.contains("vivo")) || Build.MODEL.contains("OPPO")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                ImmersionBar.setTitleBar(activity, learn_toolbar)
            }
            smart_refresh_learn.visibility = View.GONE
        }else{
            ImmersionBar.setTitleBar(activity, learn_toolbar)
            smart_refresh_learn.visibility = View.GONE
        }
    }

    override fun business() {
        precenter = HomeDataPresenter(this, this)
        reloadNet(false)
        smart_refresh_learn.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (NetWorkUtils.hasNetWorkConection(context)) {
                    reloadNet(true)
                } else {
                    ToastUtil.showToast(context, getString(com.evdanix.bang.R.string.duia_base_no_net_use))
                    smart_refresh_learn.finishRefresh(false)
                }
            }
        })
        smart_refresh_learn?.setEnableAutoLoadMore(false)
        RxView.clicks(tv_if_slide_learn).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(o: Any) {
                val activity: MainActivity = activity as MainActivity
                activity.mainactivity_slideslip.openDrawer(Gravity.START)
            }
            override fun onError(@NonNull e: Throwable) {
            }
        })
        RxView.clicks(tv_if_wx_learn).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(o: Any) {
                activity?.let {
                    showAttentionWxDialog(it) {
                        jumpToWx(activity!!)
                    }
                }
            }
            override fun onError(@NonNull e: Throwable) {
            }
        })
        learn_fragment_xn_alert_tv_learn?.let {
            MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "huangtiao")
            ViewClickHelper.clicks(it,this)
        }
        skuChange()
        learn_tv_if_message?.let {
            ViewClickHelper.clicks(it,this)
        }
        reddotShowOrNot(false)
    }





    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveModifyNoteMessage(pair: PayTextBook) {
        if (pair.ispay){
            precenter?.getTextBookAreaOnResume()
        }
    }

    @Subscribe
    fun onXnEvent(messageinfo: NewMessageCounter) {
        xnmessageNumber = messageinfo.newMessageNum
        if (NewMessageCounter.NEW_NESSAGE_NUM==0&&XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL==1){
            XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL = 0
        }
        var messagenum: Int by DelegatesExt.preference(mContext, (XnMessagePrefs.XNMESSAGENUMDETAIL+SkuHelper.SKU_ID_CURRENT), XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL)
        messagenum = xnmessageNumber
        reddotShowOrNot(false)
    }
    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        reddotShowOrNot(false)
        skuChange()
    }

    @Subscribe
    fun onLogoutSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        learn_tv_if_message?.setVisibility(View.VISIBLE)
        (tv_if_wx_learn.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, ScreenUtil.dip2px(activity, 51F), 0)
        tv_if_wx_learn.layoutParams = tv_if_wx_learn.layoutParams
        if (xnmessageNumber > 0) {
            sdv_reddot_xn_learn?.setVisibility(View.VISIBLE)
        } else {
            sdv_reddot_xn_learn?.setVisibility(View.GONE)
        }
        learn_fragment_xn_alert_tv_learn?.setVisibility(View.GONE)
    }

    fun reddotShowOrNot(isthroughSkuchange:Boolean) {
        var messagenum: Int by DelegatesExt.preference(mContext, (XnMessagePrefs.XNMESSAGENUMDETAIL+SkuHelper.SKU_ID_CURRENT), XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL)
        xnmessageNumber = messagenum
        if (LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.SKU_ID_CURRENT.toLong())){
            sdv_reddot_xn_learn?.setVisibility(View.GONE)
            learn_tv_if_message?.setVisibility(View.GONE)
            (tv_if_wx_learn.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, ScreenUtil.dip2px(activity, 15F), 0)
            tv_if_wx_learn.layoutParams = tv_if_wx_learn.layoutParams
        }else{
            learn_tv_if_message?.setVisibility(View.VISIBLE)
            (tv_if_wx_learn.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, ScreenUtil.dip2px(activity, 51F), 0)
            tv_if_wx_learn.layoutParams = tv_if_wx_learn.layoutParams
            if (xnmessageNumber > 0) {
                sdv_reddot_xn_learn?.setVisibility(View.VISIBLE)
            } else {
                sdv_reddot_xn_learn?.setVisibility(View.GONE)
            }
        }
        var showAlert:Boolean? = activity?.let { XnMessageChecker().isneedShowXnMessage(it,(xnmessageNumber), XnMessagePrefs.XNMESSAGENUM + SkuHelper.SKU_ID_CURRENT) }
        if (showAlert!!){
            learn_fragment_xn_alert_tv_learn?.setVisibility(View.VISIBLE)
            if (xnmessageNumber <= 0) {
                xnmessageNumber = 1
            }
            learn_fragment_xn_alert_tv_learn?.setText(getString(com.evdanix.duiba.teacherCard.R.string.xn_messager_prefix)+xnmessageNumber+getString(com.evdanix.duiba.teacherCard.R.string.xn_messager_suffix))
        }else{
            learn_fragment_xn_alert_tv_learn?.setVisibility(View.GONE)
        }

    }
    fun reloadNet(ispull: Boolean) {
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            precenter?.noNetFindCache()
        } else{
            if (!ispull) {
                showEmpty(BaseSubstituteEnum.loading)
            }
            precenter?.startLoad()
        }
    }


    override fun SuccessData(heavyBodyData: QbankASList<QbankSubject>?, videoData: MutableList<CourseList>?, everyData: HottestEverydayPriceInfo?, rankData: MutableList<PriticeRank>?, bookAreaData: TextbookAreaInfo?, hottestAdvertiseInfo: HottestAdvertiseInfo?) {
        smart_refresh_learn.finishRefresh()
        RecyclerView_learnhome?.apply {
            layoutManager = LinearLayoutManager(this@LearnFragment.context)
        }
        adapter?.let {
            it.destroy()
        }
        if (rankData!=null){
            RecyclerView_learnhome.postDelayed({
                RecyclerView_learnhome.scrollToPosition(0)
            }, 100)
        }
        adapter = activity?.let { activity2 ->
            LearnHomeAdapter(activity2, mContext,
                    heavyBodyData,
                    videoData,
                    everyData,
                    rankData, bookAreaData, hottestAdvertiseInfo)
        }

        RecyclerView_learnhome?.adapter = adapter

        dismissEmpty()
        smart_refresh_learn.visibility = View.VISIBLE
        noteView?.jumpToNoteFragment()
    }
    override fun SuccessEveryPrace(everyData: HottestEverydayPriceInfo?) {
        if (everyData==null)return
        adapter?.let { it.notifyEveryPrace(everyData) }
        RecyclerView_learnhome.scrollTo(0, 0)
    }

    override fun SuccessBookArea(textbookAreaInfo: TextbookAreaInfo?){
        textbookAreaInfo?.let {
            adapter?.let {
                adapter?.notifyBookArea(textbookAreaInfo)
            }
        }
    }
    override fun FailData() {
        dismissEmpty()
        smart_refresh_learn.finishRefresh()
        showEmpty(BaseSubstituteEnum.loadingFail) { reloadNet(false)}
        smart_refresh_learn.visibility = View.GONE
    }

    override fun showLodding() {

    }

    override fun dismissLodding() {

    }

    override fun showNoNetPlaceholder(throwable: Throwable) {

    }
    override fun showWrongStatePlaceholder(throwable: Throwable) {

    }

    fun setJumpToNoteView(noteView: NoteNavigator) {
        this.noteView = noteView
    }

    override fun click(view: View) {
        if (view==learn_fragment_xn_alert_tv_learn){
            val trackerkey:String = XnTongjiUtils.getSerialNumber(context, System.currentTimeMillis().toString())
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = trackerkey
            ConsultTracker().tongJi("home_page","c_t_xhtzx",ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
            startXiaoNengActivity(mContext,true)
        }else if (view == learn_tv_if_message){
            val trackerkey:String = XnTongjiUtils.getSerialNumber(context, System.currentTimeMillis().toString())
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = trackerkey
            ConsultTracker().tongJi("home_page","c_rt_consult",ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
            startXiaoNengActivity(mContext,true)

        }

    }
    override fun onResume() {
        super.onResume()
        if (NetWorkUtils.hasNetWorkConection(context)) {
            precenter?.getEveryPraceOnResume()
        }
    }


    fun skuChange() {
        if (activity!=null){
            reloadNet(true)
            reddotShowOrNot(true)
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {

    }

    companion object {
        val TAG: String? = LearnFragment.javaClass.simpleName
        /**
         * 小能红点数
         */
        var xnmessageNumber: Int = 1
        fun newInstanceLearnFragment(isShowToolbar: Boolean): LearnFragment {
            val bundle = Bundle()
            bundle.putBoolean("isShowToolbar",isShowToolbar)
            val fragment = LearnFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
