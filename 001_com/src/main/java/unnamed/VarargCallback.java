package unnamed;

/**
 * This narrows EventCallback to a single varargs call, so it can be written as a lambda.
 */
public interface VarargCallback extends EventEmitter.EventCallback {
    @Override
    void call(Object... args);
}
