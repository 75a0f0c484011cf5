/*
 * Top-level helpers shared by several screens: they build the payment notify URL for the current
 * API environment, encrypt small JSON payloads into "p=" and "u=" query parameters, check
 * installed packages, and open outside screens such as the feedback page, WeChat, the app store
 * listing and a follow-on-WeChat dialog. The functions keep no state of their own. Both
 * certificate builders go through encryptBasedDes with the key from AppConfig.instance.
 * showAttentionWxDialog hands control back to its caller only through the attention callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.http.Constants
import com.evdanix.duiba.teacherCard.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.library.duia_utils.SystemUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import org.json.JSONObject

/**
 * Picks the notify base by exact, case-sensitive match on ApiEnvHelper.API_ENV and appends the
 * same path to it. Any value other than "test", "release" or "rdtest" falls back to the release
 * base, so "Test" or an empty value gives the release URL.
 */
fun getPayNotifyUrl(): String {
    return if (ApiEnvHelper.API_ENV == "test"){
        "" + Constants.ZFB_NOTIFY_TEST + "alipayApp/appNotify"
    } else if (ApiEnvHelper.API_ENV == "release") {
        "" + Constants.ZFB_NOTIFY_RELEASE + "alipayApp/appNotify"
    } else if (ApiEnvHelper.API_ENV == "rdtest") {
        "" + Constants.ZFB_NOTIFY_RDTEST + "alipayApp/appNotify"
    }else {
        "" + Constants.ZFB_NOTIFY_RELEASE + "alipayApp/appNotify"
    }
}

/**
 * Puts four fields into a JSON object, with os fixed at 2, and returns the encrypted text as
 * "p=<value>". The value from encryptBasedDes is already URL-encoded, so the result can be
 * appended to a query string as it is.
 */
fun getPcertificate(apptype: Int, urltype: Int, commandid: Int): String {
    val json = JSONObject()
    json.put("appType", apptype)
    json.put("os", 2)
    json.put("urlType", urltype)
    json.put("comId", commandid)
    val jsonstr = json.toString()
    return "p=" + encryptBasedDes(jsonstr, AppConfig.instance.getDESDEFAULTSTRING())
}

/**
 * Uses the same scheme as getPcertificate but carries user id, password and device id and is
 * prefixed "u=". The password enters the JSON as given and is only protected by the encryption
 * step.
 */
fun getUcertificate(userId: Int, psd: String, mdeviceId: String): String {
    val json = JSONObject()
    json.put("uid", userId)
    json.put("psw", psd)
    json.put("deviceId", mdeviceId)
    val jsonstr = json.toString()
    return "u=" + encryptBasedDes(jsonstr, AppConfig.instance.getDESDEFAULTSTRING())

}

/**
 * The key's UTF-8 bytes build a DESKeySpec, and the cipher encrypts data's UTF-8 bytes. The output
 * is then Base64-encoded and URL-encoded. DESKeySpec reads only the first 8 key bytes and throws
 * when fewer than 8 are given. That failure, like any other in the block, is logged and rethrown
 * as a RuntimeException, so callers get a string or an exception, never null.
 */
fun encryptBasedDes(data: String, encryptKey: String): String {
    var encryptedData: String? = null
    try {
        //DES算法要求有一个可信任的随机数源
        val sr = SecureRandom()
        val deskey = DESKeySpec(encryptKey.toByteArray(Charset.forName("UTF-8")))
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val key = keyFactory.generateSecret(deskey)
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.ENCRYPT_MODE, key, sr)
        // Base64.DEFAULT wraps lines and ends with a newline, so URL encoding turns that newline
        // into %0A along with '+', '/' and '='.
        encryptedData = URLEncoder.encode(Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT), "UTF-8")
    } catch (e: Exception) {
        Log.e("bangweb", "des 加密错误")
        throw RuntimeException("加密错误，错误信息：", e)
    }

    // This value is non-null here because the catch block always throws instead of falling
    // through.
    return encryptedData!!
}

