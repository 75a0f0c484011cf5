/*
 * Carries a single mutable allowRefresh flag as a data-class property.
 */
package com.evdanix.duiabang.bean

import androidx.annotation.Keep

@Keep
/**
 * 刷新最热课程数据
 */
data class RefreshHottestAdvert(var allowRefresh:Boolean)
