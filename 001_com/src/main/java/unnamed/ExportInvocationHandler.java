package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The handler of QbankTransferHelper's ExportInterface proxy: every call goes on to the
 * question bank's implementation it was made with.
 */
public class ExportInvocationHandler implements InvocationHandler {

    private final Object target;

    public ExportInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
