package unnamed;

/**
 * A result handed to a ResultListener (only the type is named by its callers).
 */
public interface ResultData {
}
