/*
 * Copies the given text to the clipboard, then opens the Taobao app by package name if it is
 * installed, otherwise shows a short toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.AppUtils

object TaobaoLauncher {

    fun openTaboBykouling(context: Context, kouling: String) {
        var cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is written before the install check, so the text stays copied even when
        // the app is missing.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", kouling))

        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            var intent = context.packageManager.getLaunchIntentForPackage("com.taobao.taobao")
            context.startActivity(intent)
        } else {
            ToastUtils.showShort("请安装淘宝应用！")
        }
    }

}
