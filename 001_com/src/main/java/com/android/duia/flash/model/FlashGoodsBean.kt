package com.android.duia.flash.model

import java.io.Serializable

//秒杀商品列表
data class FlashGoodsBean(var commodityId: Int =0,//商品id
                          var coverUrl: String? =null,//商品图片
                          var costPrice: Double = 0.0,//原价
                          var originalPrice: Double = 0.00,//秒杀价
                          var name: String? =null,//商品名称
                          var panicType: Int = 0,// 秒杀专用，1：还没有开始 2：已经开始；3:活动即将开始 4:敬请期待秒杀精彩活动(结束后的时间延迟，到指定时间后，跳转到列表页) 5:抢购完毕
                          var saleProgress: String?=null,// 达成进度
                          var panicLimitNumbers: Int = 0,
                          //该商品限制秒杀数量
                          var commodityNum: Int = 0,//商品总数
                          var sellOutStatus: Int = 0//0 没抢完 1卖完了
) : Serializable
