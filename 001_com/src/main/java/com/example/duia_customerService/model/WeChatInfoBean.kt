package com.example.duia_customerService.model

import java.io.Serializable

/**
 * @描述 设置客服返回的聊天对象Bean
 */
data class WeChatInfoBean(
    // 是否默认
    val isDefault: Int,
    // 销售聊天室Id
    val salesChat: String?,
    // 销售头像
    val salesHeadImg: String?,
    // 销售昵称
    val salesName: String?,
    // 销售电话
    val salesPhone: String?,
    // 销售二维码
    val salesQRCode: String?
) : Serializable
