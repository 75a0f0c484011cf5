/*
 * Posts a ChatEvent with the tapped option's dialogue, user message and id on the default
 * EventBus. Unlike the text-option consumer, it passes no fourth argument and changes no view or
 * option state.
 */
package com.example.duia_customerService.adapter

import com.example.duia_customerService.model.Dialogue

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

import unnamed.ChatEvent

//RV子项的文字点击
internal class TextIconClickConsumer(
    private val dialogue: Dialogue,
    private val userMsg: String,
    private val optionId: Int
) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        EventBus.getDefault().post(
            ChatEvent(dialogue, userMsg, optionId)
        )
    }
}
