/*
 * Shows a panel that collapses by sliding its content container 136 dp to the right and expands by
 * sliding it back, cross-fading a colored handle and a gray handle. Each finished change is
 * reported to an optional ExpandCollapseListener. Taps on either handle go through startAnimation,
 * which picks the direction from mIsExpanding, and the send text forwards to leftClick.
 * openStateChange sets showSend, and when that is false, default calls skip the animation and only
 * notify the listener and flip the state.
 */
package com.evdanix.duiavideomodule.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.evdanix.duiavideomodule.R
import kotlinx.android.synthetic.main.view_expandcollapse_tabs.view.*
import unnamed.clickNoRepeat

/**
 * @desc 分享弹幕开闭
 */
class ExpandCollapseView : RelativeLayout {

    var mAnimationcollapse: Animation? = null
    var mAnimationExpand: Animation? = null
    /**
     * True means the panel is open; it flips in onAnimationEnd, so it stays unchanged while an
     * animation is still running, or at once when sending is hidden and no animation runs.
     */
    private var mIsExpanding = true
    var mSlowShowanimation: Animation? = null
    var mSlowHideanimation: Animation? = null

    /**
     * Every notification is null-checked, so with no listener set the state still changes.
     */
    var mClickListener: ExpandCollapseListener? = null

