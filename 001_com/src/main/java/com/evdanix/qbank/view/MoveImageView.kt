/*
 * A drag-handle image that reports a proposed height for its parent's top area while the finger
 * moves. The value is the handle's own bottom edge plus the drag distance. The parent passes its
 * height through the two-argument constructor and registers the callback with
 * setHeightChangeListener.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import unnamed.DensityUtils

/**
 * description：显示上下滑动小图片
 * <br></br>
 * 文件： MoveImageView
 */

class MoveImageView constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) : ImageView(context, attributeSet, defStyle) {
    var heightListener: ((Int) -> Unit)? = null
    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture, so each move is measured from the
     * touch-down point.
     */
    var lastY: Int = -1
    var parentHeight: Int = -1

    constructor(context: Context, height: Int) : this(context, null, 0) {
        parentHeight = height
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    {
        parentHeight = -1
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val y = event?.y?.toInt()
        val action = event?.action
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                val moveY = y!!.minus(lastY)
                // Only values strictly between 50 dp and parentHeight minus 130 dp are reported.
                // At density 1 with parentHeight 1000, bottom 500 and moveY 40, the value 540 is
                // reported, while 880 or more is dropped.
                if (bottom + moveY < parentHeight - DensityUtils.dp2px(130f) && bottom + moveY > DensityUtils.dp2px(50f)) {
                    heightListener ?. invoke(bottom + moveY)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                lastY = y!!
            }
        }
        // Returning true claims every gesture, so MOVE events keep arriving after DOWN.
        return true
    }

    fun setHeightChangeListener(lis: (Int) -> Unit) {
        heightListener = lis
    }
}
