/*
 * Paints a view background as a rounded rectangle with a blurred drop shadow. setShadowDrawable is
 * the way in: it builds the drawable and sets it on the view. When bounds arrive, onBoundsChange
 * fixes the card rectangle, and draw paints the shadow-layer paint and then the plain paint over
 * that same rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded card background with a drop shadow around it: the shape in bgColor with corner radius
 * shapeRadius, drawn inside a margin of shadowRadius, its shadow in shadowColor blurred by
 * shadowRadius and moved by offsetX/offsetY (all in px).
 */
public class ShadowDrawableHelper extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private RectF rect;

    private ShadowDrawableHelper(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The shadow paint is filled with the card colour too, and only its shadow layer uses
        // shadowColor.
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawableHelper drawable = new ShadowDrawableHelper(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        // shadow layers are drawn in software only
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The card is inset by shadowRadius on each side and moved against the offset, so its
        // moved, blurred shadow stays inside the bounds: bounds 0,0,200,100 with shadowRadius 10,
        // offsetX 0 and offsetY 4 give 10,6,190,86, whose shadow lands at 10,10,190,90 and blurs
        // out to the edges.
        rect = new RectF(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until bounds have been set at least once.
        if (rect == null) {
            return;
        }
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter go to both paints, so the shadow fades with the card.
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the shadow margin leave pixels
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
