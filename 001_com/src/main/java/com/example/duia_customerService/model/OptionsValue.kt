/*
 * Carries the fields that Options.option parses out of an option's JSON text.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class OptionsValue(
    val title: String,//标题
    val userMsg: String,
    val img: String,//二维码图片url
    val href: String,//连接url
    val csMsg: String,//客户消息
    val salerInfoMsg: String
) :Serializable
