package unnamed;

/**
 * This narrows ArgsListener to a single varargs call, so it can be written as a lambda.
 */
public interface VarargCallback extends EventEmitter.ArgsListener {
    @Override
    void call(Object... args);
}
