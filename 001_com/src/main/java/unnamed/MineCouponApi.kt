/*
 * Exposes two RxJava streams as properties, one for the ad list and one for coupon data, each
 * wrapped in BaseModle.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import io.reactivex.Observable

interface MineCouponApi {

    val mineAdList: Observable<BaseModle<HottestAdvertiseInfo>>

    val couponData: Observable<BaseModle<CouponInfo>>

}
