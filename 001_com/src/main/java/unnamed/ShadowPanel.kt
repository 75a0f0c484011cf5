/*
 * Controls a bottom panel together with the shadow view behind it, and a click on the shadow
 * dismisses the panel. show and dismiss each wait 200 ms, then set the visibility of both views
 * and start a 200 ms vertical slide on the panel. isShow reports whether the panel layout is
 * VISIBLE.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import com.evdanix.ai_class.R

/**
 * 阴影, for 底部弹窗
 */
class ShadowPanel(v_down_shadow: View, rl_down_layout: RelativeLayout) {

    private var shadowView: View = v_down_shadow
    private var layout: RelativeLayout = rl_down_layout

    init {
        init()
    }

    private fun init() {
        if (layout != null) {
            // Even with a null listener, this call makes the layout clickable, so taps on the
            // panel are consumed there and do not reach the shadow's dismiss handler.
            layout.setOnClickListener(null)
        }
        if (layout != null) {
            layout.background = CommonUtils2.setDrawableLR(20, 0, R.color.cl_ffffff, R.color.cl_ffffff)
        }
        ViewClickUtils.setOnClickListener(shadowView) { dismiss() }
    }

    fun dismiss() {
        // The Y offset runs from 0 to 1 of the panel's own height, a slide downward; show below
        // uses the reverse, from 1 to 0.
        val tran = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f)
        tran.duration = 200
        if (layout == null || layout == null) {
            return
        }
        layout.postDelayed({
            if (shadowView != null) {
                shadowView.visibility = View.GONE
            }
            if (layout != null) {
                layout.visibility = View.GONE
            }
            if (layout != null) {
                layout.startAnimation(tran)
            }
        }, 200)
    }

    val isShow: Boolean
        get() {
            if (layout != null) {
                return if (layout.visibility == View.VISIBLE) {
                    true
                } else false
            }
            return false
        }

    fun show() {
        val tran = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f
                , Animation.RELATIVE_TO_SELF, 0f)
        tran.duration = 200
        if (layout == null) {
            return
        }
        layout.postDelayed({
            if (shadowView != null) {
                shadowView.visibility = View.VISIBLE
            }
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
            if (layout != null) {
                layout.startAnimation(tran)
            }
        }, 200)
    }
}
