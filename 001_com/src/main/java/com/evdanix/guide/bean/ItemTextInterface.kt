/*
 * Exposes a list item's display text and link; either may be null.
 */
package com.evdanix.guide.bean

/**
 * 列表项的文字和链接
 */
interface ItemTextInterface {
    val url: String?
    val text: String?
}
