package unnamed;

import android.view.View;

/**
 * Shows or hides a view by a flag (the player views' visibility helper).
 */
public class ViewVisibilityUtils {

    /** VISIBLE when visible, else GONE; a null view is left alone. */
    public static void visibleOrGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** VISIBLE when visible, else INVISIBLE (the view keeps its place); a null view is left alone. */
    public static void visibleOrInvisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
