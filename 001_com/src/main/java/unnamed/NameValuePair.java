package unnamed;

/**
 * A simple class encapsulating an attribute/value pair.
 */
public class NameValuePair implements
  NameValue {

  /**
   * Name.
   */
  private final String name;

  /**
   * Value.
   */
  private final String value;

  public NameValuePair(final String name, final String value) {
    super();
    // Name is required, but value may be null, so getValue can return null.
    if (name == null) {
      throw new IllegalArgumentException("Name may not be null");
    }
    this.name = name;
    this.value = value;
  }

  /**
   * Returns the name.
   *
   * @return String name The name
   */
  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Returns the value.
   *
   * @return String value The current value.
   */
  @Override
  public String getValue() {
    return this.value;
  }
}
