/*
 * Splits its area between its first two child views, one on top and one below, using a draggable
 * handle and a divider line. Once the layout has a measured height, layoutView starts both
 * children at half that height. It then adds a MoveImageView handle and a one-pixel line, both
 * anchored above the bottom child. Each drag value the handle reports becomes the top child's
 * height, and the bottom child gets the rest.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.evdanix.qbank.R

import unnamed.DensityUtils

/**
 * description：答案上下布局
 */

class AnswerContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var lineView: View
    lateinit var iv: MoveImageView
    /**
     * Stays at -1 until layoutView stores the measured height. The drag listener subtracts the
     * drag value from it to size the bottom view.
     */
    var layoutHeight = -1

    lateinit var viewTop: View
    lateinit var viewBottom: View

    init {
        initView(context)
    }

    /**
     * Both height helpers assign layoutParams back to the view so that the changed height takes
     * effect.
     */
    private fun changeButtomHeight(height: Int) {
        Log.e("changeButtomHeight", height.toString())
        val layoutParams = viewBottom.layoutParams
        layoutParams.height = height
        viewBottom.layoutParams = layoutParams
    }

    private fun changeTopHeight(height: Int) {
        val layoutParams = viewTop.layoutParams
        layoutParams.height = height
        viewTop.layoutParams = layoutParams
    }

    private fun initView(context: Context) {
        DensityUtils.forceGetViewSize(this) { view -> layoutView(view.measuredHeight) }
    }

    /**
     * Needs at least two children, which become the top and bottom views in that order. Each
     * starts at half the height: 1000 px gives 500 and 500, and 1001 also gives 500 and 500,
     * leaving 1 px over.
     */
    private fun layoutView(measuredHeight: Int) {
        iv = MoveImageView(context, measuredHeight)
        // Keeps the two heights summing to layoutHeight. With 1000 and a drag value of 600, the
        // top becomes 600 and the bottom 400.
        iv.setHeightChangeListener(lis = { height ->
            changeTopHeight(height)
            changeButtomHeight(layoutHeight - height)
        })
        viewTop = getChildAt(0)
        viewBottom = getChildAt(1)
        layoutHeight = measuredHeight

        var params = viewTop.layoutParams as RelativeLayout.LayoutParams
        params.height = layoutHeight / 2
        viewTop.layoutParams = params

        var layoutParams = viewBottom.layoutParams
        layoutParams.height = layoutHeight / 2
        viewBottom.layoutParams = layoutParams


        // The 82 by 27 dp handle sits directly above the bottom view, so it follows the boundary
        // as the bottom view resizes.
        var width = DensityUtils.dp2px(82f)
        var height = DensityUtils.dp2px(27f)
        params = RelativeLayout.LayoutParams(width, height)
        params.addRule(RelativeLayout.ABOVE, viewBottom.id)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        iv.setBackgroundResource(R.drawable.nqbank_tuku_chouti_daynight)
        addView(iv, params)
        lineView = View(context)
        // A full-width divider one pixel high also sits above the bottom view, marking the
        // boundary.
        params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            1
        )
        params.addRule(RelativeLayout.ABOVE, viewBottom.id)

        lineView.setBackgroundColor(context.resources.getColor(R.color.nqbank_daynight_group32))
        addView(lineView, params)
    }
}
