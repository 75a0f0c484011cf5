/*
 * Picks one push channel for the device at construction and forwards every PushAdapter call to it.
 * The constructor lowercases the device brand and matches it against the Origin aliases and a few
 * extra brand strings. It then reads that channel's credentials from the application's manifest
 * meta-data and keeps the resulting factory. Each operation asks the factory for an adapter and
 * delegates to it. All operations except init and isSupport first pass checkDevicePush, so on an
 * unmatched brand they log and do nothing rather than fail.
 */
package com.evdanix.push.alliance

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.evdanix.push.alliance.Origin.HUAWEI
import com.evdanix.push.alliance.Origin.MEIZU
import com.evdanix.push.alliance.Origin.OPPO
import com.evdanix.push.alliance.Origin.VIVO
import com.evdanix.push.alliance.Origin.XIAOMI
import com.evdanix.push.alliance.huawei.HuaweiAdapterFactory
import com.evdanix.push.alliance.meizu.MeiZuPushAdapterFactory
import com.evdanix.push.alliance.mipush.MiPushAdapterFactory
import com.evdanix.push.alliance.oppo.OppoAdapterFactory
import com.evdanix.push.alliance.utils.SystemUtil
import com.evdanix.push.alliance.vivo.VivoAdapterFactory
import com.tencent.mars.xlog.Log
import com.vivo.push.util.VivoPushException
import java.util.Locale

/**
 * @Description: Use PushAlliance's adapter pattern to do some operations on the PushAlliance corresponding to the model type of the phone.
 *
 */

