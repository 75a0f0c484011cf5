/*
 * Holds one shape view's settings as mutable properties. Each starts at the default that applies
 * when a view sets none: fill, selector colours, corners, stroke, size, gradient and shadow.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The ShapeView attributes ShapeAttributeLoader reads, with its defaults for a view that sets none.
 */
class ShapeConfig {
    var shapeType = GradientDrawable.RECTANGLE
    /**
     * 0xffffff has no alpha byte, so as an ARGB colour it is fully transparent white. The same
     * holds for strokeColor.
     */
    var solidColor = 0xffffff
    /**
     * 0x20000000 is black at alpha 0x20, about 12 percent opacity.
     */
    var selectorPressedColor = 0x20000000
    var selectorDisableColor = 0x20000000
    var selectorNormalColor = 0x20000000

    var cornersRadius = 0
    var cornersTopLeftRadius = 0
    var cornersTopRightRadius = 0
    var cornersBottomLeftRadius = 0
    var cornersBottomRightRadius = 0

    var strokeWidth = 0
    var strokeDashWidth = 0
    var strokeDashGap = 0
    var strokeColor = 0xffffff

    var sizeWidth = 0
    var sizeHeight = 0

    var gradientAngle = -1
    var gradientCenterX = 0
    var gradientCenterY = 0
    var gradientGradientRadius = 0
    var gradientStartColor = Color.WHITE
    var gradientCenterColor = Color.WHITE
    var gradientEndColor = Color.WHITE
    var gradientType = GradientDrawable.LINEAR_GRADIENT
    var gradientUseLevel = false

    var useSelector = false

    var showShadow = false
    var shadowColor = Color.GRAY
    var shadowColorAlpha = 0.2f
    var shadowLeftWidth = 0
    var shadowTopWidth = 0
    var shadowRightWidth = 0
    var shadowBottomWidth = 0

    var shadowCornersRadius = 0
    var shadowCornersTopLeftRadius = 0
    var shadowCornersTopRightRadius = 0
    var shadowCornersBottomLeftRadius = 0
    var shadowCornersBottomRightRadius = 0
}