/**
 * Collects every installed package name and then does a linear, exact-match lookup of packageName.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager
    val pInfo = packageManager.getInstalledPackages(0)
    val packageInfoList = ArrayList<String>()
    var i = 0
    val l = pInfo.size
    while (i < l) {
        packageInfoList.add(pInfo[i].packageName)
        i++
    }
    return packageInfoList.contains(packageName)
}

/**
 * Attaches identity data to the feedback SDK before opening its screen. A logged-in user sends id
 * and name, and name becomes an empty string when the username is null. A guest sends only
 * deviceId. setAppExtInfo is called before openFeedbackActivity so the values are set when the
 * page opens.
 */
@SuppressLint("MissingPermission")
fun jumpFeedbackActivity(context: Context) {

    val mParams: JSONObject
    val parmas = HashMap<String, Any?>()
    if (LoginUserInfoHelper.getInstance().isLogin) {
        parmas["id"] = LoginUserInfoHelper.getInstance().userId
        val username = LoginUserInfoHelper.getInstance()?.userInfo?.username
        if (username != null) {
            parmas["name"] = username
        } else {
            parmas["name"] = ""
        }
        mParams = JSONObject(parmas)
    } else {
        parmas["deviceId"] = SystemUtils.getDeviceId()
        mParams = JSONObject(parmas)
    }
    val fqa_m = "jumpfeadbackActivity"
    FeedbackAPI.setAppExtInfo(mParams)
    Log.d(fqa_m, mParams.toString())
    FeedbackAPI.openFeedbackActivity()

}

/**
 * When the WeChat API reports the app installed, this starts WeChat's launcher activity by
 * explicit component and copies a public-account name string to the clipboard for the user to
 * paste there. When WeChat is absent, only the not-installed messages are shown.
 */
fun jumpToWx(activity: Activity){

    val api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.diff_ali_wechat_appid), false)
    var mgs = ""

    if (api.isWXAppInstalled) {
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        activity.startActivity(intent)
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", activity.getString(com.evdanix.livebundle.R.string.bang_wx_gongzhong_hao))
        clipboardManager.setPrimaryClip(clip)
        mgs = activity.getString(R.string.main_attention_wx)
    } else {
        DuiaToastUtil.show(activity, activity.getString(R.string.main_attention_wx))
        mgs = activity.getString(R.string.main_attention_no_wx)
    }
    DuiaToastUtil.show(activity, mgs)
}


fun openAppMerket(context: Context) {
    val marketUri = StringBuffer("market://details?id=")
    marketUri.append(context.packageName)
    val appMarketUri = marketUri.toString()

    if (TextUtils.isEmpty(appMarketUri)) {
        return
    }

    try {
        val uri = Uri.parse(appMarketUri)

        uri?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)
            // This flag is needed because context may not be an Activity, and starting an activity
            // from any other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        // Reached when no installed app handles the market scheme and startActivity throws
        // ActivityNotFoundException.
        Toast.makeText(context, context.getString(R.string.main_slide_nomarket), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shows a custom dialog with a close image and a go-to-WeChat image. Both images dismiss the
 * dialog, and the second runs attention first. setContentView comes after show() because an
 * AlertDialog installs its own content when first shown, which would replace a view set earlier.
 */
fun showAttentionWxDialog(context: Activity, attention: () -> Unit) {
    val dlg = AlertDialog.Builder(context, com.evdanix.bang.R.style.lt_DuiaAlertDialogBackground).create()
    val view = LayoutInflater.from(context).inflate(R.layout.kjb_attentionwxdialog, null)
    dlg.show()
    dlg.setContentView(view)
    val window = dlg.window
    // The width is fixed at 226dp converted to pixels, and the height wraps the content.
    if (window != null) {
        window!!.setLayout(ScreenUtil.dip2px(context, 226f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    val mClose = view.findViewById<View>(R.id.sdv_close) as SimpleDraweeView
    val mATW = view.findViewById<View>(R.id.sdv_gotoweixin) as SimpleDraweeView

    ViewClickHelper.instance.clicks(mClose, object : OnViewClickListener {
        override fun click(view: View) {
            dlg.dismiss()
        }
    })
    ViewClickHelper.instance.clicks(mATW, object : OnViewClickListener {
        override fun click(view: View) {
           attention()
            dlg.dismiss()
        }
    })

}
