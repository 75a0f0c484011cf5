package unnamed;

/**
 * A String filter interface.
 */
public interface StringFilter {
  /**
   * True means str passes. Implementations decide how null is treated.
   */
  public boolean accept(String str);

}
