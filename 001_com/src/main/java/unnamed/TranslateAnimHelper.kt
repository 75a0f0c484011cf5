/*
 * Runs a 500 ms horizontal translation on a view, one animation at a time, keeping its state in a
 * global object. A request made while an animation runs only records the latest from, to and state
 * values. When the running animation ends, it starts again with those values if the latest state
 * differs from the one that was animated.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object TranslateAnimHelper {

    var animEnd = true
    /**
     * Both state fields start at 2, so they compare equal before any request.
     */
    var currentState = 2
    var currentFrom = 0f
    var currentTo = 0f
    var awaitState = 2

    fun startXNAnim(v: View, from: Float, to: Float, state: Int) {
        currentState = state
        currentFrom = from
        currentTo = to
        if (animEnd) {
            animEnd = false
            awaitState = state
            val animator = ObjectAnimator.ofFloat(v, "translationX", from,  to)
            val animatorSet = AnimatorSet()
            animatorSet.play(animator)
            animatorSet.duration = 500
            animatorSet.start()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animEnd = true
                    // replay with the latest requested target if it changed while animating
                    if (currentState != awaitState) {
                        startXNAnim(v, currentFrom, currentTo, currentState)
                    }
                }
            })
        }
    }
}
