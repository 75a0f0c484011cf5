package com.evdanix.duiba.base_core.global.config

/**
 * SKU的配置
 */
object SkuHelper {
    /**
     * 当前sku_id
     */
    var SKU_ID_CURRENT: Int = -1

    /**
     * sku权限组id
     */
    var GROUP_ID: Int = -1
    /**
     * sku名称
     */
    var SKU_NAME: String = ""
}
