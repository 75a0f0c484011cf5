package unnamed;

/**
 * The shrunk name of the type StringIntPair implements; its callers name it only, so it has no members.
 */
public interface v62 {
}
