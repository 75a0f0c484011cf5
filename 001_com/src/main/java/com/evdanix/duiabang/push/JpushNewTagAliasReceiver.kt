/*
 * Receives JPush results for tag, alias and mobile-number operations. Each callback defers to the
 * base class. A tag operation result also posts MineLoginEvent(1) when the user is logged in and
 * JPush reports a live connection.
 */
package com.evdanix.duiabang.push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import com.evdanix.duiabang.mainpage.mine.MineLoginEvent
import org.greenrobot.eventbus.EventBus

class JpushNewTagAliasReceiver:JPushMessageReceiver(){
    /**
     * 验证tag绑定结果回调显示
     */
    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    /**
     * 设置tag的结果回调显示
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
        // The result code in jPushMessage is not read, so the event follows any tag result, failed
        // or not, as long as both checks hold.
        if (LoginUserInfoHelper.getInstance().isLogin && JPushInterface.getConnectionState(context)) {
            EventBus.getDefault().post(MineLoginEvent(1))
        }
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    /**
     * 设置alias的结果回调显示
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }
}
