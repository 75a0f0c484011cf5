package unnamed;

/**
 * A time range whose minimum DefaultValues gives (only the type is named by its callers).
 */
public interface TimeRange {
}
