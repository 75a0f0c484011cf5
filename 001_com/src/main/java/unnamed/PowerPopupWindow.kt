/*
 * A fixed explanatory note in a popup: a padded white-on-dark-grey TextView as its content,
 * wrapped to the text's size and focusable.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The practice report's note on "题目能力" (question ability), shown beside its label; a tap
 * outside closes it.
 */
class PowerPopupWindow(context: Context) : PopupWindow(context) {
    init {
        // Padding is 10dp converted to pixels; at a density of 3 that gives 30 px.
        val pad = (context.resources.displayMetrics.density * 10).toInt()
        val text = TextView(context)
        text.setPadding(pad, pad, pad, pad)
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.DKGRAY)
        text.text = "题目能力：按本次作答的正确率计算出的各知识点掌握程度"
        contentView = text
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Color value 0 is fully transparent, so the grey text view alone sets the look.
        setBackgroundDrawable(ColorDrawable(0))
    }
}
