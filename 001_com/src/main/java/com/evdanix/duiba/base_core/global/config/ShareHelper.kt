/*
 * Holds one mutable switch, IS_NEAD_SHARE, which defaults to true.
 */
package com.evdanix.duiba.base_core.global.config

/**
 * 分享
 */
class ShareHelper {
    companion object {
        /**
         * 是否需要分享
         */
        var IS_NEAD_SHARE = true
    }
}
