package com.evdanix.duiba.base_core

/**
 * 本类维护所有与在线配置相关的配置 如key和默认值
 */
object OnlineconfigConstants {
    //key
    val QQ_USER_GROUP = "qqGroup"// qq群配置
    //QQ包名
    val qqPackgeName = "com.tencent.mobileqq"
}
