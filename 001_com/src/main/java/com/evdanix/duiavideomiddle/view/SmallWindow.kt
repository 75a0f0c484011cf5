/*
 * Wraps a PopupWindow with a closed flag. The dismiss listener set at construction raises it, and
 * showAsDropDown lowers it before each show, so isBack tells whether the window was closed since
 * that show. The private constructor leaves Builder as the only way to make one. build inflates
 * the layout and passes the size and tag through.
 */
package com.evdanix.duiavideomiddle.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * The small window the portrait player opens over full screen: a pop-up of its own layout, made
 * by [PopWindowManager.builder]. Once dismissed it reports [isBack] and the player makes a new one.
 */
class SmallWindow private constructor(contentView: View, width: Int, height: Int, val tag: String?) :
    PopupWindow(contentView, width, height) {

    /**
     * Starts false, so a window built but never shown reports not closed. Showing through other
     * methods such as showAtLocation does not reset it.
     */
    private var back = false

    init {
        // Runs on every dismissal, whether from dismiss() or from a touch outside when outside
        // dismiss is on.
        setOnDismissListener { back = true }
    }

    /** Whether the window was closed. */
    fun isBack(): Boolean = back

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        // Reset before the window is shown again, so a re-shown window reports open.
        back = false
        super.showAsDropDown(anchor, xoff, yoff)
    }

    class Builder {
        private var context: Context? = null
        private var layoutId = 0
        /**
         * Width and height default to 0, a window with no size, unless set.
         */
        private var width = 0
        private var height = 0
        private var tag: String? = null
        /**
         * By default outside touches close the window and the window is kept within the screen.
         */
        private var outSideDismiss = true
        private var clippingEnable = true

        fun setContext(context: Context?) = apply { this.context = context }
        fun setLayoutId(layoutId: Int) = apply { this.layoutId = layoutId }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setTag(tag: String?) = apply { this.tag = tag }
        fun setOutSideDismiss(outSideDismiss: Boolean) = apply { this.outSideDismiss = outSideDismiss }
        fun setClippingEnable(clippingEnable: Boolean) = apply { this.clippingEnable = clippingEnable }

        fun build(): SmallWindow {
            // Inflated with no parent, so the width and height given to the builder decide the
            // window's size.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            return SmallWindow(view, width, height, tag).apply {
                // One flag sets both, so turning outside dismiss off also stops the window from
                // taking focus.
                isOutsideTouchable = outSideDismiss
                isFocusable = outSideDismiss
                isClippingEnabled = clippingEnable
            }
        }
    }
}
