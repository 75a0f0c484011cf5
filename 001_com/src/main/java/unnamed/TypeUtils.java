/*
 * Reflection helpers for java.lang.reflect.Type. getRawClass strips ParameterizedType layers down
 * to a Class. isSimpleType reports whether a class is a primitive, String, a boxed primitive or
 * Void.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    /**
     * For example, List<String> gives List.class. Other Type kinds, such as wildcards, type
     * variables or generic arrays, throw IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        while (!(type instanceof Class<?>)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType)type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }

        return (Class<?>)type;
    }

    /**
     * For example, int.class, Integer.class and String.class give true, and void.class counts as
     * primitive. Number.class and int[].class give false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return true;
        }

        if (clazz.equals(String.class)) {
            return true;
        }
        if (clazz.equals(Integer.class)) {
            return true;
        }
        if (clazz.equals(Long.class)) {
            return true;
        }
        if (clazz.equals(Double.class)) {
            return true;
        }
        if (clazz.equals(Float.class)) {
            return true;
        }
        if (clazz.equals(Boolean.class)) {
            return true;
        }
        if (clazz.equals(Short.class)) {
            return true;
        }
        if (clazz.equals(Character.class)) {
            return true;
        }
        if (clazz.equals(Byte.class)) {
            return true;
        }
        if (clazz.equals(Void.class)) {
            return true;
        }

        return false;
    }
}
