/*
 * Slide animations for views. Two vertical translate animations move a view in from, or out to,
 * one own-height below its place. A horizontal translationX animation is guarded by shared flags
 * so only one runs at a time, and the newest request is replayed when the running one ends. All
 * state lives in this singleton, so every caller shares it.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.RequiresApi

object ZoomAnimHelper {

    /**
     * State of the request the running animation was started for, compared with inteCurrentState
     * when it ends.
     */
    var inteAwaitState = 1
    /**
     * False while an animation runs, and calls made meanwhile only record their arguments.
     */
    var inteAnimEnd = true
    /**
     * These three hold the state, from and to of the most recent request, whether or not it
     * started.
     */
    var inteCurrentState = 1
    var inteCurrentFrom = 0
    var inteCurrentTo = 0


     /**
      * Moves the view from one own-height below up to its laid-out position in 300 ms.
      */
     fun moveToViewLocation(): TranslateAnimation {
        val mHiddenAction = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        mHiddenAction.duration = 300
        return mHiddenAction
    }

     /**
      * The reverse: moves the view from its laid-out position to one own-height below.
      */
     fun moveToViewBottom(): TranslateAnimation {
        val mHiddenAction = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        )
        mHiddenAction.duration = 300
        return mHiddenAction
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
     fun <V : View> startZoomAnim(v: V?, from: Int, to: Int, state: Int) {
        // Recorded before the busy check, so a call made during an animation is kept for replay.
        inteCurrentState = state
        inteCurrentFrom = from
        inteCurrentTo = to
        if (inteAnimEnd) {
            inteAnimEnd = false
            inteAwaitState = inteCurrentState
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(v, "translationX", from.toFloat(), to.toFloat())
            val animatorSet = AnimatorSet()
            animatorSet.play(animator)
            animatorSet.duration = 300
            animatorSet.start()
            animatorSet.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    inteAnimEnd = true
                    // a newer state arrived while animating: run it now
                    if (inteCurrentState != inteAwaitState) {
                        // Only the state is compared. If calls with state 2 and then state 1
                        // arrive while state 1 runs, nothing replays. A call with the same state
                        // but a new from and to is not replayed either.
                        startZoomAnim(v!!, inteCurrentFrom, inteCurrentTo, inteCurrentState)
                    }
                }
            })
        }
    }
}
