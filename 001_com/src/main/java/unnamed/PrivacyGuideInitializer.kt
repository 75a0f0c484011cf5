/*
 * Holds app initialization back until privacy is accepted. init either runs invokeInit directly
 * or, while privacyState still asks for privacy, registers a lifecycle callback. That callback
 * sends each newly created, non-whitelisted activity to the launcher activity and finishes it.
 * invokeInit runs the init caller at most once per instance and removes the callback. injectSplash
 * adds a single PrivacyFragment to a host activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.evdanix.privacyguide.initcaller.AppReflectCaller
import com.evdanix.privacyguide.tools.PrivacyFragment
import kotlin.jvm.JvmField

/**
 * DESC: 隐私引导的初始化器
 */
class PrivacyGuideInitializer {
    @JvmField
    var privacyState: PrivacyChecker = DefaultProviders.defPrivacyStateGetter

    private var application: Application? = null
    internal var mInitCaller: ApplicationInitializer? = AppReflectCaller()
    internal var mWhiteList: ActivityMatcher? = null
    internal var isInitialized: Boolean = false

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : LifecycleCallbackAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val matcher = mWhiteList
            // Whitelisted activities open normally even before privacy is passed; a null matcher
            // whitelists nothing.
            if (matcher?.match(activity) == true) {
                return
            }

            if (privacyState.shouldToPrivacy()) {
                // 如果隐私未通过，且Activity不在白名单内，跳启动页
                activity.startActivity(
                    Intent(
                        activity,
                        Class.forName(com.blankj.utilcode.util.ActivityUtils.getLauncherActivity())
                    )
                )
                activity.finish()
            } else {
                // 隐私已通过，则移除本监听
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * 为Application注册监听
     */
    private fun attachLifecycleCallback(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * 隐私初始化
     */
    internal fun init(application: Application) {
        // init must run before invokeInit, otherwise application is null, the init caller is
        // skipped and isInitialized still becomes true.
        this.application = application
        if (privacyState.shouldToPrivacy()) {
            attachLifecycleCallback(application)
        } else {
            invokeInit()
        }
    }

    internal fun injectSplash(activity: FragmentActivity) {
        val fragment = PrivacyFragment()
        // Existing fragments are checked, so repeated calls add at most one PrivacyFragment.
        val instance = activity.supportFragmentManager.fragments.firstOrNull {
            it is PrivacyFragment
        }
        if (instance == null) {
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, PrivacyFragment::class.java.simpleName)
                .show(fragment)
                .commit()
        }
    }

    /**
     * Synchronized together with the flag check, so concurrent callers cannot run the init caller
     * twice.
     */
    @Synchronized
    internal fun invokeInit() {
        val start = System.currentTimeMillis()
        Log.d("PGInitializer", "Invoke start at $start")
        if (isInitialized) {
            return
        }
        isInitialized = true
        // Removing the callback stops the redirect to the launcher once initialization has
        // happened.
        application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application?.let {
            mInitCaller?.call(it)
        }
        val end = System.currentTimeMillis()
        Log.d("PGInitializer", "Invoke end at $end")
        Log.d("PGInitializer", "Using time ${end - start}")
    }

    companion object {
    }
}
