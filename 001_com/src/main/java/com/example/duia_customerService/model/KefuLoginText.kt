/*
 * Serializable holder of two non-null string lists, beforeLogIn and afterLogIn, tied to one
 * chatId.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class KefuLoginText(
    val chatId: Int,
    val beforeLogIn: List<String>,
    val afterLogIn: List<String>
) : Serializable
