/*
 * A drawable that draws another drawable at a fixed size, optionally tinted. setDrawable swaps in
 * the inner drawable and gives both it and this wrapper the same bounds. draw then paints only the
 * inner drawable and ignores any exception it throws.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class SizedTintDrawable(defaultDraw: Drawable,private val mWidth: Int, private val mHeight:Int,private val mColor: Int) : BitmapDrawable() {

    private lateinit var innerDrawable:Drawable

    init {
        setDrawable(defaultDraw)
    }

    override fun draw(canvas: Canvas) {
        try {
            innerDrawable.draw(canvas)
        } catch (e: Exception) {
        }
    }

    fun setDrawable(drawable:Drawable) {
        innerDrawable = drawable
        // Detaches the inner drawable's callback, so its invalidations do not reach any view.
        innerDrawable.callback = null
        // A size of 0 means the drawable's own size. With mWidth 0 and an intrinsic width of 48,
        // the width is 48.
        val w = if (mWidth == 0) drawable.intrinsicWidth else mWidth
        val h = if (mHeight == 0) drawable.intrinsicHeight else mHeight
        innerDrawable.setBounds(0, 0, w, h)
        setBounds(0, 0, w, h)
        // A color of 0 leaves the drawable untinted. Any other color is painted over the
        // drawable's opaque pixels through SRC_ATOP.
        if (0 != mColor) {
            innerDrawable.colorFilter = PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

}
