package com.android.duia.courses.model

class GoodsDetail {
    /**
     * Defaults to 1, so a missing field means no regional limit.
     */
    var addressMark:Int = 1 // 是否区域限制标志 0 仅支持新疆 ，1 除港澳台全支持,
    var agreementTypeList: ArrayList<Int> = arrayListOf()
    var promotionId: Int? = 0//活动
}
