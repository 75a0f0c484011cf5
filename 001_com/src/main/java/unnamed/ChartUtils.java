package unnamed;

import android.content.res.Resources;

/** Unit helpers for the charts. */
public class ChartUtils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounds to one significant digit: 0.0234 gives 0.02, 76 gives 80; 0, infinite and NaN give 0. */
    public static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0)
            return 0;
        int digits = (int) Math.ceil(Math.log10(number < 0 ? -number : number));
        double magnitude = Math.pow(10, 1 - digits);
        return Math.round(number * magnitude) / magnitude;
    }

    /** The next double above d. */
    public static double nextUp(double d) {
        return Math.nextUp(d);
    }

    /** Sets out to the point dist pixels from center in the direction angle (degrees, clockwise from the right). */
    public static void getPosition(CachedPoint center, float dist, float angle, CachedPoint out) {
        double radians = Math.toRadians(angle);
        out.x = (float) (center.x + dist * Math.cos(radians));
        out.y = (float) (center.y + dist * Math.sin(radians));
    }
}
