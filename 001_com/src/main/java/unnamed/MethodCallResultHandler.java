/*
 * Passes success and error results to the OperationResult returned by the subclass; subclasses
 * also supply the arguments and the method name.
 */
package unnamed;

public abstract class MethodCallResultHandler extends MethodCall2 {

    protected abstract OperationResult getOperationResult();

    @Override
    public void error(String code, String message, Object details) {
        // getOperationResult is called on every report, so it must return a non-null result by
        // then.
        getOperationResult().error(code, message, details);
    }

    @Override
    public abstract <T> T getArgument(String key);

    @Override
    public abstract String getMethod();

    @Override
    public void success(Object result) {
        getOperationResult().success(result);
    }
}
