package unnamed

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Slide animations for a bar at the bottom of a page: in from below its own height to its place,
 * and back out below.
 */
class TranslateAnimationUtils {
    companion object {
        private const val DURATION = 300L

        /** from one own height below to the view's place */
        fun moveToViewLocation(): TranslateAnimation = slide(1.0f, 0.0f)

        /** from the view's place to one own height below */
        fun moveToViewBottom(): TranslateAnimation = slide(0.0f, 1.0f)

        private fun slide(fromY: Float, toY: Float): TranslateAnimation {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
            )
            animation.duration = DURATION
            return animation
        }
    }
}
