/*
 * Receives the Meizu push SDK callbacks and routes them two ways. When a notification arrives or
 * is clicked, the message is wrapped in a MeiZuPushEvent tagged Origin.MEIZU and passed to
 * PushEventDispatcher with the context. Register, unregister and tag-subscription results are
 * wrapped in their own event classes and posted on the default EventBus, which delivers them only
 * to subscribers registered at that moment. Push switch and alias callbacks are only logged.
 */
package com.evdanix.push.alliance.meizu

import android.content.Context

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.MeiZuPushEvent
import com.evdanix.push.alliance.event.MeiZuPushType
import com.evdanix.push.alliance.meizu.event.RegisterStatusEvent
import com.evdanix.push.alliance.meizu.event.SubTagsStatusEvent
import com.evdanix.push.alliance.meizu.event.UnRegisterStatusEvent
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.tencent.mars.xlog.Log

import org.greenrobot.eventbus.EventBus

class MeiZuPushMessageReceiver : MzPushMessageReceiver() {

    /**
     * 通知到达
     */
    override fun onNotificationArrived(context: Context, mzPushMessage: MzPushMessage) {
        Log.d(
            "PushAlliance",
            "MeiZuPushMessageReceiver onNotificationArrived title ${mzPushMessage.title}content ${mzPushMessage.content}" +
                    " selfDefineContentString ${mzPushMessage.selfDefineContentString}" +
                    " notifyId ${mzPushMessage.notifyId}"
        )
        // The whole MzPushMessage travels in the event, so handlers read the title, content and
        // custom payload themselves; MZ_NOTICE_ARRIVED is the only thing that sets this apart from
        // a click.
        val event = MeiZuPushEvent(Origin.MEIZU, MeiZuPushType.MZ_NOTICE_ARRIVED, mzPushMessage)
        PushEventDispatcher.instance.dispatchPushEvent(context, event)
    }

    /**
     * 通知(点击)
     */
    override fun onNotificationClicked(context: Context, mzPushMessage: MzPushMessage) {
        Log.d(
            "PushAlliance",
            "MeiZuPushMessageReceiver onNotificationClicked title ${mzPushMessage.title}content ${mzPushMessage.content}" +
                    " selfDefineContentString ${mzPushMessage.selfDefineContentString}" +
                    " notifyId ${mzPushMessage.notifyId}"
        )
        // The custom payload is logged again unless it is the empty JSON object, compared ignoring
        // case. For example, "{}" is skipped and {"id":1} is logged. A null payload never equals
        // the literal, so it is logged too.
        if (!"{}".equals(mzPushMessage.selfDefineContentString, true)) {
            Log.d("PushAlliance", "MeiZuPushMessageReceiver 点击自定义消息为：${mzPushMessage.selfDefineContentString}")
        }

        // Dispatch happens whether or not a custom payload exists.
        val event = MeiZuPushEvent(Origin.MEIZU, MeiZuPushType.MZ_NOTICE_CLICKED, mzPushMessage)
        PushEventDispatcher.instance.dispatchPushEvent(context, event)
    }

    /**
     * 推送开关状态
     */
    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        // Only logged with the package name; nothing is forwarded.
        Log.d("PushAlliance", "MeiZuPushMessageReceiver onPushStatus $pushSwitchStatus ${context.getPackageName()}")
    }

    /**
     * 注册状态回调
     */
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // The raw RegisterStatus is posted unchanged, and listeners registered after this post do
        // not receive it.
        EventBus.getDefault().post(RegisterStatusEvent(registerStatus));
    }

    /**
     * 别名回调
     */
    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        // Alias results are only logged and not forwarded.
        Log.d("PushAlliance", "MeiZuPushMessageReceiver onSubAliasStatus $subAliasStatus ${context.getPackageName()}")
    }

    /**
     * 标签回调
     */
    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        Log.d("PushAlliance", "onSubTagsStatus")
        Log.e("PushAlliance", "onSubTagsStatus")
        Log.d("PushAlliance", "MeiZuPushAdapter MeiZuPushMessageReceiver onSubTagsStatus status=$subTagsStatus")
        // The tag result is posted unchanged for EventBus subscribers after it has been logged.
        EventBus.getDefault().post(SubTagsStatusEvent(subTagsStatus));
    }

    /**
     * 注销注册回调
     */
    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        // The raw UnRegisterStatus is posted unchanged on the default EventBus, the same way as
        // register results.
        EventBus.getDefault().post(UnRegisterStatusEvent(unRegisterStatus));
    }
}
