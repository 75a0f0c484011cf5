/*
 * Draws a row of rounded rectangles, one per page, with the current page wider and in the selected
 * color. onMeasure sizes the view to fit that row exactly, and onDraw lays the rectangles out left
 * to right using the same widths and spacing from config.
 */
package com.android.duia.courses.customize

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.android.duia.courses.customize.banner.indicator.BaseIndicator

/**
 * 矩形指示器
 */
class RectAngleIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) { //小于等于1的时候 不显示
            return
        }
        // For 3 pages with normalWidth 10, indicatorSpace 5 and selectedWidth 20, the width is
        // 2*(10+5)+20 = 50 pixels.
        val w = ((count - 1) * (config!!.normalWidth + config!!.indicatorSpace) + config!!.selectedWidth).toInt()
        setMeasuredDimension(w, config!!.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) { //小于等于1的时候 不显示
            return
        }
        var left = 0f
        for (i in 0 until count) {
            mPaint!!.color = if (config!!.currentPosition == i) config!!.selectedColor else config!!.normalColor
            val w = if (config!!.currentPosition == i) config!!.selectedWidth else config!!.normalWidth
            val rect = RectF(left, 0f, left + w, config!!.height.toFloat())
            // The next rectangle starts one gap after this one ends, matching the width that
            // onMeasure reserved.
            left = rect.right + config!!.indicatorSpace
            canvas.drawRoundRect(rect, config!!.radius, config!!.radius, mPaint!!)
        }
    }
}
