/*
 * Handles OPPO data messages arriving via CompatibleDataMessageCallbackService: each is logged and
 * sent to PushEventDispatcher as an OP_PASS_THROUGH OppoPushEvent, the same event
 * OppoAppPushMessageService builds.
 */
package com.evdanix.push.alliance.oppo

import android.content.Context

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.OppoPushEvent
import com.evdanix.push.alliance.event.OppoPushType
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.tencent.mars.xlog.Log

class OppoPushMessageService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context?, dataMessage: DataMessage) {
        super.processMessage(context, dataMessage)
        Log.d("PushAlliance","CompatibleDataMessageCallback processMessage dataMessage=$dataMessage")
        //透传消息事件
        val pushEvent= OppoPushEvent(Origin.OPPO,OppoPushType.OP_PASS_THROUGH,dataMessage,null)
        // The dispatcher is reached through its shared instance, and a null context is forwarded
        // as is.
        PushEventDispatcher.instance.dispatchPushEvent(context,pushEvent)
    }
}
