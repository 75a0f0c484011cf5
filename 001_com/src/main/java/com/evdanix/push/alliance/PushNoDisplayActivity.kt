/*
 * Handles a tap on a push notification without showing any UI. onCreate chooses a path from the
 * lowercased device brand, copies the intent's extras into the shared extras map, saves them
 * through PushExtrasUtils, hands a click event to PushEventDispatcher and then finishes. onDestroy
 * reads the same map later, so parsing has to finish before it decides whether to launch the app.
 * Dialog creation goes through a nested proxy object, which can return a permission-explanation
 * dialog instead of the default one.
 */
package com.evdanix.push.alliance

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Nullable
import androidx.collection.ArrayMap
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.evdanix.push.alliance.dispatcher.PushEventDispatcher
import com.evdanix.push.alliance.event.HuaweiPushEvent
import com.evdanix.push.alliance.event.HuaweiPushType
import com.evdanix.push.alliance.event.MiPushEvent
import com.evdanix.push.alliance.event.MiPushType
import com.evdanix.push.alliance.event.OppoPushEvent
import com.evdanix.push.alliance.event.OppoPushType
import com.evdanix.push.alliance.utils.PushExtrasUtils
import com.evdanix.push.alliance.utils.SystemUtil
import com.tencent.mars.xlog.Log
import com.xiaomi.mipush.sdk.MiPushMessage
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass
import unnamed.PermissionExplainDialog
import java.util.Locale

/**
 * 无界面Activity，只用于点击通知时的跳转
 */
class PushNoDisplayActivity : Activity() {
    // 小米相关
    private lateinit var miPushMessage: MiPushMessage
    /**
     * Filled by whichever parse method dispatchEvent runs, and read again in onDestroy. Each parse
     * clears it first, so it holds only the current intent's values.
     */
    private val extras = ArrayMap<String, String>()

    /**
     * Delegates to the proxy, which either builds a PermissionExplainDialog or calls back into
     * superOnCreateDialog.
     */
    override fun onCreateDialog(id: Int, args: Bundle?): Dialog? =
        PushNoDisplayActivityProxy.onCreateDialogHook(this, id, args)

