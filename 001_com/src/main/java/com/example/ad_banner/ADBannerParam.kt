/*
 * Holds the serializable settings for one ad banner slot. Only position must be given; id, order,
 * width and height default to -1, and the indicator drawables and limits can change later.
 */
package com.example.ad_banner

import com.example.welcome_banner.R
import java.io.Serializable
import unnamed.PageDefaults

data class ADBannerParam(
    val id: Long = -1,
    val position: Int,
    val order: Int = -1,
    val width: Int = -1,
    val height: Int = -1,
    val placeholderResId: Int = PageDefaults.DEFAULT_PLACEHOLDER,
    var indicatorDrawableSelected: Int = R.drawable.ad_banner_indicator_selected,
    var indicatorDrawableUnselected: Int = R.drawable.ad_banner_indicator_unselected,
    var limits: Int = PageDefaults.DEFAULT_PAGE_LIMITS
) : Serializable
