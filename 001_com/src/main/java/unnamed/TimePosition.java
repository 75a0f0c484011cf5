package unnamed;

import androidx.annotation.Nullable;

/**
 * 时间与位置的对应关系
 */
public final class TimePosition {

  /**
   * A default position.
   */
  public static final TimePosition ZERO = new TimePosition(0L,0L);

  /**
   * Stored in microseconds since media start; position has no stated unit.
   */
  public final long timeUs;
  public final long position;

  /**
   * Creates a new time anchor.
   *
   * @param timeUs The time since media start, in microseconds.
   * @param position The position corresponding to the time returned by {@code timeUs}.
   */
  public TimePosition(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || TimePosition.class != o.getClass()) {
      return false;
    }

    TimePosition timePosition = (TimePosition) o;
    return timeUs == timePosition.timeUs && position == timePosition.position;
  }

  @Override
  public int hashCode() {
    // Only the low 32 bits of each field are used, so values that differ only in their high bits
    // give the same hash. That still matches equals.
    int result = (int) timeUs;
    result = 31 * result + (int) position;
    return result;
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs
        + ", position=" + position
        + "]";
  }
}