    /**
     * Gives the proxy object a way to reach Activity's own onCreateDialog, because it cannot call
     * super from outside this class.
     */
    internal fun superOnCreateDialog(id: Int, args: Bundle?): Dialog? =
        super.onCreateDialog(id, args)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("PushAlliance", "NoDisplayActivity->onCreate")
        val pid = android.os.Process.myPid()
        Log.d("PushAlliance", "NoDisplayActivity，CurrentPid[$pid]")
        // Runs synchronously before finish(), so extras is filled by the time onDestroy checks it.
        dispatchEvent(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("PushAlliance", "NoDisplayActivity->onDestroy")
        // Only the exact string "true" triggers a launch. If the brand matched no case in
        // dispatchEvent, nothing was parsed, extras stays empty and no app is opened.
        if (extras["isOpenApp"] == "true") {
            openApp()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("PushAlliance", "NoDisplayActivity->onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d("PushAlliance", "NoDisplayActivity->onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d("PushAlliance", "NoDisplayActivity->onPause")
    }

    override fun onRestart() {
        super.onRestart()
        Log.d("PushAlliance", "NoDisplayActivity->onRestart")
    }

    override fun onStop() {
        super.onStop()
        Log.d("PushAlliance", "NoDisplayActivity->onStop")
    }

    /**
     * 启动应用，并带上当前Intent中的附加信息
     */
    private fun openApp() {
        val pm = packageManager
        Log.d("PushAlliance", "NoDisplayActivity，packageName=${packageName}")

        // Returns null when the package has no launch entry, and then no activity is started.
        val intentMain = pm.getLaunchIntentForPackage(packageName)
        // Copies every extra of the notification intent onto the launch intent, not just the
        // parsed ones.
        intentMain?.putExtras(intent)
        intentMain?.let {
            startActivity(it)
        }
    }

    private fun dispatchEvent(intent: Intent?) {
        val defaultBrand = SystemUtil.getDeviceBrand().lowercase(Locale.getDefault());
        var pushEvent: AbsPushEvent? = null
        // The lowercased brand is compared with each Origin alias. "honor" is accepted alongside
        // Origin.HUAWEI.alias and handled as a HUAWEI event. A brand matching none of the three
        // cases produces no event and no dispatch.
        when {
            (defaultBrand == Origin.OPPO.alias) -> {
                parseOpOrHmIntent(intent)
                pushEvent = OppoPushEvent(Origin.OPPO, OppoPushType.OP_NOTICE_CLICKED, null, extras)
            }
            (defaultBrand == Origin.HUAWEI.alias || defaultBrand == "honor") -> {
                parseOpOrHmIntent(intent)
                pushEvent = HuaweiPushEvent(Origin.HUAWEI, HuaweiPushType.OP_NOTICE_CLICKED, null, extras)
            }
            (defaultBrand == Origin.XIAOMI.alias) -> {
                parseMiIntent(intent)
                // The OPPO and HUAWEI events carry the extras map, but this one carries the
                // MiPushMessage that parseMiIntent read.
                pushEvent = MiPushEvent(Origin.XIAOMI, MiPushType.MI_NOTICE_CLICKED, miPushMessage)
            }
        }
        pushEvent?.let {
            PushEventDispatcher.instance.dispatchPushEvent(this, it)
        }
    }

    /**
     * 解析出小米推送需要的数据
     */
    private fun parseMiIntent(intent: Intent?) {
        Log.d("PushAlliance", "NoDisplayActivity，action=${intent?.action}")
        extras.clear()
        if (intent?.extras != null) {
            val bundle = intent.extras!!//获得intent中附加信息
            // Only three keys are read. key_message adds every entry of the message's own extra
            // map, so those entries and eventMessageType or messageId can overwrite each other
            // depending on the bundle's key order.
            for (key in bundle.keySet()) {
                if (key == "key_message") {
                    miPushMessage = intent.getSerializableExtra(key) as MiPushMessage
                    extras.putAll(miPushMessage.extra)
                } else if (key == "eventMessageType") {
                    // Stored as text. A value that is not an Int gives the default -1, stored as
                    // "-1"; an Int extra 2 is stored as "2".
                    extras[key] = intent.getIntExtra(key, -1).toString()
                } else if (key == "messageId") {
                    extras[key] = intent.getStringExtra(key) as String
                } else {
                    if (PushConstant.isDebug) {
                        Log.e("PushAlliance", "NoDisplayActivity，$key not parse！")
                    }
                }
            }
            if (PushConstant.isDebug) {
                Log.e("PushAlliance", "NoDisplayActivity，额外参数值：extras=$extras")
            }
        }
        // Called even when the intent has no extras, in which case the just-cleared, empty map is
        // saved.
        PushExtrasUtils.saveExtras(this, extras)
    }

    /**
     * 解析出OP and HM推送需要的数据
     */
    private fun parseOpOrHmIntent(intent: Intent?) {
        Log.d("PushAlliance", "NoDisplayActivity，action=${intent?.action}")
        extras.clear()
        if (intent?.extras != null) {
            val bundle = intent.extras!!//获得intent中附加信息
            for (key in bundle.keySet()) {
                // getStringExtra yields null for values that are not Strings. For example, an Int
                // extra 5 is dropped while a String "5" is kept.
                val value = intent.getStringExtra(key)
                if (value != null) {
                    extras[key] = value
                } else {
                    if (PushConstant.isDebug) {
                        Log.e("PushAlliance", "NoDisplayActivity，$key value not String！")
                    }
                }
            }
            if (PushConstant.isDebug) {
                Log.e("PushAlliance", "NoDisplayActivity，额外参数值：extras=$extras")
            }
        }
        PushExtrasUtils.saveExtras(this, extras)
    }

    private object PushNoDisplayActivityProxy {
        @JvmStatic
        @Insert(
            // 被代理的方法
            value = "onCreateDialog",
            mayCreateSuper = true
        )
        @TargetClass(
            // 被代理的类型
            value = "android.app.Activity",
            scope = Scope.DIRECT
        )
        @Nullable
        fun onCreateDialogHook(
            // 当前被动态代理的实际类
            activity: PushNoDisplayActivity,
            // 其他代理参数
            id: Int, args: Bundle?
        ): Dialog? {
            // 参数中带有权限申请信息时，创建权限说明对话框
            if (args != null && args.containsKey("DUIA_KEY_PERMISSIONS") && args.containsKey("DUIA_KEY_REQUEST_CODE")) {
                // Chosen only when args holds both DUIA_KEY_PERMISSIONS and DUIA_KEY_REQUEST_CODE.
                // The permission array and the request code are passed on from args unchanged.
                val dialog = PermissionExplainDialog(
                    activity,
                    args.getStringArray("DUIA_KEY_PERMISSIONS"),
                    args.getInt("DUIA_KEY_REQUEST_CODE")
                );
                android.util.Log.d(
                    "requestPermissionsProxy",
                    "onCreateDialog ApplyPermissionExplainDialog newInstance by Activity."
                )
                return dialog
            }
            android.util.Log.d("requestPermissionsProxy", "onCreateDialog call the super.")
            // Any other request, including one with null args, falls back to the platform
            // onCreateDialog.
            return activity.superOnCreateDialog(id, args)
        }
    }
}
