/*
 * Carries one banner entity and one ad bean together as a single value.
 */
package com.evdanix.bang.entity.bean

import com.evdanix.tool_core.entity.BannerEntity
import com.evdanix.bang.entity.resentity.ResAdBean

data class BannerPostBean(
    val banner: BannerEntity,
    val ad: ResAdBean
)
