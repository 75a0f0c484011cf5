/*
 * Names the build levels as constants and keeps a mutable current level, which starts at the debug
 * value.
 */
package com.evdanix.duiba.base_core.global.config

object ApkLevelHelper {

    /**
     * 正式版
     */
    val APK_LEVEL_RELEASE = "release"

    /**
     * 测试环境
     */
    val APK_LEVEL_DEBUG = "debug"

    /**
     * 开发者环境
     */
    val APK_LEVEL_DEVELOPER = "developer"

    /**
     * 当前环境
     */
    var APK_LEVEL = APK_LEVEL_DEBUG
}
