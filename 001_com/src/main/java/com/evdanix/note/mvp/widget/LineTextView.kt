/*
 * An EditText that draws a horizontal line across its full width at its bottom edge, after the
 * normal text drawing. onSizeChanged stores the measured size that onDraw reads. A size change
 * must therefore come before the first draw, since the notNull fields throw if read unset. The
 * line uses a 1dp fill-and-stroke paint in a resource color.
 */
package com.evdanix.note.mvp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.EditText
import com.evdanix.note.R
import kotlin.properties.Delegates
import unnamed.dp2px

class LineTextView : EditText {
    val linePaint: Paint by lazy { Paint() }
    val color: Int by lazy { resources.getColor(R.color.bang_color9) }
    var mWidth: Float by Delegates.notNull()
    var mheight: Float by Delegates.notNull()
    constructor(context: Context):this(context,null,0)
    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.color=color
        linePaint.strokeWidth=1.dp2px().toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            super.onDraw(canvas)
            //左->右
            drawLine(0f, mheight, mWidth, mheight, linePaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth=measuredWidth.toFloat()
        mheight=measuredHeight.toFloat()

    }

}
