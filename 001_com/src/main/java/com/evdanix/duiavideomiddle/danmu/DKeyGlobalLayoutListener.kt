/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * display frame, and reports each change through KeyboardStateListener. It also offers small
 * helpers for status bar height, screen height, dp conversion and showing or hiding the keyboard.
 * The companion keeps a single listener in mGlobalLayoutListener, so setDGlobalLayoutListener
 * installs at most one until release removes it and clears the field. release should get the same
 * decor view that was passed to setDGlobalLayoutListener.
 */
package com.evdanix.duiavideomiddle.danmu

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field

class DKeyGlobalLayoutListener {
    companion object {
        /**
         * Shared by all callers; while non-null, a listener is already attached and further
         * setDGlobalLayoutListener calls do nothing.
         */
        var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        fun getStatusBarHeight(context: Context): Int {
            val c: Class<*>
            val obj: Any
            val field: Field
            val x: Int
            var sbar = 0
            try {
                // Reads the platform's internal status_bar_height dimen id by reflection; on any
                // failure the exception is printed and 0 is returned.
                c = Class.forName("com.android.internal.R\$dimen")
                obj = c.newInstance()
                field = c.getField("status_bar_height")
                x = Integer.parseInt(field.get(obj).toString())
                sbar = context.resources.getDimensionPixelSize(x)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            return sbar
        }

        fun setDGlobalLayoutListener(
            context: Context,
            titleBarHeight: Int,
            mDecorView: View,
            mRoot: View,
            mdGlobalLayoutListener: KeyboardStateListener?
        ) {

            // Captured by the listener lambda, so the last seen height persists between layout
            // passes; 0 marks the first pass, which only records the height.
            var oldDecorViewHeight = 0
            if (mdGlobalLayoutListener == null) {
                return
            }
            if (mGlobalLayoutListener == null) {
                mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    val r = Rect()
                    mDecorView.getWindowVisibleDisplayFrame(r)
                    val decorViewHeight = r.height()
                    if (oldDecorViewHeight == 0) {
                        oldDecorViewHeight = decorViewHeight
                    } else if (oldDecorViewHeight != decorViewHeight) {
                        // Example: the frame goes from 1800 px to 1000 px, giving 800, which is
                        // over 300, so KEYBORD_SHOW is reported with 800; going back to 1800 gives
                        // -800, so the branch below reports KEYBORD_HIDE with -800.
                        if (oldDecorViewHeight - decorViewHeight > 300) {
                            if (null != mdGlobalLayoutListener) {

                                mdGlobalLayoutListener.changKBordState(
                                    DKeyGlobalLayoutListener.KeyBordState.KEYBORD_SHOW,
                                    oldDecorViewHeight - decorViewHeight
                                )
                            }

                        } else if (Math.abs(oldDecorViewHeight - decorViewHeight) > 300) {
                            if (null != mdGlobalLayoutListener) {
                                mdGlobalLayoutListener.changKBordState(
                                    DKeyGlobalLayoutListener.KeyBordState.KEYBORD_HIDE,
                                    oldDecorViewHeight - decorViewHeight
                                )
                            }
                        }
                        // Updated on every height change, even changes of 300 px or less that
                        // report nothing.
                        oldDecorViewHeight = decorViewHeight

                    }
                }

                mDecorView.viewTreeObserver
                    .addOnGlobalLayoutListener(mGlobalLayoutListener)
            }
        }

        fun release(decorView: View?) {
            if (mGlobalLayoutListener != null) {
                if (decorView != null) {
                    val viewTreeObserver = decorView.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(mGlobalLayoutListener)
                }
                // Cleared even when decorView is null, so the next setDGlobalLayoutListener call
                // can install a listener again.
                mGlobalLayoutListener = null
            }
        }

        /**
         * 获取手机屏幕的高度(不包括虚拟菜单栏的高度)
         *
         */
        fun getScreenHeight(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.heightPixels
        }

        /**
         * dip转为PX
         */
        fun dp2px(context: Context, dp: Int): Int {

            val scale = context.resources.displayMetrics.density
            // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28 px.
            return (dp * scale + 0.5).toInt()

        }

        /**
         * 显示系统的键盘
         */
        fun showSoftKeyBoard(view: View) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
            imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }

        /**
         * 关闭系统的键盘
         */
        fun closeSoftKeyBoard(view: View) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    interface KeyboardStateListener {
        /**
         * kbHeight is the old minus the new visible height: positive for show, negative for hide.
         */
        fun changKBordState(kbs: KeyBordState, kbHeight: Int)
    }

    enum class KeyBordState {
        KEYBORD_SHOW, KEYBORD_HIDE
    }
}
