/*
 * Calls methods by name through reflection, including private ones. Both public entry points end
 * in invokeMethodInternal, which looks only among the given class's own declared methods, makes
 * the method accessible and invokes it. Every failure is printed and turned into null, so a null
 * result may mean failure, a void method or a real null return.
 */
package com.evdanix.library.duia_utils;

import java.lang.reflect.Method;

/** * 反射实现调用私有方法
 *
 */
public class ReflectionUtil {
    public static Object invokeMethod(Object instance,String methodName,Class<?>[] parameterTypes,Object[] args) {
        // The runtime class is searched, so a method declared only in a superclass is not found
        // and null comes back; instance must not be null.
        Class<?> clz = instance.getClass();
        return invokeMethodInternal(instance, clz,methodName, parameterTypes,args);
    }


    /** *
     * 通过反射调用指定类中声明的方法，失败时返回null
     * @param instance 类实例
     */
    private static Object invokeMethodInternal(Object instance,Class<?> cls,String methodName,Class<?>[] varTypes,Object[] vars){
        try{
            // Parameter types must match exactly, for example int.class for an int parameter, not
            // Integer.class.
            Method method = cls.getDeclaredMethod(methodName, varTypes);
            method.setAccessible(true);
            // For a static method the instance argument is ignored, which is why
            // invokeStaticMethod passes null.
            return method.invoke(instance, vars);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /** * 使用反射实现调用私有静态方法
     *
     */
    public static Object invokeStaticMethod(String className,String methodName,
                                            Class<?>[] parameterTypes,Object[] args) {
        try {
            // className must be the fully qualified binary name, for example "a.b.Outer$Inner";
            // loading it runs its static initializer.
            Class<?> clz = Class.forName(className);
            return invokeMethodInternal(null,clz,methodName,parameterTypes,args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
