/*
 * Holds a teacher message, a path and an originalId for a card.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class WeChatCardBean(

    val teacherCsMsg: String,//老师教务发送的消息
    val path: String,//头像地址
    val originalId: String
) :Serializable
