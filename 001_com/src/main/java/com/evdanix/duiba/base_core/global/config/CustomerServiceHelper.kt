package com.evdanix.duiba.base_core.global.config

/**
 * 客户服务相关配置
 */
object CustomerServiceHelper {
    /**
     * 是否需要客服
     */
    var IS_NEAD_CUSTOMER_SERVICE = true
    /**
     * 是否区分vip
     */
    var IS_DIFF_VIP = true
}
