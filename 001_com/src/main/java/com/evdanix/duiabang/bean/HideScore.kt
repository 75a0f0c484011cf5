package com.evdanix.duiabang.bean

/**
 * 隐藏分数
 */
data class HideScore(var state:String)
