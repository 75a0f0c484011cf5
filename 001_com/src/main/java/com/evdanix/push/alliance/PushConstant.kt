package com.evdanix.push.alliance

/**
 * Debug flag follows this module's build type, not the host app's.
 */
object PushConstant {
    /**
     * 组件内是否开启debug模式
     * @see BuildConfig.DEBUG
     */
    val isDebug = BuildConfig.DEBUG
}
