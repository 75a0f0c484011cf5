package unnamed;

/** What an {@link Interceptor2} returns; its callers only name it. */
public interface InterceptResponse {
}
