/*
 * Turns touches on a LinearLayout into pressed and unpressed callbacks. Pressed is reported only
 * after the finger has stayed down for the tap timeout. Unpressed is reported on lift, on cancel,
 * or when the finger moves beyond the touch slop outside the view. A delayed Runnable carries the
 * press, so removing it before it runs means no press is reported. setPressListener must be called
 * before any touch arrives, because the listener property is lateinit.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout

/**
 * description：自定义监听手动时触摸事件
 * <br></br>
 * 文件： PressLinerLayout
 */

class PressLinerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * One reused task, so that removeCallbacks cancels exactly the press that is pending.
     */
    private var checkForPress = CheckForPressTask()
    var pressState = false
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    /**
     * Loaded in pixels on the first move event and reused after that.
     */
    private var touchSlop: Int = 0
    lateinit var onPressListenter: (Boolean)-> Unit

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (event != null) {
                    Log.e("presss_ACTION_DOWN", "x==" + event.x + "  y==" + event.y)
                }
                // Waiting for the tap timeout keeps quick taps and scrolls from showing a pressed
                // state.
                postDelayed(checkForPress, ViewConfiguration.getTapTimeout().toLong())
            }


            MotionEvent.ACTION_UP -> {
                Log.e("presss_ACTION_UP", "removeCallbacks")
                removeCallbacks(checkForPress)
                Log.e("presss_ACTION_U", "setPress(false)")
                // Reports false even if no press was ever reported, unlike the cancel branch.
                setPress(false)
            }


            MotionEvent.ACTION_MOVE -> {
                Log.e("presss_ACTION_MOVE", "x==" + x + "  y==" + y)
                if (touchSlop == 0) {
                    touchSlop = ViewConfiguration.get(context)
                        .scaledTouchSlop;
                }
                // These are the event coordinates, local to this view, so the slop test
                // checks the finger.
                var x1=event!!.x
                var y1=event.y
                // For a view 100 px wide with a slop of 8, x from -8 up to but not including 108
                // counts as inside.
                if (!pointInView(x1, y1, touchSlop.toFloat())) {
                    Log.e("presss_ACTION_MOVE", "removeCallbacks")
                    removeCallbacks(checkForPress)
                    setPress(false)
                }
            }


            MotionEvent.ACTION_CANCEL ->{
                Log.e("presss_ACTION_CANCEL", "setPress(false)")
                removeCallbacks(checkForPress)
                if (pressState) {
                    setPress(false)
                }
            }
        }
        // The return value comes from the parent class, so this layout receives the rest of the
        // gesture only if that handling consumes DOWN, for example when the layout is clickable.
        return super.onTouchEvent(event)
    }

    override fun pointInView(localX: Float, localY: Float, slop: Float): Boolean {
        // Width and height are taken from the view's edges, which matches coordinates local to the
        // view.
        return localX >= -slop && localY >= -slop && localX < right - left + slop && localY < bottom - top + slop
    }

    fun setPress(pressState: Boolean) {
        this.pressState = pressState
        onPressListenter.invoke(pressState)
    }

    fun setPressListener(lis: (Boolean)-> Unit) {
        onPressListenter = lis
    }

    /**
     * An inner class so it can call the layout's setPress. postDelayed runs it on the view's
     * thread.
     */
    inner class CheckForPressTask : Runnable {
        override fun run() {
            Log.e("presss_ACTION", "setPress(true)")
            this@PressLinerLayout.setPress(true)
        }
    }
}
