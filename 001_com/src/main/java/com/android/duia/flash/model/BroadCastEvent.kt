package com.android.duia.flash.model

//常用参数及广播
object BroadCastEvent {
    //限时秒杀 首页抢购按钮被点击
    const val FLASH_HOME_ACTION: String = "FLASH_HOME_ACTION"

    //限时秒杀 详情页跳转
    const val FLASH_GOODS_DETAIL_ACTION: String = "FLASH_GOODS_DETAIL_ACTION"

    //限时秒杀 倒计时结束
    const val FLASH_COUNT_DOWN_FINISH_ACTION: String = "FLASH_COUNT_DOWN_FINISH_ACTION"

    //限时秒杀 付费页点击头部主菜单回到首页
    const val FLASH_PAID_USER_JUMP_ACTION: String = "FLASH_PAID_USER_JUMP_ACTION"

    //限时秒杀 详情页 商品跳转商品的ID
    const val FLASH_JUMP_DETAIL_ID: String = "FLASH_JUMP_DETAIL_ID"

    //限时秒杀 详情页 商品跳转商品的Pos
    const val FLASH_JUMP_DETAIL_GOODS_POSITION: String = "FLASH_JUMP_DETAIL_GOODS_POSITION"

    //付费用户 商品的ID
    const val PAID_COMMODITY_ID: String = "PAID_COMMODITY_ID"

    //付费用户 商品的类型
    const val PAID_COMMODITY_TYPE: String = "PAID_COMMODITY_TYPE"

    //当前商品列表的标识
    const val FLASH_ID : String = "FLASH_ID"

    //当前秒杀的用户名
    const val FLASH_BUNDLE_NAME : String = "FLASH_BUNDLE_NAME"
}
