package com.evdanix.duiba.base_core.global.config

/**
 * 应用类型帮助类
 */
object AppTypeHelper {
    /**
     * 应用类型
     */
    var APP_TYPE = 5
}
