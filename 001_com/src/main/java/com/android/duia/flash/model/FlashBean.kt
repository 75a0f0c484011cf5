/*
 * Holds one flash-sale activity's order number, id, start, end and system times, and its goods
 * list; every property defaults to zero or an empty list.
 */
package com.android.duia.flash.model

import java.util.ArrayList

data class FlashBean (    /**
 * 活动序号
 */
    var orderNum :Int =0,
    /**
     * 活动id
     */
    var flashId :Int = 0,
    /**
     * 开始时间
     */
    var startTime :Long= 0,
    /**
     * 结束时间
     */
    var endTime :Long= 0,
    /**
     * 系统时间
     */
    var systemDate :Long= 0,
    /**
     * 限时秒杀商品集合
     */
    var bookShopFlashs : ArrayList<FlashGoodsBean> = ArrayList<FlashGoodsBean>()
)
