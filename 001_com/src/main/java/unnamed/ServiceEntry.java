package unnamed;

/**
 * One service a ServiceProvider lists for a context (only the type is named by its callers).
 */
public interface ServiceEntry {
}
