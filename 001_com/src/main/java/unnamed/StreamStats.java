package unnamed;

/**
 * Statistics of a stream reported to a StreamStatsListener (only the type is named by its callers).
 */
public interface StreamStats {
}
