package unnamed;

/**
 * A request parameter: a name with its value.
 */
public interface NameValue {
    String getName();

    String getValue();
}
