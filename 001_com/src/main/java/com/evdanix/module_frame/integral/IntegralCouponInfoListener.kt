package com.evdanix.module_frame.integral

interface IntegralCouponInfoListener {
    /**
     * 返回优惠券的数量和是否显示领取小红点
     * @param coupon 0为未领取 1为领取了但未使用   -1为签到失败（一般为网络异常）
     * @param ifShowRed 是否领取优惠券  true为未领取 false为其他
     */
    fun getCouponInfo(coupon: Int, ifShowRed:Boolean)

    /**
     * Default no-op, so implementers only override this when they need the sign-failure state and
     * its message.
     */
    fun signErroOrException(error: IntegralSignStateListener.StateInfo, s:String){}
}
