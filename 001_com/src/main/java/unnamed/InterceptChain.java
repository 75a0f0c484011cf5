package unnamed;

/** The call chain an {@link Interceptor2} is handed; its callers only name it. */
public interface InterceptChain {
}
