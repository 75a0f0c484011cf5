/*
 * Serializable pair of chat id and option ids, each with a default.
 */
package com.example.duia_customerService.network.crm

import java.io.Serializable

data class RegisterExtendParam(
        val chatId:String = "",//聊天编号
        val optionIds:String = ""//分类选项的ID
) : Serializable
