/*
 * Shows the daily-practice list and opens a question-bank answer page for the item the user taps.
 * onResume asks the presenter to load the list for the current group and user. The presenter then
 * calls back into this activity: getEverydaypriseList with data, or one of the placeholder methods
 * for loading, empty, no network or failure. dataList and the adapter are created once and reused
 * on later loads. Whether dataList is null decides between showing a full-screen placeholder and
 * showing a toast.
 */
package com.evdanix.everydayprise

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.everydayprise.adapter.EverydayPriseAdapter
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import kotlinx.android.synthetic.main.everyday_prise_activity_everydayprise.*
import unnamed.EverydayPriseView
import unnamed.EverydayPricePresenter
import unnamed.LoginDialogHelper
import unnamed.QBankConstants
import unnamed.QbankState
import unnamed.ViewClickHelper

/**
 *@description 每日一练底层列表页
 */
class EverydayPriseListActivity : BaseActivity(), EverydayPriseView {

    /**
     * Created lazily on first use, which is the first onResume. This activity is passed as both
     * its context and its view.
     */
    private val presenter: EverydayPricePresenter by lazy { EverydayPricePresenter(this, this) }
    /**
     * Stays null until the first non-empty response arrives. The error handlers read null as
     * "nothing on screen yet".
     */
    private var dataList: ArrayList<HottestEverydayPriceInfo>? = null
    val BANGEVERYDAY_LISTWAX = "g-p/duiba/testTaste-"
    override fun setLayoutRes(): Int = R.layout.everyday_prise_activity_everydayprise

    override fun handleView() {
        initLister()
        tv_pagetitle?.text = getString(R.string.everyday_prise_activity_title)
        rcv_evedayprise?.layoutManager = LinearLayoutManager(this)
    }

    var meverydaypriseadapter : EverydayPriseAdapter? = null
    /**
     * On the first non-empty response, dataList takes over the returned list itself. Later
     * responses clear and refill that same list instead, so the adapter's reference stays valid.
     * For example, a second load of 3 items replaces the earlier 5 items in place, and then
     * notifyDataSetChanged redraws them.
     */
    override fun getEverydaypriseList(everydaypriselist: BaseModle<List<HottestEverydayPriceInfo>>) {
        if (everydaypriselist.resInfo!!.isNotEmpty()) {
            if (dataList == null) {
                dataList = everydaypriselist.resInfo as ArrayList<HottestEverydayPriceInfo>?
            } else {
                dataList?.clear()
                dataList?.addAll(everydaypriselist.resInfo as ArrayList<HottestEverydayPriceInfo>)
            }
           // The adapter is built only once. Every later load only needs notifyDataSetChanged,
           // because the adapter shares dataList.
           if(meverydaypriseadapter==null) {
               // The lambda receives the tapped position as it. It reads dataList when the tap
               // happens, so it always sees the latest refill.
               meverydaypriseadapter = EverydayPriseAdapter(this, dataList!!) {
                   val goQbank = {
                       val bean = dataList!![it]
                       val answerBean = bean.data

                       if (answerBean != null) {
                           MobclickAgent.onEvent(this, "${SkuHelper.GROUP_ID}mrylztan")
                           val map = HashMap<String, Any?>()
                           map["source"] = QBankConstants.QBANK_SOURCE_MRYL
                           // A null end state (g) marks the paper as new; otherwise it is passed as
                           // the state. The paper fields are the data's short names: a price id,
                           // b paper name, c exam id, j the user's paper.
                           map["state"] = if (answerBean.g == null) QbankState.QBANK_STATE_NEW else answerBean.g.toString()
                           map["id"] = answerBean.a.toString()
                           map["userPaperId"] = answerBean.j?.toString()
                           map["examId"] = answerBean.c.toLong()
                           map["paperName"] = answerBean.b.toString()
                           map["topicId"] = bean.topicId.toLong()
                           QbankTransferHelper.toAnswerPage(map)
                       }
                   }

                   // Login is checked at tap time. A logged-out tap only broadcasts a request for
                   // the login dialog, and the tap is not replayed after login.
                   if (LoginUserInfoHelper.getInstance().isLogin) {
                       goQbank()
                   } else {
                       LoginDialogHelper().sendBroadShowLoginDialog(applicationContext)
                   }
               }
               rcv_evedayprise?.adapter = meverydaypriseadapter
           }else{
               meverydaypriseadapter?.notifyDataSetChanged()
           }
        } else {
            // An empty response shows the empty placeholder only when nothing has been loaded yet.
            // Otherwise the previous list stays on screen.
            if (dataList == null) {
                showEmpty(BaseSubstituteEnum.dataEmpty) {}
            }
        }


    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.dataEmpty) {}
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {

        // If a list is already visible, a toast is enough. Otherwise the no-network placeholder
        // replaces the screen, with a retry action.
        if (dataList != null) {
            DuiaToastUtil.show(this ,"无网络连接")
        } else {
            // The retry action repeats the same request that onResume makes.
            showEmpty(BaseSubstituteEnum.noNet) {
                presenter.getEverydaypriseList(SkuHelper.GROUP_ID.toLong(), LoginUserInfoHelper.getInstance().userId.toLong(), this@EverydayPriseListActivity)
            }
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if (dataList != null) {
            DuiaToastUtil.show(this ,"获取数据失败")
        } else {
            showEmpty(BaseSubstituteEnum.loadingFail) {
                presenter.getEverydaypriseList(SkuHelper.GROUP_ID.toLong(), LoginUserInfoHelper.getInstance().userId.toLong(), this@EverydayPriseListActivity)
            }
        }
    }

    /**
     * Loading uses the same placeholder mechanism as the error states. dismissLodding clears it
     * through dismissEmpty.
     */
    override fun showLodding() {
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    /**
     * Matches the clicked view by identity against the synthetic layout views registered in
     * initLister.
     */
    override fun click(view: View) {
        when (view) {
            tv_if_back -> {
                clickBack()
            }
            sdv_gonglue -> {
                // The guide page URL is the app base URL, then the path prefix, then the app type.
                WebViewUtilActivity.open(this, HttpUrlUtils.baseUrl_APP + BANGEVERYDAY_LISTWAX + AppTypeHelper.APP_TYPE, getString(R.string.everyday_learn_lxggl))
            }
        }
    }

    override fun business() {

    }

    /**
     * Reloads on every resume, so the list state is refreshed when returning from the answer page.
     */
    override fun onResume() {
        super.onResume()
        presenter.getEverydaypriseList(SkuHelper.GROUP_ID.toLong(), LoginUserInfoHelper.getInstance().userId.toLong(), this)
    }

    fun clickBack() {
        finish()
    }

    override fun mContext(): Context {
        return this
    }

    /**
     * Registers this activity as the click handler for the back and guide views. Each view is
     * skipped if it is missing from the layout.
     */
    fun initLister() {
        tv_if_back?.let { ViewClickHelper.instance.clicks(it, this) }
        sdv_gonglue?.let { ViewClickHelper.instance.clicks(it, this) }
    }

}
