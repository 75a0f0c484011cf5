/*
 * Base for reading a value from an object: subclasses supply read and the return type, and the
 * two-argument read runs that read as a command through the action's service manager, turns
 * string-convertible results into strings, and wraps the value in a ReadResult.
 */
package unnamed;

public abstract class ValueReader {

    public abstract Object read(Object object) throws Exception;

    public abstract Class<?> getReturnType();

    public ReadResult read(final org.fourthline.cling.model.meta.f<LocalUpnpService> action, final Object object) throws Exception {

        // Reads the value through the service manager and converts it to a string where the service allows it
        class ReadExecutor implements ServiceCommand {

            Object result;

            @Override
            public void execute(ServiceTask task) throws Exception {
                result = read(object);
                if (action.getService().isStringConvertibleType(result)) {
                    result = result.toString();
                }
            }
        }

        ReadExecutor executor = new ReadExecutor();
        action.getService().getManager().execute(executor);

        // result is taken right after execute returns, so it holds the read value only if the
        // manager ran the command by then.
        return new ReadResult<>(action, executor.result);
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ")";
    }
}
