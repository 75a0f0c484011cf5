package unnamed;

import android.util.Log;

/**
 * Debug log lines that are written only while the caller's debug switch is on.
 */
public final class DebugLog2 {
    private DebugLog2() {
    }

    public static void log(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
