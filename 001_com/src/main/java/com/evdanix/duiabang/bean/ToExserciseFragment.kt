package com.evdanix.duiabang.bean

/**
 * 显示考试的fragment
 */
data class ToExserciseFragment(var state:String)
