package com.android.duia.flash.model

//购买人 购买时间 头像 商品去向
data class CommodityBuyRecordBean (var username:String,
                                   var buyTime:Long,
                                   var picUrl:String,
                                   var comId:Long,
                                   var type:String,
                                   var commodityTitle:String)
