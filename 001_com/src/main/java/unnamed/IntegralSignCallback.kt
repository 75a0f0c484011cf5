package unnamed

import com.evdanix.integral_export.IntegralSignStateListener

interface IntegralSignCallback {

    /**
     * Called with the coupon count and whether the red marker should show.
     */
    fun getCouponInfo(coupon: Int, ifShowRed: Boolean)

    fun signErroOrException(error: IntegralSignStateListener.StateInfo, msg: String)

}
