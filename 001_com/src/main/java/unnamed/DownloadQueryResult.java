package unnamed;

/**
 * The downloads a DownloadStore query returns (only the type is named by its callers).
 */
public interface DownloadQueryResult {
}
