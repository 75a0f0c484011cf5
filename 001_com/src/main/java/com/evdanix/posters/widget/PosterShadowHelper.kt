/*
 * Draws a rounded rectangle with a drop shadow as a view background, filled with a solid colour or
 * a horizontal gradient. Chained setters store the shape and shadow settings, into() installs the
 * drawable on a view, and each draw() derives the rectangle from the bounds and then rebuilds the
 * paint from the stored fields. Alpha and colour filter stay in fields until that rebuild.
 */
package com.evdanix.posters.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

class PosterShadowHelper : Drawable() {
    private lateinit var mPaint: Paint
    private lateinit var mRectF: RectF

    @ColorInt
    private var mColor = 0

    @ColorInt
    private var mShadowColor = 0
    private var mShadowRadius = 0
    private var mOffsetX = 0
    private var mOffsetY = 0
    private var mRadius = 0
    private var mLinearGradient: LinearGradient? = null
    private var mGradientColorArray: IntArray? = null
    private var mGradientPositions: FloatArray? = null
    private var mAlpha: Int? = null
    private var mColorFilter: ColorFilter? = null

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val left: Int = bounds.left + mShadowRadius
        val top: Int = bounds.top + mShadowRadius
        val right: Int = bounds.right - mShadowRadius - mOffsetX
        val bottom: Int = bounds.bottom - mShadowRadius - mOffsetY
        // The rectangle is inset by the shadow radius and shifted back by the offset, so the moved
        // and blurred shadow stays inside the bounds. With bounds 0,0,200,100, radius 10, dx 4 and
        // dy 6, the rect is 6,4,186,84, its shadow sits at 10,10,190,90, and a blur of 10 reaches
        // exactly 0,0,200,100.
        mRectF = RectF((left - mOffsetX).toFloat(), (top - mOffsetY).toFloat(), right.toFloat(), bottom.toFloat())
        // The paint is rebuilt on every draw; initPaint applies the alpha and colour filter set
        // on the drawable.
        initPaint()
        canvas.drawRoundRect(mRectF, mRadius.toFloat(), mRadius.toFloat(), mPaint)
    }

    /**
     * Always translucent, since the rounded corners and the blurred shadow leave pixels uncovered.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    /**
     * mPaint only exists after the first draw, so alpha and colour filter are kept here and
     * applied by initPaint on each draw.
     */
    override fun setAlpha(alpha: Int) {
        mAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
    }

    private fun initPaint() {
        mPaint = Paint().apply {
            isAntiAlias = true
            // The shadow layer uses the same radius and offsets that draw() used for the inset.
            setShadowLayer(mShadowRadius.toFloat(), mOffsetX.toFloat(), mOffsetY.toFloat(), mShadowColor)
        }
        val arrays = mGradientColorArray
        // A gradient needs at least two colours; otherwise the solid background colour is used.
        // Positions are passed only when their count matches the colours, and null spreads the
        // colours evenly.
        if (arrays != null && arrays.size > 1) {
            val positions = mGradientPositions
            val mGradientPositionArrays = positions != null && positions.isNotEmpty() && positions.size == arrays.size
            var mLinearGradient = mLinearGradient

            // The gradient is built once, from the rect of the first draw that reaches here, and
            // is reused after that.
            if (mLinearGradient == null) {
                mLinearGradient = LinearGradient(
                        mRectF.left,
                        0f,
                        mRectF.right,
                        0f,
                        arrays,
                        if (mGradientPositionArrays) positions else null,
                        Shader.TileMode.CLAMP
                )
            }
            mPaint.shader = mLinearGradient
        } else {
            mPaint.color = mColor
        }
        // An alpha set on the drawable replaces the colour's own; unset, the colour's stays.
        mAlpha?.let { mPaint.alpha = it }
        mPaint.colorFilter = mColorFilter
    }

    /**
     * Each setter only stores its value and returns this for chaining; the change is seen at the
     * next draw.
     */
    fun setShadowDx(dx: Int): PosterShadowHelper {
        mOffsetX = dx
        return this
    }

    fun setShadowDy(dy: Int): PosterShadowHelper {
        mOffsetY = dy
        return this
    }

    fun setShadowRadius(radius: Int): PosterShadowHelper {
        mShadowRadius = radius
        return this
    }

    fun setShadowColor(@ColorInt color: Int): PosterShadowHelper {
        mShadowColor = color
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): PosterShadowHelper {
        mColor = color
        return this
    }

    fun setRadius(radius: Int): PosterShadowHelper {
        mRadius = radius
        return this
    }

    fun into(view: View) {
        // Software layer so the paint's shadow layer gets rendered
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ViewCompat.setBackground(view, this)
    }
}
