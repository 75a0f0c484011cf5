/*
 * Serializable value of type code, chat id and option ids, all with defaults.
 */
package com.example.duia_customerService.network.crm

import java.io.Serializable

data class ConsultationExtendParam(
        val cType:Int = 0,
        val chatId:String = "",//聊天编号
        val optionIds:String = ""//分类选项的ID
        ) : Serializable
