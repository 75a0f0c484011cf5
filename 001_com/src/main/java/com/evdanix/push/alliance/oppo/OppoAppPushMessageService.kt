/*
 * Receives OPPO data messages via DataMessageCallbackService, logs each one, and forwards it to
 * PushEventDispatcher as a pass-through event.
 */
package com.evdanix.push.alliance.oppo

import android.content.Context

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.OppoPushEvent
import com.evdanix.push.alliance.event.OppoPushType
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.tencent.mars.xlog.Log

class OppoAppPushMessageService : DataMessageCallbackService() {

    override fun processMessage(context: Context?, dataMessage: DataMessage) {
        // The superclass handling runs before the log and dispatch, so any work it does comes
        // before the event.
        super.processMessage(context, dataMessage)
        Log.d("PushAlliance","DataMessageCallback processMessage dataMessage=$dataMessage")
        //透传消息事件
        val pushEvent= OppoPushEvent(Origin.OPPO,OppoPushType.OP_PASS_THROUGH,dataMessage,null)
        // context is nullable and is passed on to the dispatcher unchanged.
        PushEventDispatcher.instance.dispatchPushEvent(context,pushEvent)
    }

}
