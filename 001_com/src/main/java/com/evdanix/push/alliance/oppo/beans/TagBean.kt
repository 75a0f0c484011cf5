package com.evdanix.push.alliance.oppo.beans

/**
 *@desc: 标签
 */
data class TagBean(

    val tag:String // 标签名

)
