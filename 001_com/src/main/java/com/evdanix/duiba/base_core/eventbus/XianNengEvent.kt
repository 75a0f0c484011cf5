package com.evdanix.duiba.base_core.eventbus

/**
 * 贤能出笼
 *
 * @param pos 入口
 * @param sence 场景
 */
class XianNengEvent(val pos: String, val sence: String, var entNumber: Int, var position: String)
