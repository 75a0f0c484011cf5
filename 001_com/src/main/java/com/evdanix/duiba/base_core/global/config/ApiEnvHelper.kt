package com.evdanix.duiba.base_core.global.config

import com.evdanix.duiba.base_core.kt.ext.DelegatesExt

/**
 * 不同环境的API配置
 */
object ApiEnvHelper {
    /**
     * 开发、测试 环境
     */
    val API_ENVRIONMENT_TEST = "test"
    /**
     * 开发、测试 环境
     */
    val API_ENVRIONMENT_RDTEST = "rdtest"
    /**
     * 线上 环境
     */
    val API_ENVRIONMENT_RELEASE = "release"

    /**
     * 当前环境
     * (线上环境：release，开发、测试环境：test)
     */
    var API_ENV = API_ENVRIONMENT_TEST

    /**
     * duiba域名
     */
    var API_ENV_TEST_BANG_BASE_URL: String by DelegatesExt.notNullSingleValue<String>()
}
