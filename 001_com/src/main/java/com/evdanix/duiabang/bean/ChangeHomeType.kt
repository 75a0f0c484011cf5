package com.evdanix.duiabang.bean

import androidx.annotation.Keep

/**
 * 更改首页列表数据类型
 */
@Keep
data class ChangeHomeType(var type:Int)
