/*
 * Gives an X position that puts a view's right edge a margin to the left of another view's left
 * edge.
 */
package unnamed;

import android.view.View;

public class ViewAnchorWidth extends ViewAnchor {
    public ViewAnchorWidth(View view) {
        super(view);
        setForPositionX(true);
    }

    @Override
    public Float getCalculatedValueX(View view) {
        // With the other view's left at 300, a margin of 10 and a width of 50, this gives 240.
        return viewCalculator.finalPositionLeftOfView(this.otherView) - getMargin(view) - view.getWidth();
    }

    @Override
    public Float getCalculatedValueY(View view) {
        return null;
    }
}
