/*
 * Receives Xiaomi push callbacks, logs each one, and turns them into the app's own events.
 * Notification arrivals, notification clicks and pass-through messages are each wrapped in a
 * MiPushEvent tagged with Origin.XIAOMI and handed to the shared PushEventDispatcher. Successful
 * register, unregister and topic subscribe or unsubscribe results are posted on the default
 * EventBus as small event objects. Along the way the receiver keeps the latest reg id, topic,
 * alias, account and quiet-hours window in instance fields. A command with a nonzero result code
 * changes nothing and posts nothing.
 */
package com.evdanix.push.alliance.mipush

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.MiPushEvent
import com.evdanix.push.alliance.event.MiPushType
import com.evdanix.push.alliance.mipush.event.RegisterEvent
import com.evdanix.push.alliance.mipush.event.SubscribeTopicEvent
import com.evdanix.push.alliance.mipush.event.UnRegisterEvent
import com.evdanix.push.alliance.mipush.event.UnSubscribeTopicEvent
import com.tencent.mars.xlog.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * 所有的小米推送回调都在这个类里
 */

class MiPushMessageReceiver : PushMessageReceiver() {
    //应用的RegId,应用第一次运行的时候,小米PUSH会自动下发一个RegId给应用
    private var mRegId: String? = null
    //记录Topic信息,小米PUSH服务器接受了客户端的请求并发送给客户端的后才算成功
    private var mTopic: String? = null
    //记录alias信息,小米PUSH服务器接受了客户端的请求并发送给客户端的后才算成功
    private var mAlias: String? = null
    //记录Account信息,小米PUSH服务器接受了客户端的请求并发送给客户端的后才算成功
    private var mAccount: String? = null
    //记录免打扰开始时间
    private var mStartTime: String? = null
    //记录免打扰结束时间
    private var mEndTime: String? = null

    /**
     * 通知消息到达回调
     */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        // The whole message is logged first. The click and pass-through callbacks repeat the same
        // log, record and dispatch steps and differ only in the MiPushType they use.
        val sb = message.toString()
        Log.d("PushAlliance", "MiPushMessageReceiver onNotificationMessageArrived=$sb")
        // The topic takes priority. The alias is recorded only when the topic is null or empty, so
        // a message with both set updates mTopic alone.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
        // The event carries the origin, the kind and the raw MiPushMessage, and it is passed to
        // the dispatcher together with the context.
        val miPushEvent = MiPushEvent(Origin.XIAOMI, MiPushType.MI_NOTICE_ARRIVED, message)
        PushEventDispatcher.instance.dispatchPushEvent(context, miPushEvent)
    }

    /**
     * Clicked notifications follow the same path as arrivals but are tagged MI_NOTICE_CLICKED.
     */
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        val sb = message.toString()
        Log.d("PushAlliance", "MiPushMessageReceiver onNotificationMessageClicked=$sb")
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
        val miPushEvent = MiPushEvent(Origin.XIAOMI, MiPushType.MI_NOTICE_CLICKED, message)
        PushEventDispatcher.instance.dispatchPushEvent(context, miPushEvent)
    }

    /**
     * Pass-through messages follow the same path and are tagged MI_PASS_THROUGH.
     */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        val sb = message.toString()
        Log.d("PushAlliance", "MiPushMessageReceiver onReceivePassThroughMessage=$sb")
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
        val miPushEvent = MiPushEvent(Origin.XIAOMI, MiPushType.MI_PASS_THROUGH, message)
        PushEventDispatcher.instance.dispatchPushEvent(context, miPushEvent)
    }

    //获取各命令的执行结果
    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val sb = message.toString()
        Log.d("PushAlliance", "MiPushMessageReceiver onCommandResult=$sb")
        val command = message.command
        val resultCode = message.resultCode
        // Arguments are read by position, and a null or too-short list yields null instead of
        // throwing. For example, a one-element list gives cmdArg1 that element and cmdArg2 null.
        val cmdArg1 = if (message.commandArguments != null && message.commandArguments!!.size > 0)
            message.commandArguments!![0]
        else
            null
        val cmdArg2 = if (message.commandArguments != null && message.commandArguments!!.size > 1)
            message.commandArguments!![1]
        else
            null
        // Commands are matched by their string name, and any command not listed here is ignored.
        // Each branch returns early on a nonzero result code.
        if ("register" == command) {
            if (resultCode != 0L) {
                return
            }
            // For register, the first argument is the reg id. It is stored and then posted in a
            // RegisterEvent on the default EventBus.
            mRegId = cmdArg1
            //把从小米拿到的token传递下去。
            EventBus.getDefault().post(RegisterEvent(mRegId!!))
        } else if ("unregister" == command) {
            if (resultCode != 0L) {
                return
            }
            // Unregister also reports the reg id as its first argument and posts an
            // UnRegisterEvent.
            mRegId = cmdArg1
            //把从小米拿到的token传递下去。
            EventBus.getDefault().post(UnRegisterEvent(mRegId!!))
        } else if ("set-alias" == command) {
            if (resultCode != 0L) {
                return
            }
            // The alias and account commands only update the local fields. Both set and unset
            // store the first argument and post no event.
            mAlias = cmdArg1
        } else if ("unset-alias" == command) {
            if (resultCode != 0L) {
                return
            }
            mAlias = cmdArg1
        } else if ("set-account" == command) {
            if (resultCode != 0L) {
                return
            }
            mAccount = cmdArg1
        } else if ("unset-account" == command) {
            if (resultCode != 0L) {
                return
            }
            mAccount = cmdArg1
        } else if ("subscribe-topic" == command) {
            if (resultCode != 0L) {
                return
            }
            // Subscribing stores the topic from the first argument and posts a
            // SubscribeTopicEvent. The unsubscribe branch below does the same with an
            // UnSubscribeTopicEvent.
            mTopic = cmdArg1
            EventBus.getDefault().post(SubscribeTopicEvent(mTopic!!))
        } else if ("unsubscibe-topic" == command) {
            if (resultCode != 0L) {
                return
            }
            mTopic = cmdArg1
            EventBus.getDefault().post(UnSubscribeTopicEvent(mTopic!!))
        } else if ("accept-time" == command) {
            if (resultCode != 0L) {
                return
            }
            // accept-time carries two arguments, the quiet-hours start and end, in that order.
            mStartTime = cmdArg1
            mEndTime = cmdArg2
        }
    }


    /**
     * The log shows the reg id held before this call. A successful register then stores the first
     * argument but posts no event, so the RegisterEvent comes only from onCommandResult.
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        Log.d("PushAlliance", "MiPushMessageReceiver onReceiveRegisterResult regId=$mRegId")

        val command = message.command
        val cmdArg1 = if (message.commandArguments != null && message.commandArguments!!.size > 0)
            message.commandArguments!![0]
        else
            null
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        }
    }

    companion object {

        @SuppressLint("SimpleDateFormat")
        private fun getSimpleDate(): String {
            val dateFormat = SimpleDateFormat("MM-dd hh:mm:ss")
            return dateFormat.format(Date())
        }
    }


}
