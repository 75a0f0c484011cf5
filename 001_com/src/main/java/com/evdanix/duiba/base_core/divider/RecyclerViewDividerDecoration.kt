/*
 * Draws solid divider bars below RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * under every item, and onDraw paints a dividerColor rectangle into that gap. The bar spans the
 * parent's width inside its padding and the given left and right margins. Unless needBottomDivider
 * is true, the bar of the last attached child is not drawn, though its space is still reserved.
 */
package com.evdanix.duiba.base_core.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewDividerDecoration(
    val dividerHeight: Int,
    @ColorInt val dividerColor: Int,
    val needBottomDivider: Boolean = false,
    val leftMargin: Int = 0,
    val rightMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint

    init {
        dividerPaint = Paint()
        dividerPaint.color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var childCount = parent.childCount
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin

        if (!needBottomDivider) {
            childCount--
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Each bar starts at the child's bottom edge, filling exactly the offset reserved in
            // getItemOffsets.
            val top = child.bottom
            val bottom = top + dividerHeight
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
    }

}
