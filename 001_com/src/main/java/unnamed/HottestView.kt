/*
 * Defines the view contract for the hottest screen on top of FragmentView. It redeclares the
 * toast, context, loading, SKU-change and placeholder members and adds one callback per request
 * result: the bottom ad, all ads, the daily price, the live list and the shop entrance.
 * addDisposable lets callers hand their subscriptions to the view.
 */
package unnamed

import android.content.Context

import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.openlive.bean.OpenLive

import io.reactivex.disposables.Disposable

interface HottestView : FragmentView{
    override fun showToast(message: String)

    override fun mContext(): Context
    fun addDisposable(disposable: Disposable)
    //加载框展示控制
    override fun showLodding()
    override fun dismissLodding()
    override fun onSkuChange()
    /**
     * 底部广告最优展示逻辑，请求回调方法
     */
    fun getAdvertInfo(advertInfo: BaseModle<HottestAdvertiseInfo>)

    /**
     * 获取最热所有广告
     */
    fun getHottestAdvertise(advlists: BaseModle<List<HottestAdvertiseInfo>>)

    /**
     * 获取每日一价
     */
    fun getEverydayPrise(everydayprise: BaseModle<HottestEverydayPriceInfo>)

    /**
     * 获取直播列表
     */
    fun getZhiListInfo(zhiboinfo: OpenLive?,statetype:Int)
    /**
     * There are four placeholder kinds: no network, no data, wrong state and other errors.
     */
    override fun showNoNetPlaceholder(throwable: Throwable)
    override fun showNoDataPlaceholder(throwable: Throwable)
    override fun showWrongStatePlaceholder(throwable: Throwable)
    override fun showOtherWrongPlaceholder(throwable: Throwable)

    /**
     * 展示点拨商城
     */
    fun getShopEntrance(shopBean: ShopBean?)
}