    /**
     * Set through openStateChange; read only by the default-type paths of collapse and expand.
     */
    var showSend = true

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * Both shorter constructors delegate here, so initview runs once per instance whichever
     * constructor inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initview()
    }

    /**
     * @desc 收起回调
     */
    private fun collapseRightAnim() {
        // Runs from the collapse animation's end, after the views are swapped, so the listener
        // sees the final layout.
        if(mClickListener!=null)mClickListener!!.onCollapse()
    }

    /**
     * Converts dp to px rounded to nearest: 136 dp at density 2.0 gives 136 × 2 + 0.5 = 272.5,
     * truncated to 272.
     */
    private fun dip2px(floatVal: Float): Int =
            (floatVal * context.resources.displayMetrics.density + 0.5f).toInt()

    private fun expandRightAnim() {
        if(mClickListener!=null)mClickListener!!.onExpand()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun collapse(type: Int = 0) {
        // With sending hidden, a default call skips the animation and only notifies the listener
        // and flips the state; any nonzero type forces the animation anyway.
        if (!showSend && type == 0) {
            mClickListener?.onCollapse()
            mIsExpanding = false
            return
        }
        // Once the panel is collapsed, a second collapse returns here instead of starting the
        // animation again.
        if (!mIsExpanding) return //不在展开状态不响应
        r_danmu_right_w?.visibility = View.VISIBLE
        val animSet = AnimatorSet()
        val alphaanim1 = ObjectAnimator.ofFloat(r_danmu_right, "alpha", 1f, 0f)
        // A positive translationX moves the content container right by the converted 136 dp.
        val trantionanim = ObjectAnimator.ofFloat(r_danmu_contain, "translationX", 0f, dip2px(136f).toFloat())
        val alphaanim2 = ObjectAnimator.ofFloat(r_danmu_right_gray, "alpha", 0f, 1f)
        animSet.playTogether(trantionanim, alphaanim1, alphaanim2)
        animSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }
            override fun onAnimationEnd(animation: Animator?) {
                // Visibility swaps wait for the end so the views stay visible while they animate;
                // the flag flips last.
                r_danmu_contain?.visibility = View.GONE
                iv_danmu_openclose_gray.visibility = View.VISIBLE
                r_danmu_right_gray?.visibility = View.VISIBLE
                iv_danmu_openclose.visibility = View.GONE
                collapseRightAnim()
                mIsExpanding = false
            }
            override fun onAnimationCancel(animation: Animator?) {
            }
            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // The gray handle must be visible before starting, or its fade from 0 to 1 alpha would not
        // be seen.
        r_danmu_right_gray?.visibility = View.VISIBLE
        // An AnimatorSet duration applies to each child, so all three run for 500 ms.
        animSet.duration = 500
        animSet.start()

    }

    @SuppressLint("ObjectAnimatorBinding")
    fun expand(type: Int = 0) {
        if (!showSend && type == 0) {
            mClickListener?.onExpand()
            mIsExpanding = true
            return
        }
        // Mirrors the collapse guard, so an expand while already expanded does nothing.
        if (mIsExpanding) return

        val animSet = AnimatorSet()
        val alphaanim1 = ObjectAnimator.ofFloat(r_danmu_right, "alpha", 0.2f, 1f)
        // Starts from the collapsed offset and returns to 0, speeding up because of the accelerate
        // interpolator.
        val trantionanim = ObjectAnimator.ofFloat(r_danmu_contain, "translationX", dip2px(136f).toFloat(), 0f)
        val alphaanim2 = ObjectAnimator.ofFloat(r_danmu_contain, "alpha", 0.4f, 1f)
        val alphaanim3 = ObjectAnimator.ofFloat(r_danmu_right_gray, "alpha", 0.9f, 0f)
        trantionanim.interpolator = AccelerateInterpolator()
        val iv_alphaanim = ObjectAnimator.ofFloat(r_danmu_right, "alpha", 0f, 1f)

        val ivalphaanim = ObjectAnimator.ofFloat(r_danmu_right_gray, "alpha", 1f, 0.8f)
        val ig_danmu_openclose_alphaanim: ObjectAnimator = ObjectAnimator.ofFloat(iv_danmu_openclose, "alpha", 0.7f, 1f)
        r_danmu_right_w?.visibility = View.VISIBLE
        iv_danmu_openclose.visibility = View.VISIBLE
        iv_danmu_openclose_gray.visibility = View.GONE
        // These start delays stagger the handle fades after the slide begins; the end callback
        // waits for the delayed children as well.
        iv_alphaanim.startDelay = 250
        ivalphaanim.startDelay = 200
        ig_danmu_openclose_alphaanim.startDelay = 200
        iv_alphaanim.duration = 100
        animSet.playTogether(trantionanim, alphaanim2, iv_alphaanim, ivalphaanim, ig_danmu_openclose_alphaanim)
        animSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }
            override fun onAnimationEnd(animation: Animator?) {
                // The gray handle is hidden only after its fade has finished.
                r_danmu_right_gray?.visibility = View.GONE
                expandRightAnim()
                mIsExpanding = true
            }
            override fun onAnimationCancel(animation: Animator?) {
            }
            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // Collapse leaves the container GONE, so it must be visible before the slide starts.
        r_danmu_contain?.visibility = View.VISIBLE
        animSet.duration = 400//时长
        animSet.start()
    }

    fun initview() {
        // Inflated with no parent and then added, so the root element's own layout_ attributes are
        // not applied.
        val rootview = LayoutInflater.from(context).inflate(R.layout.view_expandcollapse_tabs, null)
        addView(rootview)
        // Both the colored and the gray handle toggle through startAnimation.
        r_danmu_right?.clickNoRepeat(800) {
            startAnimation()
        }
        tv_sendDanmu?.clickNoRepeat(800) {
            if(mClickListener!=null) mClickListener!!.leftClick()
        }
        r_danmu_right_gray?.clickNoRepeat(800) {
            startAnimation()
        }

        mAnimationcollapse = AnimationUtils.loadAnimation(context, R.anim.anim_collapse_toright)
        mAnimationExpand = AnimationUtils.loadAnimation(context, R.anim.anim_expand_fromright)

        mSlowShowanimation = AnimationUtils.loadAnimation(context, R.anim.anim_view_show)
        mSlowHideanimation = AnimationUtils.loadAnimation(context, R.anim.anim_view_hide)

    }
    fun openStateChange(showSendView: Boolean?) {
        // A null argument leaves showSend unchanged.
        showSendView?.let { showSend = it }
    }

    interface ExpandCollapseListener {
        fun onExpand()
        fun onCollapse()
        fun leftClick()
    }

    fun setOnExpandViewClickListener(lis: ExpandCollapseListener) {
        mClickListener=lis
    }

    /**
     * mIsExpanding flips only when an animation ends, so a tap during a running animation repeats
     * the same direction; passing 0 lets showSend = false skip the animation.
     */
    fun startAnimation() {
        if (mIsExpanding) {
            collapse(0)
        } else {
            expand(0)
        }
    }

}
