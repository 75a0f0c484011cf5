/*
 * Request body for a tag group, where all three fields are non-null strings.
 */
package com.evdanix.push.alliance.oppo.beans

data class TagGroupBodyBean (
        val group: String, //标签组名称，由字母、数字、下划线组成，总长度不超过8个字符 支持中文中
        val tags: String, //标签名称，由字母、数字、下划线、减号组成，多个用逗号（全角、半角均可）分隔
        val desc: String,//描述
)
