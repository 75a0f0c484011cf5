/*
 * Wraps one entry for a multi-type list adapter.
 */
package com.evdanix.guide.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OptionBean(var strOption: String? = null, var sku: BigMainBean? = null) :
    MultiItemEntity {
    /**
     * Any non-null strOption gives type 99, even when sku is also set; otherwise 100.
     */
    override val itemType: Int
        get() = if (strOption != null) {
            99
        } else {
            100
        }
}
