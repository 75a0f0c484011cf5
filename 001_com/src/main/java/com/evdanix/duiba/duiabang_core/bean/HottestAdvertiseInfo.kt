package com.evdanix.duiba.duiabang_core.bean

/**
 *
 *
 * 热门广告
 *
 */
data class HottestAdvertiseInfo(
    /*小视频id*/
    var id: Int,
    /*	分组id*/
    var groupId: Int,
    /*跳转类型 0：外链 1:联系客服 2：跳转拼团详情(url传页面id) 3：跳转积分抽奖（url传url）4：分享小程序（url传id）5：web链接（类似广告） 3 6：拼团商品详情*/
    var adType: Int,
    /*链接的图片url(跳内链使用，外链为空）*/
    var adImgUrl: String,
    /*链接url)*/
    var adVal: String,
    /*广告语*/
    var slogan: String?,
    /*排序*/
    var sort: String?,
    /*创建者*/
    var creator: String?,
    /*创建时间*/
    var createTime: String?,

    var source: String = "",
    var originalId: String? = null,
    var title: String? = null,
    var contentParam: String? = null
)
