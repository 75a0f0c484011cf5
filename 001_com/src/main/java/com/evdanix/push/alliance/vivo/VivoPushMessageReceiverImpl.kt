/*
 * Receives vivo push SDK callbacks. Notification clicks and pass-through messages are each wrapped
 * in a VivoPushEvent with origin VIVO and handed to the shared PushEventDispatcher. Registration
 * ids and peekService calls are only logged before or after the superclass handles them.
 */
package com.evdanix.push.alliance.vivo

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.VivoPushEvent
import com.evdanix.push.alliance.event.VivoPushType
import com.tencent.mars.xlog.Log
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushMessageReceiverImpl : OpenClientPushMessageReceiver() {
    /**
     * Vivo 点击推送通知回调接口
     * @param context context
     * @param msg msg
     */
    override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage) {
        super.onNotificationMessageClicked(context, msg)
        Log.d("PushAlliance","VivoPushMessage onNotificationMessageClicked msg=$msg")
        // The clicked notification goes in noticeMsg and passThroughMsg stays null, so the click
        // type and the filled field belong together.
        val event = VivoPushEvent(origin = Origin.VIVO,viPushType = VivoPushType.VI_NOTICE_CLICKED,passThroughMsg = null,noticeMsg = msg)
        PushEventDispatcher.instance.dispatchPushEvent(context, event)
    }

    /**
     * vivo 回调自己注册id
     * @param context
     * @param regId
     */
    override fun onReceiveRegId(context: Context?, regId: String?) {
        // The regId is only logged here; no event is dispatched for it.
        super.onReceiveRegId(context, regId)
        Log.d("PushAlliance","VivoPushMessage onReceiveRegId regId=$regId")
    }

    /**
     * Vivo 透传消息回调接口
     * @param context context
     * @param msg msg
     */
    override fun onTransmissionMessage(context: Context?, msg: UnvarnishedMessage) {
        super.onTransmissionMessage(context, msg)
        Log.d("PushAlliance","VivoPushMessage onTransmissionMessage msg=${msg.message}")
        // Here the reverse holds: the message goes in passThroughMsg and noticeMsg is null,
        // matching VI_PASS_THROUGH.
        val event = VivoPushEvent(origin = Origin.VIVO,viPushType = VivoPushType.VI_PASS_THROUGH,passThroughMsg = msg,noticeMsg = null)
        PushEventDispatcher.instance.dispatchPushEvent(context, event)
    }

    override fun peekService(myContext: Context?, service: Intent?): IBinder? {
        Log.d("PushAlliance","VivoPushMessage peekService service=$service")
        // Only adds a log line; the binder comes unchanged from the superclass.
        return super.peekService(myContext, service)
    }
}
