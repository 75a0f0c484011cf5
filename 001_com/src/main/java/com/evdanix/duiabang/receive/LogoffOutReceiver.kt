package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.bang.entity.event.LoginEvent
import com.evdanix.duiabang.mainpage.mine.personInfo.head.PersonalInfoActivity
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import org.greenrobot.eventbus.EventBus

/**
 * 退出登录广播: the login module's logout broadcast (a cancelled account, a login the server no longer
 * knows). It signs the user out as PersonalInfoActivity's log-off does: the user is reset first, then
 * the screens get their logout messages.
 */
class LogoffOutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LoginUserInfoHelper.getInstance().resetUserInfo()
        PersonalInfoActivity.signedOut(context)
        EventBus.getDefault().post(LoginEvent(LoginEvent.LOGIN_OUT))
    }
}
