/*
 * Sends an implicit broadcast whose action is the app's package name plus a fixed suffix, so
 * receivers must register that exact action.
 */
package unnamed

import android.content.Context
import android.content.Intent

/**
 * 描述：每日一赚,展示登录弹窗
 */
class LoginDialogBroadcastSender {

    fun sendBroadShowLoginDialog(context: Context) {
        val intent = Intent()
        intent.action = context.packageName + ".everydayprise.showlogindialog"
        context.sendBroadcast(intent)
    }
    companion object {

    }
}
