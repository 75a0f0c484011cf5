package com.evdanix.push.alliance.huawei.beans

/**
 *@description 查询已订阅主题的参数封装类（设备的 push token）
 */
class ReqPushToken(val token: String)
