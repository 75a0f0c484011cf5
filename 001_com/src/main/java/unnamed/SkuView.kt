/*
 * View contract for SKU screens: presenters deliver the SKU list, a SKU's detail and coupon data
 * wrapped in BaseModle, and drive the loading and error, no-network and no-data placeholder
 * states. getSkuCouponData also receives the hosting activity, a showDialog switch and an optional
 * PayWebView.
 */
package unnamed

import android.content.Context
import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

interface SkuView : LoadingPlaceholderView {
    override fun mContext(): Context
    fun getSkuList(skulist: BaseModle<List<SkuInfo>>)
    fun getSkuDetail(skudetail: BaseModle<SkuDetailInfo>)
    fun getSkuCouponData(context: RxAppCompatActivity, skuCoupon: BaseModle<CouponInfo>, showDialog: Boolean, payWebView: PayWebView?)
    fun getMineSkuCouponData(skuCoupon: BaseModle<CouponInfo>)
    fun getMineSkuCouponDataFail()
    override fun dismissLodding()
    override fun showLodding()
    override fun showWrongStatePlaceholder(throwable: Throwable)
    override fun showNoNetPlaceholder(throwable: Throwable)
    override fun showNoDataPlaceholder(throwable: Throwable)
}
