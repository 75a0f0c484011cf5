/*
 * Measures elapsed time from SystemClock.elapsedRealtimeNanos, using a start value taken from
 * getLogTime().
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class ElapsedTimeUtil {
    // suppress default constructor for noninstantiability
    private ElapsedTimeUtil() { }

    private static final double nanosToMillisFactor = 1.0 / Math.pow(10.0, 6.0);

    /**
     * Multiplies the nanosecond difference by 1e-6, so 2,500,000 ns gives 2.5 ms.
     */
    public static double getElapsedMillis(long timeStartNanos) {
        final long elapsedNanos = getLogTime() - timeStartNanos;
        return elapsedNanos * nanosToMillisFactor;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getLogTime() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
