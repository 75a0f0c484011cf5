package unnamed

import android.view.View

private var lastClickTime = 0L

/**
 * Click listener that ignores a click coming less than interval ms after the last accepted one.
 */
fun View.clickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = now
        onClick(it)
    }
}

/**
 * ViewClickUtils.clicks as an extension: the callback gets only the first click of each burst. The adapters call it
 * on their view holders' nullable views, as with ?.
 */
fun View?.clicks(callBack: OnViewClickListener2) {
    ViewClickUtils.clicks(this ?: return, callBack)
}
