/*
 * Wraps TraceCompat sections, cutting long names so they stay within Android's 127-character limit
 * for section names.
 */
package unnamed;


import androidx.core.os.TraceCompat;
import androidx.annotation.NonNull;

public final class TraceHelper {

    public static void begin(@NonNull String sectionName) {
        // A name of 124 or more characters becomes its first 124 characters plus "...", which is
        // 127 in total; shorter names pass through unchanged.
        TraceCompat.beginSection(sectionName.length() >= 124 ? sectionName.substring(0, 124) + "..." : sectionName);
    }

    public static void end() throws RuntimeException {
        // Closes the most recent section begun on the same thread, so each begin needs a matching
        // end.
        TraceCompat.endSection();
    }
}
