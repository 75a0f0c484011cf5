package unnamed;

/**
 * Where an IdBatch's ids come from (only the type is named by its callers).
 */
public interface IdSource {
}
