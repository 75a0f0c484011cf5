/*
 * Builds the "hottest" tab of the main page: a list of mixed entries (advert carousel, live info,
 * daily price) followed by two forum lists, plus a hover-button advert popup and a shop entrance.
 * `business()` asks the presenter for adverts, and the presenter reports back through the
 * `HottestView` callbacks. `getHottestAdvertise` empties `datas`, later callbacks append to it,
 * and `getEverydayPrise` (or an index-3 error) calls `getOtherForum`, which binds the adapter and
 * loads the forum lists. The companion flags `isToTiku` and `isTozhibolist` make `onResume`
 * refetch only the daily-price or live entry and patch it in place. Reloads also run on
 * pull-to-refresh, login, logout, SKU change and activity-join events.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiabang.R
import com.evdanix.duiabang.bean.RefreshHottestAdvert
import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiabang.mainpage.main.adapter.HottestFragmentAdatpter
import com.evdanix.duiabang.mainpage.main.presenter.HottestFragmentPresenterImpl
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.getIndex
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.openlive.bean.OpenLive
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.ToastUtil
import com.tencent.mars.xlog.Log
import com.tmall.ultraviewpager.UltraViewPager

import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_hottest.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ContentState
import unnamed.HottestView
import unnamed.MdAlertDialog
import unnamed.TypedContentItem
import androidx.core.os.bundleOf
import unnamed.AppInitializer
import unnamed.mineFragmentAdvToDetail

class HottestFragment : BaseFragment(), HottestView {

    /**
     * Created lazily in `getOtherForum` over `datas`, and recreated there after a SKU change.
     */
    var hottestfragmentadapter: HottestFragmentAdatpter? = null
    /**
     * Cached in `onPause` as the holder at adapter position 0, so `onResume` can restart the
     * carousel. It stays null until the first pause.
     */
    var viewHolder: BaseViewHolder? = null
    /**
     * True only when more than one advert came back; gates stopping and starting the carousel's
     * auto-scroll.
     */
    var isneedcancelscroll: Boolean = false
    var isInitForumListRv = false//防止重复加载加载其它版块

    /**
     * Set by `onSkuChange`; makes the next first-load pass of `getOtherForum` destroy and rebuild
     * the adapter instead of just notifying it.
     */
    var isthroughskuChange = false//是否通过sku切换改变了化境
    var dialog: MdAlertDialog? = null//悬浮窗dialog
    var hottestadvertInfo: HottestAdvertiseInfo? = null
    /**
     * Set after the popup opens an advert detail; `onResume` then hides the soft keyboard and
     * clears it.
     */
    var allowHide: Boolean = false
    var hottestfragment_pic_sus_pop: SimpleDraweeView? = null
    var shopBean: ShopBean? = null

    /**
     * Collects subscriptions handed over through `addDisposable`. It is cleared on pull-to-refresh
     * and in `onDestroyView`, which drops work still in flight.
     */
    val mDisposables = CompositeDisposable()

    /**
     * Built on first use, so `mContext` must already be set when any request is made.
     */
    val hottestfragmentpresenter by lazy { HottestFragmentPresenterImpl(mContext, this) }

    override fun addDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    /**
     * 多type数据
     */
    var datas: ArrayList<MultiItemEntity> = ArrayList()
    /**
     * Both static flags are cleared before `super.onCreate`, so a new instance never starts in
     * "returning from elsewhere" mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isToTiku = false
        isTozhibolist = false
        super.onCreate(savedInstanceState)
    }

    override fun business() {
        hottestfragmentpresenter.getHottestAdvertise(this)
    }

    override fun click(view: View) {

    }

    override fun dismissLodding() {
    }

    /**
     * 获取悬浮窗广告成功
     *
     * @param advertInfo
     */
    override fun getAdvertInfo(advertInfo: BaseModle<HottestAdvertiseInfo>) {
        // Only stores the advert; the popup reads it when the hover button is tapped.
        hottestadvertInfo = advertInfo.resInfo
    }

    override fun getEverydayPrise(everydayprise: BaseModle<HottestEverydayPriceInfo>) {
        // Returning from the question bank: assumes the daily-price entry is the last item and
        // swaps it. For example [advert, live, price] becomes [advert, live, newPrice]. If
        // `resInfo` is null, nothing changes and the flag stays set.
        if (isToTiku) {
            everydayprise.resInfo?.let {
                if (datas.size > 0) datas.removeAt(datas.size - 1)
                datas.add(TypedContentItem(HottestFragmentAdatpter.HOTTEST_EVERYDAYPRISE, it))
                hottestfragmentadapter?.notifyDataSetChanged() //通知列表刷新
                isToTiku = false//去题库完成，关闭跳转flag
            }
        } else {
            // Normal load: the price entry is appended after the advert and live entries, then the
            // forum step finishes the page.
            everydayprise.resInfo?.let {
                datas.add(TypedContentItem(HottestFragmentAdatpter.HOTTEST_EVERYDAYPRISE, it))
            }
            dismissEmpty()
            getOtherForum()
            dismissLodding()
        }
    }


    /** 加载人气第一模块 */
    override fun getHottestAdvertise(advlists: BaseModle<List<HottestAdvertiseInfo>>) {
        // Every full reload starts from an empty list; the live and price callbacks that follow
        // append to it.
        datas.clear()
        // A null advert list is treated as empty.
        if (!advlists.resInfo.isNullOrEmpty()) {
            // Example: three adverts give true, so the carousel is paused and resumed with the
            // fragment; one advert gives false.
            isneedcancelscroll = (advlists.resInfo as List<HottestAdvertiseInfo>).size > 1
            // The whole advert list becomes a single carousel entry rather than one entry per
            // advert.
            advlists.resInfo?.let { datas.add(TypedContentItem(HottestFragmentAdatpter.HOTTEST_ADVERTISET, it)) }
        }
    }

    fun getOtherForum() {
        // After the first pass, a refresh chains top3 then the other forums, and only then ends
        // the refresh spinner and updates or creates the adapter.
        if (isInitForumListRv) {
            //刷新所有的forum
            item_hottestfragment_top3.pullRefresh {
                item_hottestfragment_otherforum.pullRefresh {
                    hottestfragment_srl.finishRefresh()
                    hottestfragmentadapter?.let {
                        hottestfragmentadapter?.notifyDataSetChanged()
                    } ?: let {
                        hottestfragmentadapter = activity?.let { HottestFragmentAdatpter(it, datas) }
                        rcv_hottest?.adapter = hottestfragmentadapter
                    }

                }
            }
        } else {
            // First pass, or the first one after a SKU change: bind the adapter before loading the
            // forum lists.
            hottestfragmentadapter?.let {
                if (!isthroughskuChange) {
                    hottestfragmentadapter?.notifyDataSetChanged()
                } else {
                    //切换sku后重新实例化adapter
                    hottestfragmentadapter?.destroy()
                    hottestfragmentadapter = activity?.let { HottestFragmentAdatpter(it, datas) }
                    rcv_hottest?.adapter = hottestfragmentadapter
                }
            } ?: let {
                hottestfragmentadapter = activity?.let { HottestFragmentAdatpter(it, datas) }
                rcv_hottest?.adapter = hottestfragmentadapter
            }

            //  刷新第一页 从没有到有
            if (item_hottestfragment_top3?.adapter == null) {
                item_hottestfragment_top3.initForumListRV(this)
                item_hottestfragment_top3.startLoad {
                    if (item_hottestfragment_otherforum.adapter != null) {
                        item_hottestfragment_otherforum.pullRefresh {}
                    } else {
                        item_hottestfragment_otherforum.initForumListRV(this)
                        item_hottestfragment_otherforum.startLoad {

                        }
                    }
                }
            } else {
                //刷新第一页
                item_hottestfragment_top3.pullRefresh {
                    if (item_hottestfragment_otherforum?.adapter != null) {
                        item_hottestfragment_otherforum.pullRefresh {
                        }
                    } else {
                        item_hottestfragment_otherforum.initForumListRV(this)
                        item_hottestfragment_otherforum.startLoad {

                        }
                    }
                }
            }
        }
        // From now on, calls take the refresh branch until `onSkuChange` resets this.
        isInitForumListRv = true

    }

    override fun getShopEntrance(shopBeandata: ShopBean?) {
        // A null shop bean hides the entrance.
        if (shopBeandata == null) {
            sdv_shopentrance.visibility = View.GONE
        } else {
            sdv_shopentrance.visibility = View.VISIBLE
            shopBeandata.picUrl?.let { sdv_shopentrance.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(shopBeandata.picUrl)) }
            // `throttleFirst` keeps only the first tap in any 1000 ms window. The tap sends a
            // broadcast limited to this app's own package via `setPackage`.
            RxView.clicks(sdv_shopentrance)
                    .throttleFirst(1000.toLong(), TimeUnit.MILLISECONDS)
                    .subscribe({
                        val intent = Intent()
                        intent.action = mContext.packageName + ".topicdetail.ad.open.goodslist"
                        intent.setPackage(mContext.packageName)
                        mContext.sendBroadcast(intent)
                    }, {
                        // Click errors are logged. They are rethrown in every build level other
                        // than release, so they surface while testing.
                        Log.printErrStackTrace("ClickView", it, "UTF-8", "")
                        if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE)
                            throw  it
                    })

        }

    }


    /**获取直播信息
     *
     */
    override fun getZhiListInfo(zhiboinfo: OpenLive?, statetype: Int) {
        // Re-enables pull-to-refresh, which `onResume` disables while a live refetch is pending.
        hottestfragment_srl?.setEnableRefresh(true)
        if (isTozhibolist) {
            isTozhibolist = false
            // Status 5 or missing info adds no live entry. On a return visit, an existing live
            // entry is replaced at the same index so the list order stays the same.
            if (statetype != 5 && zhiboinfo != null) {
                for (index in datas.indices) {
                    if (datas[index].itemType == HottestFragmentAdatpter.HOTTEST_LIVING) {
                        datas.removeAt(index)
                        datas.add(index, TypedContentItem(HottestFragmentAdatpter.HOTTEST_LIVING, ContentState(zhiboinfo, statetype)))
                        hottestfragmentadapter?.notifyDataSetChanged()
                    }
                }
            }

        } else {
            // First load appends the live entry after the adverts.
            if (statetype != 5 && zhiboinfo != null)
                datas.add(TypedContentItem(HottestFragmentAdatpter.HOTTEST_LIVING, ContentState(zhiboinfo, statetype)))
        }
    }

    override fun handleView() {
        intLister()
        // The three lists get their own layout managers with nested scrolling off.
        rcv_hottest?.layoutManager = FullyLinearLayoutManager(mContext)
        item_hottestfragment_top3?.layoutManager = FullyLinearLayoutManager(mContext)
        item_hottestfragment_otherforum?.layoutManager = FullyLinearLayoutManager(mContext)
        rcv_hottest?.isNestedScrollingEnabled = false
        item_hottestfragment_top3?.isNestedScrollingEnabled = false
        item_hottestfragment_top3?.isFocusableInTouchMode = false
        item_hottestfragment_otherforum?.isNestedScrollingEnabled = false
        item_hottestfragment_otherforum?.isFocusableInTouchMode = false

        hottestfragment_srl?.setEnableAutoLoadMore(false)
        // Refresh with a network cancels pending requests, resets the no-more-data state and
        // reloads from the adverts. Without a network it shows a toast and ends the refresh as
        // failed.
        hottestfragment_srl?.setOnRefreshListener {
            //刷新
            if (NetWorkUtils.hasNetWorkConection(context)) {
                mDisposables.clear()
                hottestfragment_srl.setNoMoreData(false)
                hottestfragmentpresenter.getHottestAdvertise(this)
            } else {
                ToastUtil.showToast(context, getString(com.evdanix.bang.R.string.duia_base_no_net_use))
                hottestfragment_srl.finishRefresh(false)
            }

        }
        //加载其他homeforumfragment
        hottestfragment_srl?.setOnLoadMoreListener { item_hottestfragment_otherforum?.pullDownLoadMore { it ->
            if (it == null) hottestfragment_srl.setNoMoreData(true)
            if (it != null) if (it.isEmpty()) ToastUtil.showToast(context, getString(com.evdanix.bang.R.string.duia_base_no_more_data))
            hottestfragment_srl.finishLoadMore()
        } }
        // Fetches the hover advert separately from the list adverts; `receiveRefreshAdvertMessage`
        // can repeat this call.
        hottestfragmentpresenter.getHottestAdvert(this)
        //        判断屏蔽左右悬浮窗
        val ret = OnlineConfigAgent.getInstance().getConfigParams(context, "FrontPage_HoverButton")
        // The hover button stays hidden unless the online config value is exactly "true".
        if (ret.equals("true")) {
            hottestfragment_pop.visibility = View.VISIBLE
        }
    }

    fun intLister() {
        //左右悬浮窗点击
        hottestfragment_pop.setOnClickListener {
            // Order matters: no network → toast, advert loaded → popup or login, anything else → a
            // "coming soon" toast.
            when {
                //  未连接网络
                !NetWorkUtils.hasNetWorkConection(activity) -> Toast.makeText(context, "当前网络不可用，请检查网络并重试", Toast.LENGTH_SHORT).show()
                hottestadvertInfo != null -> {
                    //判断是否登录
                    if (LoginUserInfoHelper.getInstance().isLogin) {
                        // The popup is inflated once and reused; later taps only reload its image
                        // in case the advert changed.
                        if (dialog == null) {
                            val adViewTop: ViewGroup =
                                View.inflate(activity, com.evdanix.duiba.teacherCard.R.layout.view_hottest_popup, null) as ViewGroup
                            dialog = AppInitializer.buildCustom(adViewTop, Gravity.CENTER)
                            dialog!!.setBackground(com.evdanix.bang.R.color.transenter)
                            dialog!!.canceledOnTouchOutside = true
                            hottestfragment_pic_sus_pop = adViewTop.findViewById<View>(com.evdanix.duiba.teacherCard.R.id.hottestfragment_pic_sus_pop) as SimpleDraweeView
                            val suspendedBackPicView = adViewTop.findViewById<View>(com.evdanix.duiba.teacherCard.R.id.hottestfragment_pic_sus_pop_back) as SimpleDraweeView
                            FrescoApi.setImageURI(
                                    hottestfragment_pic_sus_pop!!,
                                    Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(hottestadvertInfo?.adImgUrl))
                            )
                            //弹框跳转
                            hottestfragment_pic_sus_pop!!.setOnClickListener { it ->
                                if (!NetWorkUtils.hasNetWorkConection(activity)) {//无网络不允许进入任何界面
                                    Toast.makeText(context, "当前网络不可用，请检查网络并重试", Toast.LENGTH_SHORT).show()
                                    //未登录状态
                                } else if (LoginUserInfoHelper.getInstance().isLogin) {
                                    // Logged-in tap opens the advert detail and marks the keyboard
                                    // for hiding on return. The popup is dismissed in every
                                    // branch.
                                    hottestadvertInfo?.let { mineFragmentAdvToDetail(activity!!, it) }
                                    allowHide = true
                                } else {
                                    UserHelper.startDuiaLoginActivity(mContext, "", "")
                                }
                                dialog!!.innerDialog.dismiss()
                            }
                            //关闭
                            suspendedBackPicView.setOnClickListener {
                                dialog!!.innerDialog.dismiss()
                            }
                        } else {
                            FrescoApi.setImageURI(
                                    hottestfragment_pic_sus_pop!!,
                                    Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(hottestadvertInfo?.adImgUrl))
                            )
                        }
                        dialog!!.show()
                    } else {
                        // Uses this class's own login launcher with the default scene and
                        // position.
                        startDuiaLoginActivity(activity!!)//未登录直接跳转登录界面
                    }
                }
                else -> Toast.makeText(context, "即将上线，敬请期待", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * bus
     * 加入活动成功后重新加载
     */
    @Subscribe
    fun onEventBusJoinHuoDongSuccess(@Suppress("UNUSED_PARAMETER") joinSuccess: EventBusJoinHuoDongSuccess) {
        hottestfragmentpresenter.getHottestAdvertise(this)
    }

    override fun onPause() {
        super.onPause()
        //页面隐藏时关闭嵌套自动滑动
        if (isneedcancelscroll) {
            // Position 0 holds the advert carousel while adverts are at the front of `datas`. The
            // holder is kept for `onResume`.
            viewHolder = rcv_hottest.findViewHolderForAdapterPosition(0) as? BaseViewHolder
            viewHolder?.itemView?.findViewById<UltraViewPager>(R.id.main_advertise_viewpager)?.disableAutoScroll()
        }

    }

    override fun onResume() {
        super.onResume()
        //激活嵌套自动滑动
        if (isneedcancelscroll) viewHolder?.itemView?.findViewById<UltraViewPager>(R.id.main_advertise_viewpager)?.setAutoScroll(3000)
        // Only the daily-price entry is refetched; `getEverydayPrise` swaps it in and clears the
        // flag.
        if (isToTiku) {//刷新每日一题
            hottestfragmentpresenter.getEverydayPrise(UserHelper.USERID.toLong(), this)
        }
        if (isTozhibolist) {
            // Refresh is blocked until `getZhiListInfo` or an index-2 error handles the live
            // refetch.
            hottestfragment_srl?.setEnableRefresh(false)
            activity?.let {
                hottestfragmentpresenter.getZhiboData(it, 1, this)
            }
        }

        //返回关闭键盘
        if (allowHide) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
                // Flag 1 is `InputMethodManager.HIDE_IMPLICIT_ONLY`.
                hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 1)
            }
            allowHide = false
        }
    }

    override fun onSkuChange() {
        // Forces the adapter to be rebuilt and the forum lists to load as a first pass on the
        // reload that follows.
        this.isthroughskuChange = true
        this.isInitForumListRv = false

        slv_hottest?.scrollTo(0, 0)//回到顶部
        hottestfragmentpresenter.getHottestAdvertise(this)
    }

    @Subscribe
    fun onloginOutSuccessEvent(@Suppress("UNUSED_PARAMETER") outloginSuccess: OutLoginSuccessEvent) {
        hottestfragmentpresenter.getHottestAdvertise(this)
    }

    @Subscribe
    fun onloginSuccessEvent(@Suppress("UNUSED_PARAMETER") loginSuccess: LoginSuccessEvent) {
        hottestfragmentpresenter.getHottestAdvertise(this)
    }

    /**
     * 监听请求成功的消息 执行相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAdvertMessage(pair: RefreshHottestAdvert) {
        // Refetches the hover advert only when the event allows it.
        if (pair.allowRefresh)
            hottestfragmentpresenter.getHottestAdvert(this)
    }

    override fun onDestroyView() {
        // Requests are dropped and both forum lists are torn down before the view goes away.
        mDisposables.clear()
        item_hottestfragment_top3?.onDestroy()
        item_hottestfragment_otherforum?.onDestroy()
        super.onDestroyView()
    }

    override fun setLayoutRes() = com.evdanix.duiba.teacherCard.R.layout.fragment_hottest
    override fun showLodding() {
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // The index says which stage failed. 1 drops the list data, 2 ends live-return mode, and 3
        // still finishes the page through the forum step unless this was a daily-price refetch.
        if (throwable.getIndex() == 1) datas.clear()
        if (throwable.getIndex() == 2) isTozhibolist = false
        if (throwable.getIndex() == 3) {
            if (!isToTiku) {
                getOtherForum()
            }
            dismissLodding()
        }
        // The refresh spinner is ended here for every index.
        hottestfragment_srl.finishRefresh()
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        // Unlike `showNoDataPlaceholder`, only index 3 ends the refresh spinner and shows the
        // no-network view, whose retry reruns `business()`.
        if (throwable.getIndex() == 1) datas.clear()
        if (throwable.getIndex() == 2) isTozhibolist = false
        if (throwable.getIndex() == 3) {
            if (!isToTiku) {
                getOtherForum()
            }
            hottestfragment_srl.finishRefresh()
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
            dismissLodding()
        }

    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {

    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Each of the three indexes shows the no-network empty view with a retry that reruns
        // `business()`.
        if (throwable.getIndex() == 1) {
            datas.clear()
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
        }
        if (throwable.getIndex() == 2) {
            isTozhibolist = false
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
        }
        if (throwable.getIndex() == 3) {
            if (!isToTiku) {
                getOtherForum()
            }
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
            dismissLodding()
        }
    }

    /**
     * 跳转登录界面，scene和position任一为默认值时都使用默认值
     */
    fun startDuiaLoginActivity(context: Context, crmScene: String = "other", crmPosition: String = "r_other", loginExtraBundle: Bundle? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        // Starting an activity from a non-Activity context needs `FLAG_ACTIVITY_NEW_TASK`.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // A supplied bundle is written to directly rather than copied.
        val bundle = loginExtraBundle ?: bundleOf()
        // Custom values are used only if both differ from the defaults. For example, scene "home"
        // with position "r_other" stores "other"/"r_other".
        if (crmScene != "other" && crmPosition != "r_other") {
            bundle.putString("scene", crmScene)
            bundle.putString("position", crmPosition)
        } else {
            bundle.putString("scene", "other")
            bundle.putString("position", "r_other")
        }
        // The current SKU always goes in, and the bundle travels under the "scheme" extra.
        bundle.putInt("sku", SkuHelper.SKU_ID_CURRENT)
        intent.putExtra("scheme", bundle)
        context.startActivity(intent)
    }

    override fun mContext() = mContext

    companion object {
        /**
         * flag 判断是否跳转直播间回来刷新直播信息
         */
        var isTozhibolist = false
        /**
         * When set, `onResume` refetches the daily-price entry, and `getEverydayPrise` replaces
         * the last item instead of continuing the full load.
         */
        var isToTiku = false

    }

}
