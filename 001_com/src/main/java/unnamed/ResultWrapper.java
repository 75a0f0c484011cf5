package unnamed;

/** What a {@link FlowAdapter} flow emits for each element; its callers only name it. */
public interface ResultWrapper<T> {
}
