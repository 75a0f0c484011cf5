package unnamed;

/**
 * Byte count for one transfer, which callers can read and reset.
 */
public interface TransferProgress {
  
  /**
   * Gets the number of bytes transferred so far.
   */
  long getBytesTransferred();
  
  /**
   * Resets the progress.
   */
  void reset();
  
}
