/*
 * Caps a RecyclerView's measured height at a maximum read from the qbank_maxHeight XML attribute.
 * It does this by turning the height spec into an AT_MOST limit during measurement.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R

/**
 * 最大高度默认布局
 */
class MaxHeightRecyclerView : RecyclerView {
    /**
     * Zero or less means no cap. The one-argument constructor leaves it at 0.
     */
    var mMaxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.qbank_MaxHeightRecyclerView)
        // If the attribute holds match_parent or wrap_content, getLayoutDimension returns a
        // negative value, which turns the cap off.
        mMaxHeight =
            typedArray.getLayoutDimension(R.styleable.qbank_MaxHeightRecyclerView_qbank_maxHeight, mMaxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mHeightMeasureSpec = heightMeasureSpec
        // The parent's height spec is replaced entirely. With a 400 px cap, content of 300 px
        // measures 300, and content of 600 px is limited to 400.
        if (mMaxHeight > 0) {
            mHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec)
    }
}
