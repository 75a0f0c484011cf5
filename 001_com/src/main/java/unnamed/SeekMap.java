package unnamed;


import com.google.android.exoplayer2.util.Assertions;
import androidx.annotation.Nullable;

/**
 * Maps seek times to {@link TimePosition}s in a stream.
 */
public interface SeekMap {

  /**
   * Whether seeking is supported.
   *
   * @return Whether seeking is supported.
   */
  boolean isSeekable();

  /**
   * Returns the duration of the stream in microseconds.
   *
   * @return The duration of the stream in microseconds.
   */
  long getDurationUs();

  /**
   * Returns the {@link SeekPoints} for a seek time.
   *
   * @param timeUs A seek time in microseconds.
   * @return The corresponding {@link SeekPoints}.
   */
  SeekPoints getSeekPoints(long timeUs);

  /**
   * Holds a pair of {@link TimePosition}s.
   */
  final class SeekPoints {

    /**
     * The position at or before the requested time.
     */
    public final TimePosition first;

    /**
     * The position at or after the requested time.
     */
    public final TimePosition second;

    /**
     * Creates a new instance with the same {@link TimePosition} used for both seek points.
     *
     * @param position A seek position.
     */
    public SeekPoints(TimePosition position) {
      // Both points share one instance, so toString prints a single position.
      this(position, position);
    }

    /**
     * @param first Position at or before the requested time.
     * @param second Position at or after the requested time.
     */
    public SeekPoints(TimePosition first, TimePosition second) {
      this.first = Assertions.checkNotNull(first);
      this.second = Assertions.checkNotNull(second);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      SeekPoints other = (SeekPoints) obj;
      return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
      int result = first.hashCode();
      // Combines both positions in order, so the hash matches the ordered comparison in equals.
      result = 31 * result + second.hashCode();
      return result;
    }

    @Override
    public String toString() {
      // Prints "[p]" when both positions are equal, otherwise "[first, second]".
      return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
  }

  /**
   * A non-seekable {@link SeekMap} with a single, fixed seek point.
   */
  class ConstantDurationMedia implements SeekMap {

    private final long durationUs;
    private final SeekPoints seekPoints;

    /**
     * Constructs a media whose seek operations are associated with {@link TimePosition#ZERO}, and
     * with a known duration.
     *
     * @param durationUs The duration in microseconds.
     */
    public ConstantDurationMedia(long durationUs) {
      this(durationUs, /* startPosition= */ 0);
    }

    /**
     * Constructs a media whose seek operations are associated with a {@link TimePosition} with the
     * given position, and with a known duration.
     *
     * @param durationUs The duration in microseconds.
     * @param position A position to be associated with the start of the media.
     */
    public ConstantDurationMedia(long durationUs, long position) {
      this.durationUs = durationUs;
      // Position 0 reuses the shared TimePosition.ZERO; any other value builds a new TimePosition
      // from 0 and that position.
      seekPoints =
          new SeekPoints(position == 0 ? TimePosition.ZERO : new TimePosition(0, position));
    }

    @Override
    public boolean isSeekable() {
      // Always false, since every seek time maps to the same start point.
      return false;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
      // timeUs is ignored; every call returns the one instance built in the constructor.
      return seekPoints;
    }
  }
}
