/*
 * Reads a push event, stored as a Serializable in the broadcast intent's "event" extra. It routes
 * the event to an open hook, chosen first by the event's origin and then by its origin-specific
 * type. Every hook has an empty body, so a subclass overrides only the hooks it needs. Unmatched
 * origins or types, and intents without an event, are ignored without any callback.
 */
package com.evdanix.push.alliance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.evdanix.push.alliance.event.HuaweiPushEvent
import com.evdanix.push.alliance.event.HuaweiPushType
import com.evdanix.push.alliance.event.MeiZuPushEvent
import com.evdanix.push.alliance.event.MeiZuPushType
import com.evdanix.push.alliance.event.MiPushEvent
import com.evdanix.push.alliance.event.MiPushType
import com.evdanix.push.alliance.event.OppoPushEvent
import com.evdanix.push.alliance.event.OppoPushType
import com.evdanix.push.alliance.event.VivoPushEvent
import com.evdanix.push.alliance.event.VivoPushType
import com.tencent.mars.xlog.Log

/**
 * 推送rom接受消息的接收器
 */
abstract class PushReceiver : BroadcastReceiver() {
    /**
     * context may be null, and it is passed to every hook unchanged.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("PushAlliance", "PushReceiver context=$context")
        // A null intent or a missing extra gives null and skips everything below. An extra of
        // another Serializable type makes this cast throw.
        val event = intent?.getSerializableExtra("event") as AbsPushEvent?
        if (event != null) {
            "PushReceiver event=$event\n".apply {
                // The apply block only logs. The also block that follows receives the same string,
                // ignores it, and performs the dispatch.
                Log.d("PushAlliance", "${this}PushReceiver origin=${event.origin.alias}")
            }.also {
                // Each branch casts to the concrete class for its origin, so an event's origin
                // must match its class.
                when (event.origin) {
                    Origin.XIAOMI -> {
                        val miEvent = event as MiPushEvent
                        when (miEvent.miPushType) {
                            MiPushType.MI_PASS_THROUGH -> onMiPassThroughMessage(context, miEvent)
                            MiPushType.MI_NOTICE_CLICKED -> onMiNoticeMessageClicked(context, miEvent)
                            // XIAOMI is the only origin with three routes: pass-through, click and
                            // arrival.
                            MiPushType.MI_NOTICE_ARRIVED -> onMiNoticeMessageArrived(context, miEvent)
                            else -> {}
                        }
                    }
                    Origin.OPPO -> {
                        val opEvent = event as OppoPushEvent
                        when (opEvent.oppoPushType) {
                            OppoPushType.OP_PASS_THROUGH -> onOppoProcessMessage(context, opEvent)
                            // OPPO clicks pass only the extras map to the hook, while OPPO
                            // pass-through hands over the whole event.
                            OppoPushType.OP_NOTICE_CLICKED -> onOppoNoticeMessageClicked(context, opEvent.extras)
                            else -> {}
                        }
                    }
                    Origin.VIVO -> {
                        val viEvent = event as VivoPushEvent
                        when (viEvent.viPushType) {
                            // VIVO has no arrival route; only pass-through and click reach a hook.
                            VivoPushType.VI_PASS_THROUGH -> onVivoPassThroughMessage(context, viEvent)
                            VivoPushType.VI_NOTICE_CLICKED -> onVivoNoticeMessageClicked(context, viEvent)
                            else -> {}
                        }
                    }
                    Origin.MEIZU -> {
                        val meiZuEvent = event as MeiZuPushEvent
                        when (meiZuEvent.meiZuPushType) {
                            // MEIZU has no pass-through route; only arrival and click are
                            // forwarded.
                            MeiZuPushType.MZ_NOTICE_ARRIVED -> onMeiZuNoticeMessageArrived(context, meiZuEvent)
                            MeiZuPushType.MZ_NOTICE_CLICKED -> onMeiZuNoticeMessageClicked(context, meiZuEvent)
                            else -> {}
                        }
                    }
                    Origin.HUAWEI -> {
                        val hmEvent = event as HuaweiPushEvent
                        when (hmEvent.huaweiPushType) {
                            // HUAWEI reuses the OP_PASS_THROUGH and OP_NOTICE_CLICKED names of
                            // HuaweiPushType. Its clicks, like OPPO's, forward only the extras
                            // map.
                            HuaweiPushType.OP_PASS_THROUGH -> onHuaweiMessageReceived(context, hmEvent)
                            HuaweiPushType.OP_NOTICE_CLICKED -> onHuaweiNoticeMessageClicked(context, hmEvent.extras)
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 小米推送的消息到达
     */
    open fun onMiNoticeMessageArrived(
        context: Context?,
        event: MiPushEvent
    ) {

    }

    /**
     * 小米推送的消息点击
     */
    open fun onMiNoticeMessageClicked(
        context: Context?,
        event: MiPushEvent
    ) {

    }

    /**
     * 小米推送的消息透传
     */
    open fun onMiPassThroughMessage(
        context: Context?,
        event: MiPushEvent
    ) {

    }

    /**
     * 魅族推送消息到达
     */
    open fun onMeiZuNoticeMessageArrived(
        context: Context?,
        event: MeiZuPushEvent
    ) {

    }

    /**
     * 魅族推送消息点击
     */
    open fun onMeiZuNoticeMessageClicked(
        context: Context?,
        event: MeiZuPushEvent
    ) {

    }

    /**
     * Oppo推送消息点击
     */
    open fun onOppoNoticeMessageClicked(
        context: Context?,
        extras: Map<String, String>?
    ) {

    }

    /**
     * Oppo推送消息透传
     */
    open fun onOppoProcessMessage(
        context: Context?,
        event: OppoPushEvent
    ) {

    }

    /**
     * Vivo推送消息点击
     */
    open fun onVivoNoticeMessageClicked(
        context: Context?,
        event: VivoPushEvent
    ) {

    }

    /**
     * Vivo推送消息透传
     */
    open fun onVivoPassThroughMessage(
        context: Context?,
        event: VivoPushEvent
    ) {

    }

    /**
     * 华为推送消息点击
     */
    open fun onHuaweiNoticeMessageClicked(
        context: Context?,
        extras: Map<String, String>?
    ) {

    }

    /**
     * 华为推送消息透传
     */
    open fun onHuaweiMessageReceived(
        context: Context?,
        event: HuaweiPushEvent
    ) {

    }
}
