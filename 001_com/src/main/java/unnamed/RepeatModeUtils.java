/*
 * Cycles repeat modes 0, 1 and 2, skipping disabled ones.
 */
package unnamed;

public final class RepeatModeUtils {

  private RepeatModeUtils() {}

  public static int getNextRepeatMode(int currentMode, int enabledModes) {
    for (int offset = 1; offset <= 2; offset++) {
      // Current 0 with enabledModes 2: mode 1 is skipped and 2 is returned.
      int proposedMode = (currentMode + offset) % 3;
      if (isRepeatModeEnabled(proposedMode, enabledModes)) {
        return proposedMode;
      }
    }
    // Reached when neither other mode is enabled, for example current 0 with enabledModes 0.
    return currentMode;
  }

  // mode 0 is always enabled; modes 1 and 2 need their bit set in enabledModes
  public static boolean isRepeatModeEnabled(int mode, int enabledModes) {
    switch (mode) {
      case 1:
        return (enabledModes & 1) != 0;
      case 2:
        return (enabledModes & 2) != 0;
      case 0:
        return true;
      default:
        return false;
    }
  }
}
