package com.evdanix.duiabang.bean

/**
 * 刷新标题readingCount
 */
data class ScoreCount(var count:String)
