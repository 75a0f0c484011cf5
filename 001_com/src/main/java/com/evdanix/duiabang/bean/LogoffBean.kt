/*
 * Holds one flag saying whether the user is logged off; @Keep preserves it through code shrinking.
 */
package com.evdanix.duiabang.bean

import androidx.annotation.Keep

@Keep
data class LogoffBean(var isLogOff:Boolean)
