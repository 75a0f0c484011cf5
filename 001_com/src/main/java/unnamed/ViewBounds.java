/*
 * Holds a rectangle and a label, both set in the constructor, with no accessors.
 */
package unnamed;

import android.graphics.Rect;

public final class ViewBounds {
    private Rect bounds;
    private String label;

    public ViewBounds(Rect bounds, String label) {
        this.bounds = bounds;
        this.label = label;
    }
}
