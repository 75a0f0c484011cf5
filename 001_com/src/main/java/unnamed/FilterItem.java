package unnamed;

/**
 * An item a Filter accepts or rejects (only the type is named by its callers).
 */
public interface FilterItem {
}
