package unnamed;

import android.content.res.Resources;

/** Unit helpers for the charts. */
public class ChartUtils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
