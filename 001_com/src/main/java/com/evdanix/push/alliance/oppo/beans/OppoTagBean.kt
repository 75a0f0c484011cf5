package com.evdanix.push.alliance.oppo.beans

/**
 *@desc: 列出应用该别名下的所有标签
 */
data class OppoTagBean (

        val registrationId:String?, //该别名绑定的设备别名

        val tags:List<TagBean>? //标签列表
)
