package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt

/**
 * Whether the learn page shows its unread XiaoNeng alert (LearnFragment): there are unread messages, and the day of
 * the last count change, which NewMessageCounter stores (MM.dd) under the given key, is today.
 */
class XnMessageChecker {

    fun isneedShowXnMessage(context: Context, messageNum: Int, dayKey: String): Boolean {
        if (messageNum <= 0) {
            return false
        }
        val lastDay: String by DelegatesExt.preference(context, dayKey, XnMessagePrefs.XNMESSAGENUMDEFAULT)
        return lastDay == CommonUtils4.geMmandDDByMilliseconds(System.currentTimeMillis())
    }
}
