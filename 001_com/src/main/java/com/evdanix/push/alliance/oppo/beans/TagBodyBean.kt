package com.evdanix.push.alliance.oppo.beans

/**
 *@desc: 创建标签组请求
 */
data class TagBodyBean(
    val name: String, //标签组名称，由字母、数字、下划线组成，总长度不超过8个字符 支持中文
    val desc: String,//标签组描述
)
