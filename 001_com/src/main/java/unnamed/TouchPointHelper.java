package unnamed;

import android.view.View;

/**
 * Whether a touch, in the window's coordinates (as an activity's dispatchTouchEvent gets it),
 * falls on a view.
 */
public class TouchPointHelper {

    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        return x >= left && x <= left + view.getWidth() && y >= top && y <= top + view.getHeight();
    }
}
