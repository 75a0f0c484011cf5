package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.bang.entity.bean.OutLoginSuccessBean
import com.evdanix.bang.entity.event.LoginEvent
import com.evdanix.duiabang.bean.HideScore
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.UserHelper
import duia.duiaapp.login.core.helper.LoginIntentHelper
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import org.greenrobot.eventbus.EventBus
import unnamed.OutLoginSuccessHandler
import unnamed.RxBus2

/**
 * 退出登录广播: the login module's logout broadcast (a cancelled account, a login the server no longer
 * knows). It signs the user out as PersonalInfoActivity's log-off does: the user is reset first, then
 * the screens get their logout messages.
 */
class LogoffOutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LoginUserInfoHelper.getInstance().resetUserInfo()
        UserHelper.USERID = 0
        UserHelper.PASSWORD = ""
        UserHelper.USER_IS_SKUVIP = false
        EventBus.getDefault().post(HideScore(""))
        EventBus.getDefault().post(OutLoginSuccessEvent())
        EventBus.getDefault().post(LoginEvent(LoginEvent.LOGIN_OUT))
        RxBus2.getDefault().post(OutLoginSuccessBean("退出登录成功"))
        RxBus2.getDefault().post("退出登录成功")
        LoginIntentHelper.getInstance().bundle?.clear()
        OutLoginSuccessHandler().onOutLoginSuccess(context)
    }
}
