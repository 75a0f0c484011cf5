package unnamed;

/**
 * Plain mutable holder of start and end ints, unchecked.
 */
public class IndexRange {

  public int start;

  public int end;
}
