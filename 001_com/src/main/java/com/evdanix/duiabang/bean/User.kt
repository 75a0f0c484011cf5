/*
 * Every field has a default of "" or 0, so a User can also be built with no arguments.
 */
package com.evdanix.duiabang.bean

import androidx.annotation.Keep

@Keep

data class User(
    val picUrl: String = "",
    val medalName: String = "",
    val isBlack: Int = 0,
    val medal: String = "",
    val id: Int = 0,
    val vip: Int = 0,
    val email: String = "",
    val username: String = ""
)