class PushAlliance private constructor(context: Context) : PushAdapter {
    companion object {
        /**
         * 透传消息action
         */
        const val IN_ACTION_PUSH = "com.alliance.push.RECEIVE"

        /**
         * The instance keeps no Context field; only the application context is handed to the
         * factory, so a static instance does not pin an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PushAlliance? = null
        const val TAG: String = "PushAlliance"

        /**
         * Double-checked locking. The volatile field makes the unlocked read see a fully built
         * instance, and the lock ensures only one constructor runs. The context passed on later
         * calls is ignored.
         */
        fun getInstance(context: Context): PushAlliance {
            if (null == instance) {
                synchronized(PushAlliance::class.java) {
                    if (null == instance) {
                        instance = PushAlliance(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Null when the brand matched no branch; checkDevicePush and the null-safe calls rely on this.
     */
    private var factory: PushAdapter.Factory?

    init {
        val applicationContext = context.applicationContext
        factory = pushFactory(applicationContext)
    }

    /**
     * 检查设备是否有推送通道
     */
    private fun checkDevicePush(): Boolean {
        if (null != factory) {
            return true
        } else {
            Log.e(TAG, "未找到推送适配器，不支持推送功能！")
        }
        return false
    }

    private fun pushFactory(context: Context): PushAdapter.Factory? {
        var factory: PushAdapter.Factory? = null
        // Matching uses the lowercased brand string, e.g. "Redmi" becomes "redmi" and selects the
        // same branch as the xiaomi alias.
        val brand = SystemUtil.getDeviceBrand().lowercase(Locale.getDefault())
        // GET_META_DATA is needed for info.metaData to be filled; the keys read below must be
        // declared in the manifest for the chosen brand.
        val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
        )
        Log.d(TAG, "brand=$brand")
        if (brand == OPPO.alias || brand == "realme") {
            Log.d(TAG, "Create the oppo adapter.")
            // Each string has every occurrence of "duia-" removed, so a value "duia-123" yields
            // "123". A missing key falls back to an empty string.
            val pid =
                    info.metaData.getString("com.oppo.push.app_id", "").replace("duia-", "")
            val apk =
                    info.metaData.getString("com.oppo.push.app_key", "").replace("duia-", "")
            val ak =
                    info.metaData.getString("com.oppo.push.app_secret", "").replace("duia-", "")
            val ms =
                    info.metaData.getString("com.oppo.push.app_master_secret", "").replace("duia-", "")
            factory = OppoAdapterFactory.create(context.applicationContext, pid, apk, ak, ms)
        } else if (brand == VIVO.alias || brand == "iqoo") {
            Log.d(TAG, "Create the vivo adapter.")
            // The app id is read with getInt, so it is only picked up when stored as an integer; a
            // missing key gives 0 and the id becomes "0". The strings in this branch are passed on
            // without removing "duia-".
            val pid = info.metaData.getInt("com.vivo.push.app_id").toString()
            val apk =
                    info.metaData.getString("com.vivo.push.api_key", "")
            val ak =
                    info.metaData.getString("com.vivo.push.app_secret", "")
            factory = VivoAdapterFactory.create(context.applicationContext, pid, apk, ak)
        } else if (brand == HUAWEI.alias || brand == "honor") {
            // Only a client id and a secret are read and passed for this brand.
            Log.d(TAG, "Create the huawei adapter.")
            val pid =
                    info.metaData.getString("com.huawei.push.oa2_client_id", "").replace("duia-", "")
            val apk =
                    info.metaData.getString("com.huawei.push.oa2_client_secret", "").replace("duia-", "")
            factory = HuaweiAdapterFactory.create(context.applicationContext, pid, apk)
        } else if (brand == XIAOMI.alias || brand == "redmi") {
            Log.d(TAG, "Create the xiaomi adapter.")
            val pid = info.metaData
                    .getString("com.xiaomi.push.app_id", "").replace("duia-", "")
            val apk = info.metaData
                    .getString("com.xiaomi.push.app_key", "").replace("duia-", "")
            val ak = info.metaData
                    .getString("com.xiaomi.push.app_secret", "").replace("duia-", "")
            factory = MiPushAdapterFactory.create(context.applicationContext, pid, apk, ak)
        } else if (brand == MEIZU.alias) {
            // This branch matches its alias alone, with no extra brand string; any other brand
            // leaves factory null.
            Log.d(TAG, "Create the meizu adapter.")
            val pid = info.metaData
                    .getString("com.meizu.push.app_id", "").replace("duia-", "")
            val apk = info.metaData
                    .getString("com.meizu.push.app_key", "").replace("duia-", "")
            val ak = info.metaData
                    .getString("com.meizu.push.app_secret", "").replace("duia-", "")
            factory = MeiZuPushAdapterFactory.create(context.applicationContext, pid, apk, ak)
        }
        return factory
    }

    @Throws(VivoPushException::class)
    override fun init() {
        // init skips checkDevicePush, so with no factory it only logs a null adapter and returns.
        Log.d(TAG, "init ${factory?.get()}")
        // Each method fetches the adapter from the factory anew instead of caching it. Because get
        // may return null, the call is then skipped.
        factory?.get()?.init()
    }

    override fun destroy() {
        // Guard shared by the delegating methods: it logs an error and returns early when no
        // channel was chosen for this brand.
        if (!checkDevicePush()) {
            return
        }
        Log.d(TAG, "destroy ${factory?.get()}")
        factory?.get()?.destroy()
    }

    override fun resumePush() {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.resumePush()
    }

    override fun pausePush() {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.pausePush()
    }

    override fun turnOnPush() {
        if (!checkDevicePush()) {
            return
        }
        Log.d(TAG, "turnOnPush ${factory?.get()}")
        factory?.get()?.turnOnPush()
    }

    override fun turnOffPush() {
        if (!checkDevicePush()) {
            return
        }
        Log.d(TAG, "turnOffPush ${factory?.get()}")
        factory?.get()?.turnOffPush()
    }

    override fun addTags(tags: Set<String>) {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.addTags(tags)
    }

    override fun cleanTags(tags: Set<String>) {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.cleanTags(tags)
    }

    override fun cleanAllTags() {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.cleanAllTags()
    }

    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        if (!checkDevicePush()) {
            return
        }
        factory?.get()?.addAndDelTags(addTags, delTags)
    }

    override fun isSupport(): Boolean {
        // True only when a factory exists, it yields an adapter, and that adapter reports support;
        // a null at any step gives false.
        return factory?.get()?.isSupport() == true
    }
}
