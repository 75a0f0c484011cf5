package unnamed;

/**
 * 默认的Long实现
 *
 */
public class LongDefaults {

  /**
   * 默认的Long值"0L"
   */
  public static final Long ZERO_VALUE = 0L;
}
