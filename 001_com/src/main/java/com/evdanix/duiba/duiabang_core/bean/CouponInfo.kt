package com.evdanix.duiba.duiabang_core.bean

import java.io.Serializable

/**
 *
 *
 * 我的优惠券
 *
 */
data class CouponInfo(
        var id: Int,
        var discount: String,
        var startDate: Long,
        var endDate: Long,
        var name: String,
        var isUread: Boolean = false
) : Serializable
