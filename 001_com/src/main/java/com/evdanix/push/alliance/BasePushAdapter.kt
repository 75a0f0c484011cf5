/*
 * Gives push adapters a no-op base. Every PushAdapter operation has an empty body and isSupport
 * returns false, so concrete adapters override only what their channel provides. shouldInit lets
 * them check whether they run in the app's main process.
 */
package com.evdanix.push.alliance

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.vivo.push.util.VivoPushException

/**
 * @Description: Base adapter for push alliance.
 */
abstract class BasePushAdapter : PushAdapter {

    /**
     * Determine running process.
     */
    protected fun shouldInit(context: Context): Boolean {
        // Returns true only when the running-process entry with the caller's pid is named exactly
        // like the package. A secondary process such as "pkg:remote" therefore gets false.
        val am: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
        val mainProcessName: String = context.packageName
        val myPid = Process.myPid()
        for (info in list) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    @Throws(VivoPushException::class)
    override fun init() {

    }

    override fun destroy() {
    }

    override fun resumePush() {
    }

    override fun pausePush() {
    }

    override fun turnOffPush() {
    }

    override fun turnOnPush() {
    }

    override fun addTags(tags: Set<String>) {
    }

    override fun cleanTags(tags: Set<String>) {
    }

    override fun cleanAllTags() {
    }

    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
    }

    /**
     * Defaults to unsupported; a subclass must override this for PushAlliance.isSupport to report
     * true.
     */
    override fun isSupport(): Boolean {
        return false
    }
}
