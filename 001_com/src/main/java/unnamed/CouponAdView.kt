/*
 * Contract for a view receiving nullable advertising and coupon data, and exposing its Context.
 */
package unnamed

import android.content.Context

import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo

interface CouponAdView {
    fun getContext(): Context
    fun setAdViewData(datas: HottestAdvertiseInfo?)
    fun setCouponData(datas: CouponInfo?)
}
