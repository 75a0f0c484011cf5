package unnamed;

/** The answer a {@link NetworkFetcher} fetched; its callers only name it. */
public interface FetchResult {
}
