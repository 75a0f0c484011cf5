/*
 * Sends in-app broadcasts that ask other parts of the app to open the login screen, show a login
 * dialog, or start recording or playing audio. Each method builds an Intent whose action is the
 * app's package name plus a fixed suffix, and sets the Intent's package to that same name. The two
 * login broadcasts also carry a crmPosition extra, which defaults to "r_forum".
 */
package unnamed

import android.content.Context
import android.content.Intent

class LoginDialogHelper {
    companion object

    /**
     * 打开LoginActivity
     * @param context Context
     */
    fun sendBroadOpenLoginActivity(
        context: Context,
        crmPosition: String = "r_forum"
    ) {
        val intent = Intent()
        intent.action = context.packageName + ".luntan.openloginactivity"
        intent.putExtra("crmPosition", crmPosition)
        // setPackage restricts delivery to receivers inside this app, so other installed apps
        // never receive the broadcast.
        intent.setPackage(context.packageName.toString())
        context.sendBroadcast(intent)
    }

    /**
     * 展示登录dialog
     * @param context Context
     */
    fun sendBroadShowLoginDialog(
        context: Context,
        crmPosition: String = "r_forum"
    ) {
        val intent = Intent()
        intent.action = context.packageName + ".luntan.showlogindialog"
        intent.putExtra("crmPosition", crmPosition)
        intent.setPackage(context.packageName.toString())
        context.sendBroadcast(intent)
    }

    /**
     * 发送开启语音录制
     * @param context Context?
     */
    fun sendBradStartRecordAudio(context: Context?) {
        // A null context is ignored silently, and nothing is sent.
        if (context != null) {
            val intent = Intent()
            intent.action = context.packageName + ".luntan.start.record.audio"
            intent.setPackage(context.packageName.toString())
            context.sendBroadcast(intent)
        }
    }

    /**
     * 发送开启播放
     * @param context Context?
     */
    fun sendBradStartPlayAudio(context: Context?) {
        if (context != null) {
            val intent = Intent()
            intent.action = context.packageName + ".luntan.start.play.audio"
            intent.setPackage(context.packageName.toString())
            context.sendBroadcast(intent)
        }
    }


}
