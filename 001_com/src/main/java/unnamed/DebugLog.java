package unnamed;

import android.util.Log;

/**
 * DebugLog is a helper for logging which can easily be disabled when it is not needed.
 *
 * <p>Disabled by default.
 */
public class DebugLog {

  /**
   * Whether logging is enabled.
   */
  public static boolean debugEnabled;

  /**
   * Logs message to {@link Log#v}. Only has an effect if logging is enabled.
   */
  public static void verbose(String tag, String msg) {
    if (debugEnabled) {
      Log.v(tag, msg);
    }
  }


  /**
   * Enables or disables logging.
   * @param enabled Whether logging is enabled.
   */
  public static void setDebugEnabled(boolean enabled) {
    debugEnabled = enabled;
  }

}
