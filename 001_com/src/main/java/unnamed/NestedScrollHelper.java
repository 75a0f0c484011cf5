/*
 * Tracks which scroll axes are active in a nested scroll. Touch and non-touch scrolls are kept
 * apart, so stopping one type does not clear the other. Accept calls record the axes for their
 * type, stop calls zero them, and getNestedScrollAxes reports the union of both. The overloads
 * without a type treat the scroll as touch.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class NestedScrollHelper {
    private int touchScrollAxes;
    private int nonTouchScrollAxes;
    /**
     * The parent is not stored; all state lives in the two axis fields.
     */
    public NestedScrollHelper(@NonNull ViewGroup parent) {
    }
    public int getNestedScrollAxes() {
        // ORs both types, so a vertical touch scroll (SCROLL_AXIS_VERTICAL, 2) plus a horizontal
        // fling (SCROLL_AXIS_HORIZONTAL, 1) returns 3.
        return touchScrollAxes | nonTouchScrollAxes;
    }
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        // Any type other than TYPE_NON_TOUCH is treated as touch.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrollAxes = axes;
        } else {
            touchScrollAxes = axes;
        }
    }
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrollAxes = 0;
        } else {
            touchScrollAxes = 0;
        }
    }
}
