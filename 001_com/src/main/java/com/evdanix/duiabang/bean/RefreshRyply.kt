package com.evdanix.duiabang.bean

/**
 * 刷新 热门，最新等的fragment
 */
data class RefreshRyply(var state:String)
