/*
 * Holds one danmu entry: a numeric message type, its plain text content and an optional styled
 * SpannableStringBuilder form.
 */
package unnamed

import android.text.SpannableStringBuilder

data class DanmuMessage(var msgType: Int,
                        var content: String,
                        var contentSsb: SpannableStringBuilder?
) {
    override fun toString(): String =
            "Danmu(msgType=$msgType, content=$content, contentSsb=$contentSsb)"
}
