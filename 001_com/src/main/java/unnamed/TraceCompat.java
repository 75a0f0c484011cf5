/*
 * Thin wrappers over android.os.Trace section markers for API 18 and up. Each beginSection must be
 * matched by endSection on the same thread.
 */
package unnamed;

import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * JellyBean MR2 (API 18).
 */
@RequiresApi(18)
final class TraceCompat {

  private TraceCompat() {}

  public static void beginSection(@NonNull String sectionName) {
    Trace.beginSection(sectionName);
  }

  public static void endSection() {
    Trace.endSection();
  }
}
