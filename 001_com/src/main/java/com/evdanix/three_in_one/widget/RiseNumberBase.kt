/*
 * Contract for an animated number view: chainable setters for target value and duration, an end
 * callback, then start.
 */
package com.evdanix.three_in_one.widget

interface RiseNumberBase {
    fun start()
    fun withNumber(number: Float, flag: Boolean): RiseNumberTextView
    fun withNumber(number: Float): RiseNumberTextView
    fun withNumber(number: Int): RiseNumberTextView
    fun setDuration(duration: Long): RiseNumberTextView
    fun setOnEnd(callback: RiseNumberTextView.EndListener?)
}
