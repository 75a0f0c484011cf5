/*
 * Computes X and Y offsets that center a view inside its parent, each axis switched on by its own
 * public flag. The constructor turns on both calculation flags. An axis whose flag is off, or a
 * view whose parent is not a View, yields null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class AlignmentModifier extends AlignmentBase {
    public boolean centerHorizontally;
    public boolean centerVertically;

    public AlignmentModifier(boolean centerInParentHorizontally, boolean centerInParentVertically) {
        this.centerHorizontally = centerInParentHorizontally;
        this.centerVertically = centerInParentVertically;
        setCalculatesX(true);
        setCalculatesY(true);
    }

    @Override
    public Float getCalculatedValueX(View target) {
        ViewParent parent = target.getParent();
        if (parent instanceof View && centerHorizontally) {
            // With a parent 400 wide and a target 100 wide, the result is 200 - 50 = 150.
            return ((View) parent).getWidth() / 2f - target.getWidth() / 2f;
        }

        return null;
    }

    @Override
    public Float getCalculatedValueY(View target) {
        ViewParent parent = target.getParent();
        if (parent instanceof View && centerVertically) {
            return ((View) parent).getHeight() / 2f - target.getHeight() / 2f;
        }

        return null;
    }
}
