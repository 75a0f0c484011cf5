/*
 * withNumber and setDuration only store the target, the display mode and the length, and return
 * the view for chaining. start() then runs a ValueAnimator from 0 to that target and renders each
 * frame through show. At the end it renders the target itself and calls the EndListener. Settings
 * changed during a run apply only to the next start().
 */
package com.evdanix.three_in_one.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

/**
 * A number that counts up from 0 to the value given by withNumber when start() runs (whole numbers
 * for an Int, one decimal for a Float; a Float with flag true is shown as a whole number).
 */
class RiseNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), RiseNumberBase {

    interface EndListener {
        fun onEndFinish()
    }

    private var number = 0f
    private var wholeNumber = true
    private var duration = 1500L
    private var endListener: EndListener? = null
    private var animator: ValueAnimator? = null

    override fun start() {
        // Cancelling a still-running animator also delivers its onAnimationEnd, so a restart shows
        // the current target and fires the end listener for the old run before the new one begins.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, number).apply {
            duration = this@RiseNumberTextView.duration
            addUpdateListener { show(it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    show(number)
                    endListener?.onEndFinish()
                }
            })
            start()
        }
    }

    private fun show(value: Float) {
        // Whole mode truncates, so 12.7 shows 12; otherwise DecimalFormat keeps one digit, so 3.14
        // shows 3.1.
        text = if (wholeNumber) value.toInt().toString() else DecimalFormat("0.0").format(value)
    }

    override fun withNumber(number: Float, flag: Boolean): RiseNumberTextView {
        this.number = number
        wholeNumber = flag
        return this
    }

    override fun withNumber(number: Float): RiseNumberTextView = withNumber(number, false)

    override fun withNumber(number: Int): RiseNumberTextView = withNumber(number.toFloat(), true)

    override fun setDuration(duration: Long): RiseNumberTextView {
        this.duration = duration
        return this
    }

    override fun setOnEnd(callback: EndListener?) {
        endListener = callback
    }
}
