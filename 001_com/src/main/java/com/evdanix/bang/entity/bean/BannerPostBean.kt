package com.evdanix.bang.entity.bean

import com.evdanix.tool_core.entity.BannerEntity
import unnamed.AdBean

/**
 * Pairs a banner entity with its ad so both travel as one value. Equality and copy cover both
 * fields.
 */
data class BannerPostBean(
    val banner: BannerEntity,
    val ad: AdBean
)
