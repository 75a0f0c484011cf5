/*
 * Marker event with no data; constructing it only writes a debug log.
 */
package com.evdanix.duiba.base_core.eventbus

import com.tencent.mars.xlog.Log

/**
 * sku切换了
 */
class SkuChangeEvent() {
    init{
        Log.d("SkuChangeEvent", "sku发生了变化")
    }
}
