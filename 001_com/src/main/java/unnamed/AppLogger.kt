/*
 * Forwards each call to android.util.Log at the matching level and logs a null message as the text
 * "null"; instance and logger are two Java-visible handles to this same object.
 */
package unnamed

import android.util.Log

/**
 * 日志，写到 Logcat。
 */
object AppLogger {

    @JvmField
    val instance: AppLogger = this

    @JvmField
    val logger: AppLogger = this

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e("AppLogger", msg ?: "null")
    }
}
