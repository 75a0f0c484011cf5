/*
 * Invocation handler for dynamic proxies that forwards each call to the wrapped target. If the
 * reflective call throws, it prints the stack trace and returns a default value chosen from the
 * method's return type, so the proxy's caller gets a value instead of an exception.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 默认值 invocation handler
 */

public class DefaultValueInvocationHandler implements InvocationHandler {

    private Object target;

    public DefaultValueInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // A successful call's result is returned as is, including null.
            return method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Class.toString gives bare names for primitives ("int") and "class java.lang.String" for
        // classes, so String and Byte objects match by substring while Integer, Boolean, void and
        // other objects fall through to null.
        String type = method.getReturnType().toString();
        if (type.contains("double")) {
            return 0d;
        } else if (type.equals("float")) {
            return 0f;
        } else if (type.equals("long")) {
            return 0L;
        } else if (type.equals("int")) {
            return 0;
        } else if (type.contains("String")) {
            return "";
        } else if (type.contains("byte")) {
            return Byte.valueOf("0");
        } else if (type.contains("Byte")) {
            return new Byte("0");
        } else if (type.contains("boolean")) {
            return false;
        } else if (type.contains("short")) {
            return Short.valueOf("0");
        } else if (type.contains("char")) {
            return '0';
        }
        return null;
    }

}
