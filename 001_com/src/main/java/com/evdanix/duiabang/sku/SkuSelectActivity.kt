/*
 * Lets the user pick a SKU and then records that choice app-wide. handleView jumps straight to
 * MainActivity when a current SKU id already exists. Otherwise business asks the presenter for the
 * SKU list, and getSkuList attaches the adapter. Tapping a row requests that SKU's detail, and
 * getSkuDetail persists and spreads the choice before opening GuideRegisterActivity. Error
 * callbacks with throwable index 2 only show a toast; other errors replace the content with a
 * placeholder.
 */
package com.evdanix.duiabang.sku

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdanix.bang.compont.ISwipeBackSupportLister
import com.evdanix.duiabang.login.GuideRegisterActivity
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiabang.mainpage.TipFragment
import com.evdanix.duiabang.sku.adapter.SkuSelectAdapter
import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiabang.sku.presenter.SkuPresenterImpl
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.index
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.xntongji.XnTongjiCall
import com.google.gson.GsonBuilder
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_skuselect.*

import org.jetbrains.anko.startActivity

import unnamed.MeChatKeyApi
import unnamed.AppLauncher
import unnamed.UserInfoTransfer
import unnamed.SharedKeys
import unnamed.PayWebView
import unnamed.SkuView
import unnamed.SettingsStore

/**
 * 类描述：可以选择sku
 */
class SkuSelectActivity : BaseActivity(), SkuView, ISwipeBackSupportLister {

    /**
     * A String preference stored under SharedKeys.SKUDETAIL, separate from the SkuInfo bean type;
     * assigning it writes to the store.
     */
    private var SkuInfo: String by DelegatesExt.preference(this, SharedKeys.SKUDETAIL, SharedKeys.DEFAULT_SKUINFO)
    private var skuInfoList: ArrayList<SkuInfo>? = null
    fun getSkuInfos(): ArrayList<SkuInfo>? = skuInfoList

    fun setSkuInfos(value: ArrayList<SkuInfo>?) {
        skuInfoList = value
    }

    override fun setLayoutRes(): Int = com.evdanix.duiba.teacherCard.R.layout.activity_skuselect

    /**
     * Both presenter and adapter are created on first use; the adapter is first touched in
     * getSkuList after the null check, so its non-null assertions hold then.
     */
    val mskupresenterimpl by lazy { SkuPresenterImpl(this, this) }
    val mskuAdapter by lazy {
        SkuSelectAdapter(this, getSkuInfos()!!) { index ->
            SettingsStore.getInstance().put("SP_XN_SETTINGID", getSkuInfos()!![index].xnId)
            mskupresenterimpl.getSkuDetail(getSkuInfos()!![index].id, this)
        }
    }

    override fun getMineSkuCouponData(skuCoupon: BaseModle<CouponInfo>) {
    }

    override fun mContext(): Context = this

    override fun enableSwipeBack(): Boolean {
        return false
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun getMineSkuCouponDataFail() {
    }

    override fun getSkuCouponData(context: RxAppCompatActivity, skuCoupon: BaseModle<CouponInfo>, showDialog: Boolean, payWebView: PayWebView?) {
    }

    /**
     * Runs when the detail request succeeds; resInfo is asserted non-null on every read.
     */
    override fun getSkuDetail(skudetail: BaseModle<SkuDetailInfo>) {
        //持久化缓存
        val jsonStr = GsonBuilder()
                .create()
                .toJson(skudetail.resInfo)
        SkuInfo = jsonStr

        SkuHelper.SKU_ID_CURRENT = skudetail.resInfo!!.skuId
        SkuHelper.GROUP_ID = skudetail.resInfo!!.id
        SkuHelper.SKU_NAME = skudetail.resInfo!!.groupName

        // The Int ids are widened to Long for the launcher, so skuId 5 is passed as 5L.
        AppLauncher.SkuChange(skudetail.resInfo!!.skuId.toLong(), skudetail.resInfo!!.id.toLong(), skudetail.resInfo!!.groupName)

        XnTongjiCall.chooseSkuPop(applicationContext, SkuHelper.SKU_ID_CURRENT, System.currentTimeMillis().toString(), UserHelper.CRMUserId)

        MeChatKeyApi().getMeChatKeyBySkuId(SkuHelper.SKU_ID_CURRENT)
        UserInfoTransfer.transferUserinfoToNewTable(applicationContext)

        // All globals above are set before the next screen starts, and finish drops this screen
        // from the back stack.
        startActivity<GuideRegisterActivity>()
        this.finish()
    }

    override fun getSkuList(skulist: BaseModle<List<SkuInfo>>) {
        // A null resInfo leaves the list null, so no adapter is attached and the list stays empty.
        setSkuInfos(skulist.resInfo as ArrayList<SkuInfo>?)

        if (getSkuInfos() != null) {
            rcv_skuselect?.adapter = mskuAdapter
        }
    }

    override fun business() {
        mskupresenterimpl.getSkuList(AppTypeHelper.APP_TYPE, this)
    }

    override fun click(view: View) {
    }

    override fun showLodding() {
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    override fun handleView() {
        // -1 marks "no SKU chosen"; any other value skips selection entirely.
        if (SkuHelper.SKU_ID_CURRENT != -1) {
            startActivity<MainActivity>()
            this.finish()
        } else {
            TipFragment.showTip = false
        }
        // The layout manager is set even on the branch that has just called finish.
        rcv_skuselect?.layoutManager = LinearLayoutManager(this)
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if (throwable.index == 2) {
            DuiaToastUtil.show(this, "获取详情失败")
        } else {
            // Retry reruns business, which refetches the SKU list.
            showEmpty(BaseSubstituteEnum.loadingFail) { this.business() }
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        if (throwable.index == 2) {
            DuiaToastUtil.show(this, "网络连接失败")
        } else {
            showEmpty(BaseSubstituteEnum.noNet) { this.business() }
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        if (throwable.index == 2) {
            DuiaToastUtil.show(this, "获取详情失败")
        } else {
            // The empty-data placeholder's retry action does nothing.
            showEmpty(BaseSubstituteEnum.dataEmpty) { }
        }
    }

}
