/*
 * Holds how far a seek may move before and after a target position so that it lands on a sync
 * point. resolveSeekPositionUs picks the result from two candidate sync positions. Instances
 * cannot be changed once built, and equality compares both tolerances.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SeekParameters {

  public static final SeekParameters ZERO = new SeekParameters(0, 0);

  /**
   * EXACT has the same tolerances as ZERO, so the two compare equal under equals.
   */
  public static final SeekParameters EXACT = new SeekParameters(0, 0);

  /**
   * Infinite tolerance before the target lets any earlier sync point qualify. NEXT_SYNC does the
   * same for later ones.
   */
  public static final SeekParameters PREVIOUS_SYNC =
      new SeekParameters(Long.MAX_VALUE, 0);

  public static final SeekParameters NEXT_SYNC = new SeekParameters(0, Long.MAX_VALUE);

  public static final SeekParameters DEFAULT = ZERO;

  public final long toleranceBeforeUs;

  public final long toleranceAfterUs;

  /**
   * Both tolerances must be non-negative, checked through Assertions.checkArgument.
   */
  public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
    com.google.android.exoplayer2.util.Assertions.checkArgument(toleranceBeforeUs >= 0);
    com.google.android.exoplayer2.util.Assertions.checkArgument(toleranceAfterUs >= 0);
    this.toleranceBeforeUs = toleranceBeforeUs;
    this.toleranceAfterUs = toleranceAfterUs;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || SeekParameters.class != other.getClass()) {
      return false;
    }
    SeekParameters otherSeekParams = (SeekParameters) other;
    return toleranceBeforeUs == otherSeekParams.toleranceBeforeUs
        && toleranceAfterUs == otherSeekParams.toleranceAfterUs;
  }

  @Override
  public int hashCode() {
    return ((int) toleranceBeforeUs * 31) + (int) toleranceAfterUs;
  }

  /**
   * Zero tolerances return the position unchanged. Otherwise a sync point inside the window is
   * chosen; when both qualify, the closer one wins and a tie goes to firstSyncUs. With position
   * 10000, tolerances 2000 and 3000, and syncs 7000 and 12000, the window is 8000 to 13000, so
   * 12000 is returned.
   */
  public long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
    if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
      return positionUs;
    }
    // Overflow saturates to the long limits, so huge tolerances such as those in PREVIOUS_SYNC
    // still give a usable window.
    long minPositionUs = com.google.android.exoplayer2.util.Util.subtractWithOverflowDefault(positionUs, toleranceBeforeUs,
        Long.MIN_VALUE);
    long maxPositionUs = com.google.android.exoplayer2.util.Util.addWithOverflowDefault(positionUs, toleranceAfterUs,
        Long.MAX_VALUE);
    boolean firstSyncPositionValid = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
    boolean secondSyncPositionValid = minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
    if (firstSyncPositionValid && secondSyncPositionValid) {
      return Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)
          ? firstSyncUs : secondSyncUs;
    } else if (firstSyncPositionValid) {
      return firstSyncUs;
    } else {
      // When neither sync point fits the window, the result is its lower bound, position minus
      // toleranceBeforeUs.
      return secondSyncPositionValid ? secondSyncUs : minPositionUs;
    }
  }

}
