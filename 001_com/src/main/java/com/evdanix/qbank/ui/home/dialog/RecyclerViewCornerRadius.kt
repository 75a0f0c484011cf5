/*
 * Clips a RecyclerView's drawing to a rounded rectangle. A one-shot layout listener builds the
 * bounds and path from the radii held at that moment, and onDraw applies them on each draw, so the
 * setCornerRadius overloads take effect only if called before the first layout pass.
 */
package com.evdanix.qbank.ui.home.dialog

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewCornerRadius(recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0
    private lateinit var clipPath: Path
    private lateinit var bounds: RectF

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Takes the measured size at the first layout, e.g. a 1080 by 600 view gives a
                // rect from (0,0) to (1080,600).
                bounds = RectF(0f, 0f, recyclerView.measuredWidth.toFloat(), recyclerView.measuredHeight.toFloat())
                clipPath = Path()
                clipPath.reset()
                clipPath.addRoundRect(bounds, floatArrayOf(
                        topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                        topRightRadius.toFloat(), topRightRadius.toFloat(),
                        bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat(),
                        bottomRightRadius.toFloat(), bottomRightRadius.toFloat()), Path.Direction.CCW)
                // Unregistering makes the path a single build, so later size or radius changes are
                // not applied.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Decorations draw before the item views, so this clip also shapes the children drawn after
     * it.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.clipRect(bounds)
        // Intersecting with the rounded path, which lies inside the rectangle, leaves only the
        // rounded path as the clip.
        c.clipPath(clipPath)
    }

    fun setCornerRadius(radius: Int) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    fun setCornerRadius(topLeftRadius: Int, topRightRadius: Int,
                        bottomLeftRadius: Int, bottomRightRadius: Int) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
    }
}
