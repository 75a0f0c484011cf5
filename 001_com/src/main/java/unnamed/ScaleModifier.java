/*
 * Derives a scale factor that maps a view's width onto a base size. The Y scale follows X only
 * when the ratio is kept.
 */
package unnamed;

import android.view.View;

public class ScaleModifier extends ScaleBase {
    private int baseScale;

    public ScaleModifier(int baseScale, Integer minScale, Integer maxScale) {
        super(minScale, maxScale);
        this.baseScale = baseScale;
    }

    @Override
    public Float getCalculatedValueScaleX(View target) {
        int base = this.baseScale;
        if (shouldConvert)
            base = convert(this.baseScale, target);

        int width = target.getWidth();
        // A base of 200 on a view 100 wide gives 2.0. A zero base or width returns 0f instead of
        // dividing.
        return (base != 0 && width != 0) ? base * 1f / width : 0f;
    }

    @Override
    public Float getCalculatedValueScaleY(View target) {
        // Without keepRatio, Y is left uncalculated as null.
        return keepRatio ? getCalculatedValueScaleX(target) : null;
    }
}
