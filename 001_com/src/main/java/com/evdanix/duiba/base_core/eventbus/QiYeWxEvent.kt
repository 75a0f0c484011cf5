package com.evdanix.duiba.base_core.eventbus

/**
 * 企业微信的操作
 *
 * @param pos 入口
 * @param sence 场景
 */
class QiYeWxEvent(val pos: String, val sence: String)
