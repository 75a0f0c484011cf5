package com.example.duia_customerService.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.PersonConfigs
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import unnamed.ChatEvent
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Builds one option from the person-service configuration and posts it as a dialogue when tapped.
 */
class PersonServiceHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
    val cl: ConstraintLayout = itemView.findViewById(R.id.root)
    var personConfigs:PersonConfigs?=null
    var listOptions:MutableList<Options>?=ArrayList()
    init {
        // Throttled to one click per 2100 ms; the event carries id -1 and no user message.
        RxView.clicks(cl).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe {
            EventBus.getDefault().post(
                ChatEvent(Dialogue(0,2,personConfigs!!.showType,null,personConfigs!!.replyMsgs,listOptions),null,-1)
            )
        }
    }
    fun render(chatInfo: ChatInfo<Any>){
        // Each bind rebuilds the single option from the current item; the click subscription
        // is made once per holder.
        // The payload must be a non-null PersonConfigs, since the next line dereferences it
        // with !!.
        personConfigs = chatInfo.dada as PersonConfigs?
        listOptions = ArrayList()
        listOptions?.add(Options(0,0,personConfigs!!.showType,1,personConfigs!!.optionsValue,null))
        if (chatInfo.runFirst){
            chatInfo.runFirst = false
        }
    }
}
