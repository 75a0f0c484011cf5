package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.bang.entity.event.LoginEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * 退出登录广播: the login module's logout broadcast, passed on to the screens as events.
 */
class LogoffOutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(OutLoginSuccessEvent())
        EventBus.getDefault().post(LoginEvent(LoginEvent.LOGIN_OUT))
    }
}
