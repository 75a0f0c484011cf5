/*
 * Describes one selectable option; its option property turns the JSON text in optionsValue into an
 * OptionsValue.
 */
package com.example.duia_customerService.model

import com.google.gson.GsonBuilder
import java.io.Serializable

/**
 * 选项信息 的实体类
 */
data class Options(
    val id: Int,
    val fatherOptionsId: Int,//父ID，一级选项为0
    val optionsType: Int,//选项类型：0无效果 1有效果
    val sortNum: Int,
    val optionsValue: String,//选项内容
    val dialogue: Dialogue?,//建议话术：老师点了该文案发消息后，可以显示给老师的话术，如客户犹豫时，可提供的建议
    var isClicked: Boolean = false
) :
    Serializable {

    /**
     * Parses again with a new Gson on every read; malformed JSON throws.
     */
    val option: OptionsValue
        get() {
            val value=optionsValue
            val builder = GsonBuilder()
            val gson = builder.create()
            return gson.fromJson(value, OptionsValueTypeToken().type)
        }
}
