/*
 * Draws a speech-bubble background behind a text view: a rounded rectangle plus a triangle
 * pointing down, with its tip at a horizontal position the caller picks. onMeasure makes the view
 * taller and stores the rectangle bounds in mBubbleRectF. onDraw rebuilds the path from those
 * bounds on every draw. setBubbleX moves the tip and asks for a redraw.
 */
package com.evdanix.modulevideo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.modulevideo.utils.CommonUtil

class BubbleTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val mBubblePaint: Paint = Paint()
    private val mBubblePath: Path = Path()
    private val mBubbleRectF:RectF = RectF()
    private var bubbleX = 0f

    init {
        mBubblePaint.isAntiAlias = true
        mBubblePaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        mBubblePath.reset()
        mBubblePaint.color = Color.parseColor("#B30A0C17")
        mBubblePath.addRoundRect(mBubbleRectF,CommonUtil.dip2px(context,20f)* 1.0f,CommonUtil.dip2px(context,20f)* 1.0f,Path.Direction.CW)
        // The triangle base is set 4dp above the rectangle's height, measured from the view top.
        // With a rectangle from 16 to 64 (height 48) at 2px per dp, the base lies at y=40 and the
        // tip at 78, below the rectangle.
        val x1 = bubbleX - CommonUtil.dip2px(context, 8f)
        val x2 = bubbleX + CommonUtil.dip2px(context, 8f)
        val y = mBubbleRectF.height() - CommonUtil.dip2px(context, 4f)* 1.0f


        mBubblePath.moveTo(bubbleX, measuredHeight- CommonUtil.dip2px(context, 1f)* 1.0f)
        mBubblePath.lineTo(x1, y)
        mBubblePath.lineTo(x2, y)
        mBubblePath.close()

        canvas.drawPath(mBubblePath, mBubblePaint)

        // The bubble is painted first, so the text is drawn over it.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height grows by 20dp. The rectangle is then inset 8dp from the top and bottom of the
        // taller height. For example, 40px of text at 2px per dp gives a height of 80px and a
        // rectangle from y=16 to 64.
        setMeasuredDimension(measuredWidth, measuredHeight+ CommonUtil.dip2px(context, 20f))


        mBubbleRectF.set(
                0f,
                CommonUtil.dip2px(context, 8f)* 1.0f,
                measuredWidth* 1.0f,
                measuredHeight- CommonUtil.dip2px(context, 8f)* 1.0f
        )
    }

    /**
     * bubbleX is in view pixels. invalidate makes onDraw run again, which moves the tip.
     */
    public fun setBubbleX(bubbleX: Float) {
        this.bubbleX = bubbleX
        invalidate()
    }
}
