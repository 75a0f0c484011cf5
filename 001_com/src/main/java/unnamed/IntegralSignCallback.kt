/*
 * Receives either a coupon value with a show-red flag, or a failure state with its message.
 */
package unnamed

import com.evdanix.module_frame.integral.IntegralSignStateListener

interface IntegralSignCallback {

    fun getCouponInfo(coupon: Int, ifShowRed: Boolean)

    fun signErroOrException(error: IntegralSignStateListener.StateInfo, msg: String)

}
