/*
 * Clickable span that draws its text in the given color, underlined, at a size taken from the
 * stored font level.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class UnderlineClickableSpan(private val mTheKongColor: Int) : ClickableSpan() {


    private val size: Float
        get() {
            // The font level is read again on every draw. Level 1 scales the 14sp base by 0.8 and
            // level 3 by 1.2; level 2 or any other value keeps the base. Example: a 42px base
            // becomes 50.4px at level 3.
            val settingsStore = SettingsStore.getInstance("qbank-setting")
            val fontSizeLevel = settingsStore.getInt(
                "QBANK_FONT_SIZE", 2
            )
            var size = DensityUtils.sp2px(14f).toFloat()
            when (fontSizeLevel) {
                1 -> size = size * 0.8f
                2 -> {
                }
                3 -> size = size * 1.2f
                else -> {
                }
            }
            return size
        }


    override fun updateDrawState(ds: TextPaint) {
        ds.color = mTheKongColor
        // 设置下换线
        ds.isUnderlineText = true
        ds.isUnderlineText
        ds.textSize = size
    }
}
