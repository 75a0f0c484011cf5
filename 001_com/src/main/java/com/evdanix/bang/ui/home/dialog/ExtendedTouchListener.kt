/*
 * Turns one touch gesture into a left, right, up or down swipe by comparing where the finger lifts
 * with where it went down, and hands the result to one of four abstract callbacks. ACTION_DOWN
 * stores the start point in preX/preY, and ACTION_UP passes the end point to compare, which picks
 * the larger axis and rejects moves shorter than the system touch slop. The slop is read from the
 * view's context on the first event.
 */
package com.evdanix.bang.ui.home.dialog

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

abstract class ExtendedTouchListener : View.OnTouchListener {


    /**
     * Returns -1 if the longer axis moved less than touchSlop, else a MOVE_ code for that axis; a
     * tie (|dx| == |dy|) goes to the vertical branch. Example: down (100,100), up (130,110), slop
     * 16 gives dx 30, dy 10, so MOVE_RIGHT.
     */
    private fun compare(x: Int, y: Int): Int {
        val dx = x - preX
        val dy = y - preY

        val xAbs = abs(dx)
        val yAbs = abs(dy)
        if (xAbs > yAbs) {
            if (xAbs < touchSlop!!) {
                ///非常微小
                return -1;
            }
            // Positive dx past 10 px maps to MOVE_RIGHT and everything else to MOVE_LEFT, so a
            // slop-passing dx of exactly 10 or less lands in MOVE_LEFT.
            return if (dx > 10) {
                MOVE_RIGHT
            } else MOVE_LEFT
        } else {
            if (yAbs < touchSlop!!) {
                //也非常微小
                return -1;
            }
            // Screen Y grows downward, so a positive dy is a downward move; as with X, a dy of 10
            // or less counts as MOVE_TOP.
            return if (dy > 10) {
                MOVE_BOTTOM
            } else MOVE_TOP;
        }
    }

    private val MOVE_LEFT = 1011
    private val MOVE_RIGHT = 1012
    private val MOVE_TOP = 1013
    private val MOVE_BOTTOM = 1014
    /**
     * Start point from the last ACTION_DOWN, truncated to whole pixels.
     */
    private var preX: Int = 0
    private var preY: Int = 0
    private var touchSlop: Int? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (touchSlop == null) {
            touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
        }
        // action still carries pointer-index bits, so secondary-pointer events such as
        // ACTION_POINTER_UP match neither branch and return false.
        val action = event.action
        when (action) {

            MotionEvent.ACTION_DOWN -> {
                preX = event.x.toInt()
                preY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val ratio = compare(event.x.toInt(), event.y.toInt())
                if (ratio == MOVE_LEFT) {
                    onLeftTouch(event)
                    return true
                } else if (ratio == MOVE_RIGHT) {
                    onRightTouch(event)
                    return true
                } else if (ratio == MOVE_TOP) {
                    onTopTouch(event)
                    return true
                } else if (ratio == MOVE_BOTTOM) {
                    onBottomTouch(event)
                    return true
                }
            }
        }
        // Returning false lets the view's own onTouchEvent handle the event; the rest of the
        // gesture reaches this listener only if that handler consumed ACTION_DOWN.
        return false
    }

    abstract fun onLeftTouch(event: MotionEvent)

    abstract fun onRightTouch(event: MotionEvent)

    abstract fun onTopTouch(event: MotionEvent)

    abstract fun onBottomTouch(event: MotionEvent)

}
