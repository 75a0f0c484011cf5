/*
 * Extends SeekMap with a mapping from a byte position to a time and an end position for the data.
 * UnseekableSeekMap returns a time of 0 for every position and -1 as the end.
 */
package unnamed;

interface ExtendedSeekMap extends SeekMap {

  long getTimeUs(long position);

  long getDataEndPosition();

  @Override
  boolean isSeekable();

  @Override
  long getDurationUs();

  @Override
  SeekPoints getSeekPoints(long timeUs);

  class UnseekableSeekMap extends ConstantDurationMedia implements ExtendedSeekMap {

    public UnseekableSeekMap() {
      super(-9223372036854775807L);
    }

    @Override
    public long getDataEndPosition() {
      return -1;
    }

    @Override
    public long getTimeUs(long position) {
      return 0;
    }
  }
}
