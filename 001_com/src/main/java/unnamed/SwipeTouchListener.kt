/*
 * Classifies a touch, from ACTION_DOWN to ACTION_UP, as a left, right, up or down swipe and calls
 * the matching abstract callback. Down records the start point. Up measures the offset along the
 * axis that moved farther. Moves shorter than the system touch slop produce no callback, and the
 * listener then returns false. The slop is read lazily from the view's ViewConfiguration on the
 * first touch and reused afterwards.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

abstract class SwipeTouchListener : View.OnTouchListener {
    /**
     * Null until the first onTouch call, which always sets it before compare can run.
     */
    private var touchSlop: Int? = null
    private var downX: Int = 0
    private var downY: Int = 0
    private val LEFT = 1011
    private val RIGHT = 1012
    private val TOP = 1013
    private val BOTTOM = 1014

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (touchSlop == null) {
            val configuration = ViewConfiguration.get(v.context)
            touchSlop = configuration.scaledTouchSlop
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // Example with slop 24: down at (100,200), up at (40,210) gives offsets -60 and
                // 10. The x distance of 60 wins and passes the slop, and -60 is not above 10, so
                // the result is LEFT.
                val direction = compare(event.x.toInt(), event.y.toInt())
                if(direction == LEFT) {
                    onLeftTouch(event)
                    return true
                }
                if(direction == RIGHT) {
                    onRightTouch(event)
                    return true
                }
                if(direction == TOP) {
                    onTopTouch(event)
                    return true
                }
                if (direction == BOTTOM) {
                    onBottomTouch(event)
                    return true
                }
            }

        }

        // ACTION_DOWN also returns false, leaving the event to the view's own handling; the later
        // ACTION_UP reaches this listener only if that handling keeps the gesture.
        return false
    }

    private fun compare(x: Int, y: Int): Int {
        val xOffset = x - downX
        val yOffset = y - downY

        val xDistance = Math.abs(xOffset)
        val yDistance = Math.abs(yOffset)

        // When both distances are equal, the vertical branch decides.
        if(xDistance > yDistance) {
            if (xDistance < touchSlop!!) {
                return -1
            }
            // A positive offset, meaning a move right, is reported as RIGHT. Offsets of 10 or less
            // are reported as LEFT.
            return if (xOffset > 10) RIGHT else LEFT
        }else {
            if (yDistance < touchSlop!!) {
                return -1
            }
            // Screen y grows downward, so a positive offset means BOTTOM; as on the x axis,
            // offsets of 10 or less become TOP.
            return if (yOffset > 10) BOTTOM else TOP
        }
    }
    abstract fun onLeftTouch(event: MotionEvent)
    abstract fun onRightTouch(event: MotionEvent)
    abstract fun onTopTouch(event: MotionEvent)
    abstract fun onBottomTouch(event: MotionEvent)
}
