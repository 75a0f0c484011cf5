package unnamed;

/**
 * A call from the host side by method name with named arguments, answered once with a result or an error.
 */
public abstract class MethodCall2 {
    public abstract String getMethod();

    public abstract <T> T getArgument(String key);

    public abstract void success(Object result);

    public abstract void error(String code, String message, Object details);
}
