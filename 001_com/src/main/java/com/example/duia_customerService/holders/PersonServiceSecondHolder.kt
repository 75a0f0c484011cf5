/*
 * Binds a two-label chat item whose data is a PersonConfigs. The first label takes the config's
 * side-button text. A tap on either label posts a ChatEvent on the default EventBus for
 * subscribers elsewhere. render stores the config in a field on every call, while the click
 * subscriptions are made once per holder and read that field only when a tap fires, so a tap
 * always uses the config of the latest bind.
 */
package com.example.duia_customerService.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.ReplyMsgs
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import unnamed.ChatEvent

class PersonServiceSecondHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val tv1 = itemView.findViewById<TextView>(R.id.tv1)
    val tv2 = itemView.findViewById<TextView>(R.id.tv2)
    /**
     * Reassigned by every render; the click handlers below read it at tap time, not when they
     * subscribe.
     */
    var personConfigs:PersonConfigs?=null
    private var listenersAttached = false
    @SuppressLint("CheckResult")
    fun render(chatInfo: ChatInfo<Any>){
        // A null dada leaves the config null, so the label falls back to the fixed text and both
        // handlers post nothing.
        this.personConfigs=chatInfo.dada as PersonConfigs?
        tv1.text=this.personConfigs?.buttonSideMsg?:"请联系我"
        // Listeners are attached only on the first bind of this holder; the flag is set
        // afterwards so a rebind adds no second subscription.
        if(!listenersAttached) {
            // throttleFirst passes the first tap and drops any further tap within the next 2100
            // ms, so a quick double tap posts one event.
            RxView.clicks(tv1).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe{
                if(personConfigs!=null){
                    // each side reply message is appended, so all of them are sent
                    var replyMsgs: List<ReplyMsgs> = ArrayList()
                    // Each pass appends to the list, so with messages ["a","b"] both are posted;
                    // an empty list posts an empty reply list.
                    for (msg in personConfigs!!.buttonSideReplyMsgs) {
                        replyMsgs = replyMsgs + ReplyMsgs(id = 0, replyMsg = msg, sortNum = 0, isCsMsg = 0)
                    }
                    EventBus.getDefault().post(ChatEvent(Dialogue(0, 2, 111,null, replyMsgs, null), null, -2)
                    )
                }
            }
            RxView.clicks(tv2).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe{
                if(personConfigs!=null){
                    // Sends the config's own reply messages with a single option built from its
                    // showType and optionsValue; showType also fills the dialogue's third
                    // argument.
                    EventBus.getDefault().post(personConfigs!!.showType
                        .let {
                            ChatEvent(Dialogue(0, 2, it, null,
                                personConfigs!!.replyMsgs, mutableListOf(Options
                                (
                                id = 0,
                                fatherOptionsId = 0,
                                optionsType = personConfigs!!.showType,
                                sortNum = 0,
                                optionsValue = personConfigs!!.optionsValue,
                                dialogue = null)
                            ),
                            ),
                                null, -1)
                        }
                    )
                }

            }
            // Cleared only on the holder's first bind; an item bound later to the same holder
            // keeps its flag as it was.
            chatInfo.runFirst = false
            listenersAttached = true
        }
    }
}
