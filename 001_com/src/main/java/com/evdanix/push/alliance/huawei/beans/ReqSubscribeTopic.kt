package com.evdanix.push.alliance.huawei.beans

/**
 *@description 订阅和取消订阅主题参数封装类
 */
class ReqSubscribeTopic(val topic: String, val tokenArray: List<String> )
