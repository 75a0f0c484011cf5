package com.evdanix.duiabang.bean

import androidx.annotation.Keep

/**
 * 是否购买了当前课程下的教材
 */
@Keep
data class PayTextBook(var ispay:Boolean)
