/*
 * Puts a view's transform properties back to their neutral values.
 */
package unnamed

import android.view.View

object ViewResetHelper {
    @JvmStatic
    fun clear(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        // Pivots return to the centre from the measured size, which is 0 before measurement.
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        // Also clears any custom interpolator and start delay on the view's animator.
        v.animate().setInterpolator(null).setStartDelay(0L)
    }
}
