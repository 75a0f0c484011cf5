package com.evdanix.module_frame.integral;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Passes every call on to the integral module's implementation; without one (module absent) a
 * call does nothing and returns null.
 */
public class IntegralDynamicProxy implements InvocationHandler {

    private final Object target;

    public IntegralDynamicProxy(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (target == null) {
            return null;
        }
        return method.invoke(target, args);
    }
}
