/*
 * Handles a tap on a text option. It posts a ChatEvent with the option's dialogue, user message
 * and id on the default EventBus, then recolours the tapped row and sets isClicked so that later
 * binds choose the clicked background.
 */
package com.example.duia_customerService.adapter

import android.graphics.Color

import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

import unnamed.ChatEvent

internal class TextHolderClickConsumer(
    private val dialogue: Dialogue,
    private val userMsg: String,
    private val optionId: Int,
    private val holder: TextHolderAdapter.ViewHolder,
    private val option: Options
) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        EventBus.getDefault().post(ChatEvent(dialogue, userMsg, optionId, 1))
        holder.cl.setBackgroundColor(Color.parseColor("#FFF5F5"))
        option.isClicked=true
    }
}
