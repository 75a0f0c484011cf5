package com.evdanix.duiba.base_core.kt.ext

import android.content.Context
import android.view.View

/**
 * 便捷 获取 view 的上下文
 */
val View.ctx: Context
    get() = context
