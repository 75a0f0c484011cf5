/*
 * Text view that animates between a collapsed and an expanded label. changePackUpOrExpandStatus
 * runs a 200 ms animator whose progress is fed to anim, which repaints the rounded background,
 * picks the label and interpolates the view width between the two labels' measured widths.
 * initScaleTextView sets both labels and must come first.
 */
package com.example.liangchi.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.duiba.luntan.R

class TopicDetailScaleTextView : TextView {

    companion object {
        val SCALE_TEXT_VIEW_PACKA_UP = 0
        val SCALE_TEXT_VIEW_EXPAND = 1
    }

    /**
     * Only recorded here; stays -1 until the first status change.
     */
    var mCurrentState = -1//0代表收起 1代表放大

    var mBeferScaleText = ""
    var mAfterScaleText = ""
    /**
     * Start and end radius are equal, so the corner radius stays 50 at every progress.
     */
    private val startRadius = 50
    private val endRadius = 50
    private val oldSpaceWidth = 60


    private fun anim(process: Float) {
        val drawable = GradientDrawable()
        val radius = startRadius + (endRadius - startRadius) * process
        drawable.cornerRadius = radius

        drawable.setColor(resources.getColor(R.color.bang_color1))
        setTextColor(resources.getColor(R.color.bang_color5))
        // The label swaps at 80% progress, and swaps back once a collapse drops below 0.8.
        text = if (process < 0.8) mBeferScaleText else mAfterScaleText

        //前面文字的宽度+前面与后面文字之间的间隔+后面文字与前面文字的宽度差
        val paramWidth = oldSpaceWidth.toFloat() + getTextWidth(getPaint(), mBeferScaleText).toFloat() +
                (getTextWidth(getPaint(), mAfterScaleText).toFloat() - getTextWidth(getPaint(), mBeferScaleText).toFloat()) * process;
        setLayoutParam(paramWidth.toInt())


        setBackgroundDrawable(drawable)
    }

    /**
     * 获取某段文字的真实宽度
     *
     * @param paint
     * @param str
     * @return
     */
    private fun getTextWidth(paint: Paint, str: String?): Int {
        // A null or empty string gives 0.
        var iRet = 0
        if (str != null && str.length > 0) {
            val len = str.length
            val widths = FloatArray(len)
            paint.getTextWidths(str, widths)
            for (j in 0 until len) {
                // Rounding each glyph up makes the sum at least the raw glyph total.
                iRet += Math.ceil(widths[j].toDouble()).toInt()
            }
        }
        return iRet
    }

    /**
     * 动态修改TextView的宽度
     *
     * @param width
     */
    private fun setLayoutParam(width: Int) {
        // Needs layout params to be present, so the view must already have them when anim first
        // runs.
        val params = layoutParams
        params.width = width
        layoutParams = params
    }

    /**
     * 切换当前的状态
     *
     * @param status
     */
    fun changePackUpOrExpandStatus(status: Int) {
        mCurrentState = status
        val valueAnimator: ValueAnimator
        // Any status other than expand runs progress from 1 back to 0.
        if (status == SCALE_TEXT_VIEW_EXPAND) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        } else {
            valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        }
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation -> anim(animation.animatedValue as Float) }
        valueAnimator.start()
    }

    /**
     * 初始化
     *
     * @param beferScaleText
     * @param afterScaleText
     */
    fun initScaleTextView(beferScaleText: String, afterScaleText: String) {
        this.mBeferScaleText = beferScaleText
        this.mAfterScaleText = afterScaleText
        // Draws the collapsed state at once with progress 0.
        anim(0f)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
}
