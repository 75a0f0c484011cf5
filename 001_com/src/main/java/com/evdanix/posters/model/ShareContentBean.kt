package com.evdanix.posters.model

import java.io.Serializable

/**
 * 海报分享文本实体类
 */
data class ShareContentBean(
        var id: Int,
        var appId: Int,
        var skuId: Int,
        var shareTypeId: Int,
        var txTitle: String,//微信文本标题
        var txContent: String,//微信文本内容
        var txLink: String,//微信文本链接
        var weiboLink: String,//微博分享链接
        var weiboContent: String,//微博分享内容
        var shareTypeName: String,//渠道名称
        var userOriLink: Int //判断文本是否追加来源
) : Serializable
