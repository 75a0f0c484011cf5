/*
 * Reads the ShapeView styled attributes from a view's XML into a new ShapeConfig and falls back to
 * a fixed default for each attribute that is absent. Colors come back as ints, sizes and radii as
 * pixel counts converted from their declared units, and types, angles and flags as ints, floats
 * and booleans. With no AttributeSet nothing is read, and the config keeps its own initial values.
 * The loader holds only its two default colors, so repeated calls share no changing state.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.allen.library.R

class ShapeAttributeLoader {
    /**
     * Fallback colors used for the solid and stroke colors, and for the three selector state
     * colors, when the XML omits them.
     */
    private val defaultSolidColor = 0xffffff
    private val defaultSelectorColor = 0x20000000

    /**
     * Converts dp to whole pixels, rounding to the nearest: 48dp at density 1.33 gives 63.84 + 0.5
     * = 64.34, which truncates to 64.
     */
    private fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun loadFromAttributeSet(context: Context, attrs: AttributeSet?): ShapeConfig {

        val config = ShapeConfig()
        // Without attributes no TypedArray is obtained, so there is nothing to recycle.
        attrs ?: return config
        //从xml载入属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        // Enum-like values are read as plain ints; a missing shapeType falls back to
        // GradientDrawable.RECTANGLE.
        config.shapeType = array.getInt(R.styleable.ShapeView_shapeType, GradientDrawable.RECTANGLE)
        config.solidColor = array.getColor(R.styleable.ShapeView_shapeSolidColor, defaultSolidColor)
        config.selectorPressedColor = array.getColor(R.styleable.ShapeView_shapeSelectorPressedColor, defaultSelectorColor)
        config.selectorDisableColor = array.getColor(R.styleable.ShapeView_shapeSelectorDisableColor, defaultSelectorColor)
        config.selectorNormalColor = array.getColor(R.styleable.ShapeView_shapeSelectorNormalColor, defaultSelectorColor)

        // Corner radii are resolved to pixels and default to 0 when absent; the single radius is
        // read independently of the four per-corner radii.
        config.cornersRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersRadius, 0)
        config.cornersTopLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopLeftRadius, 0)
        config.cornersTopRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersTopRightRadius, 0)
        config.cornersBottomLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomLeftRadius, 0)
        config.cornersBottomRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeCornersBottomRightRadius, 0)

        config.strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0)
        config.strokeDashWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashWidth, 0)
        config.strokeDashGap = array.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeDashGap, 0)
        config.strokeColor = array.getColor(R.styleable.ShapeView_shapeStrokeColor, defaultSolidColor)

        config.sizeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeWidth, 0)
        // Height is the only size with a non-zero default: 48dp resolved for this device's
        // density, for example 96px at density 2.0.
        config.sizeHeight = array.getDimensionPixelSize(R.styleable.ShapeView_shapeSizeHeight, dip2px(context, 48f))

        // The angle is read as a float and truncated, so 45.9 becomes 45; an absent angle yields
        // -1.
        config.gradientAngle = array.getFloat(R.styleable.ShapeView_shapeGradientAngle, -1f).toInt()
        config.gradientCenterX = array.getDimensionPixelSize(R.styleable.ShapeView_shapeGradientCenterX, 0)
        config.gradientCenterY = array.getDimensionPixelSize(R.styleable.ShapeView_shapeGradientCenterY, 0)
        config.gradientGradientRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shapeGradientGradientRadius, 0)
        config.gradientStartColor = array.getColor(R.styleable.ShapeView_shapeGradientStartColor, Color.WHITE)
        config.gradientCenterColor = array.getColor(R.styleable.ShapeView_shapeGradientCenterColor, Color.WHITE)
        config.gradientEndColor = array.getColor(R.styleable.ShapeView_shapeGradientEndColor, Color.WHITE)
        config.gradientType = array.getInt(R.styleable.ShapeView_shapeGradientType, GradientDrawable.LINEAR_GRADIENT)
        config.gradientUseLevel = array.getBoolean(R.styleable.ShapeView_shapeGradientUseLevel, false)

        config.useSelector = array.getBoolean(R.styleable.ShapeView_shapeUseSelector, false)

        config.showShadow = array.getBoolean(R.styleable.ShapeView_showShadow, false)
        config.shadowColor = array.getColor(R.styleable.ShapeView_shadowColor, Color.GRAY)
        // Shadow alpha stays a float and is 0.2 when absent, unlike the gradient angle, which is
        // truncated to an int.
        config.shadowColorAlpha = array.getFloat(R.styleable.ShapeView_shadowColorAlpha, 0.2f)
        config.shadowLeftWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shadowLeftWidth, 0)
        config.shadowTopWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shadowTopWidth, 0)
        config.shadowRightWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shadowRightWidth, 0)
        config.shadowBottomWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shadowBottomWidth, 0)

        config.shadowCornersRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersRadius, 0)
        config.shadowCornersTopLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopLeftRadius, 0)
        config.shadowCornersTopRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersTopRightRadius, 0)
        config.shadowCornersBottomLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomLeftRadius, 0)
        config.shadowCornersBottomRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_shadowCornersBottomRightRadius, 0)
        //回收内存
        array.recycle()
        // The TypedArray is recycled above only after every attribute has been read, because
        // values cannot be read from it once it is recycled; config holds its own copies of the
        // values.
        return config
    }


}
