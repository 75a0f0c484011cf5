package unnamed;

/** Class holding time */
public final class TimeHolder {

  /**
   * This field is public, mutable and unsynchronized, and it reads 0 until set.
   */
  public long timeMillis;
}
