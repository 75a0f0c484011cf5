/*
 * Wraps one child view in a frame shown as a system overlay window, positioned by its top-left
 * corner at the given coordinates. addToWindow and removeFromWindow attach and detach the frame
 * through WindowManager, and each reports whether anything changed. When touch is allowed, the
 * frame takes touch events from the child and drags the window with the finger. A press released
 * within 100 ms counts as a click and is forwarded to the IFloatViewClick listener.
 */
package duia.living.sdk.core.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import duia.living.sdk.core.guide.util.ScreenUtils
import unnamed.AppContextHolder5
import kotlin.math.abs

class FloatView(childView: View, x: Int, y: Int) : FrameLayout(AppContextHolder5.context()) {
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isclick = false
    private var wm: WindowManager? = null
    private var wmParams: WindowManager.LayoutParams? = null
    private var listener: IFloatViewClick? = null
    private var mTouchStartX = 0f
    private var mTouchStartY = 0f
    /**
     * When true, the frame intercepts touches before the child sees them. It defaults to false, so
     * the child handles input until setIsAllowTouch(true) is called.
     */
    private var isAllowTouch = false

    init {
        init(childView, x, y)
    }

    private fun init(childView: View?, x: Int, y: Int) {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wmParams = WindowManager.LayoutParams().apply {
            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // Top-left gravity makes wmParams.x and y offsets from the screen's top-left corner,
            // which the drag arithmetic relies on.
            gravity = Gravity.LEFT or Gravity.TOP
            format = PixelFormat.RGBA_8888
            /**
             * FLAG_NOT_FOCUSABLE  不能获得按键输入焦点
             */
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        /**
         * 设置初始位置
         */
        wmParams!!.x = x
        wmParams!!.y = y

        if (childView != null) {
            addView(childView)
        }
    }


    /**
     * 添加悬浮窗
     * @return true 添加悬浮窗成功  false 添加悬浮窗失败
     */
    fun addToWindow(): Boolean {
        try {
            // The view is added only while detached, which avoids adding it twice. Any exception
            // from WindowManager is swallowed and reported as false.
            if (wm != null && !isAttachedToWindow) {
                // 显示自定义悬浮窗口
                if (wm != null) wm!!.addView(this, wmParams)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isAllowTouch
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        // rawY is measured from the screen top; the status bar height is subtracted so the dragged
        // window's y lines up under the finger.
        val y = event.rawY.toInt() -ScreenUtils.getStatusBarHeight(AppContextHolder5.context())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                /**
                 * 获取按下时相对这个悬浮窗的坐标 用于移动计算
                 */
                mTouchStartX = event.x
                // These are offsets within the view, so the grab point stays under the finger
                // while dragging.
                mTouchStartY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x1 = event.x
                val y1 = event.y
                // Moves of 1 px or less on both axes are ignored as jitter.
                if (abs(mTouchStartX - x1) > 1 || abs(mTouchStartY - y1) > 1) {
                    /**
                     * 这里根据相对位置计算show方法中初始化悬浮窗的x,y
                     */
                    wmParams?.x = (x - mTouchStartX).toInt()
                    // For example, grabbing 20 px from the view's left edge at rawX 300 puts
                    // wmParams.x at 280.
                    wmParams?.y = (y - mTouchStartY).toInt()
                    wm?.updateViewLayout(this, wmParams)
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endTime = System.currentTimeMillis()
                /**
                 * 根据按下,抬起计算出是拖动还是点击
                 */
                if (endTime - startTime > 100.toDouble()) {
                    // Only press duration decides the outcome. A long press without movement is
                    // not a click, while a quick drag, or a cancel within 100 ms, still fires the
                    // listener.
                    isclick = false
                } else {
                    isclick = true
                    listener?.onFloatViewClick()
                }
            }

        }
        // Every event is consumed, so the frame keeps receiving the rest of the gesture.
        return true
    }

    /**
     * 移除悬浮窗
     *
     * @return true 移除悬浮窗成功  false 移除悬浮窗失败
     */
    fun removeFromWindow(): Boolean {
        if (wm != null && isAttachedToWindow) {
            // removeViewImmediate detaches synchronously, so isAttachedToWindow is false once this
            // returns.
            if (wm != null) wm!!.removeViewImmediate(this)
            return true
        }
        return false
    }

    fun setFloatViewClickListener(listener: IFloatViewClick?) {
        this.listener = listener
    }

    interface IFloatViewClick {
        fun onFloatViewClick()
    }

    fun setIsAllowTouch(allowTouch: Boolean) {
        isAllowTouch = allowTouch
    }
}
