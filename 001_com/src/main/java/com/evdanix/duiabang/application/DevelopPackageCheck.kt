/*
 * Returns true only when the current APK level equals the developer level, checked again on each
 * invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiba.base_core.global.config.ApkLevelHelper

/**
 * 开发包检测
 */
internal object DevelopPackageCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return ApkLevelHelper.APK_LEVEL == ApkLevelHelper.APK_LEVEL_DEVELOPER
    }
}
