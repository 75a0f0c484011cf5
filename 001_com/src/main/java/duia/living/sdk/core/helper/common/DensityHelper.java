package duia.living.sdk.core.helper.common;

import android.util.DisplayMetrics;

/**
 * The size of the app's window in pixels, in the current orientation.
 */
public class DensityHelper {

    public static int getWindow_W() {
        return metrics().widthPixels;
    }

    public static int getWindow_H() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return ApplicationsHelper.context().getResources().getDisplayMetrics();
    }
}
