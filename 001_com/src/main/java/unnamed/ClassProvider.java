package unnamed;

import java.util.HashMap;

/**
 * Resolves a class either from an object or from a full class name.
 */
public class ClassProvider {
    /**
     * Map of cached classes.
     */
    private static final HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    /**
     * Target object as source of a class.
     */
    private Object target;

    /**
     * Name of the class as string.
     */
    private String className;

    /**
     * Resolved class.
     */
    private Class<?> resolvedClass;

    /**
     * Creates ClassProvider based on an object.
     *
     * @param object The object.
     */
    private ClassProvider(Object object) {
        // Only one of target or className is set; getTargetClass checks target first.
        target = object;
    }

    /**
     * Creates ClassProvider based on full class name.
     *
     * @param className Full class name.
     */
    private ClassProvider(String className) {
        this.className = className;
    }

    /**
     * Creates ClassProvider for object.
     *
     * @param object The object.
     * @return ClassProvider.
     */
    public static ClassProvider forObject(Object object) {
        // A null object leaves both fields null, so getTargetClass reaches Class.forName(null) and
        // throws NullPointerException.
        return new ClassProvider(object);
    }

    /**
     * Creates ClassProvider from string.
     *
     * @param className Full class name.
     * @return ClassProvider.
     */
    public static ClassProvider forName(String className) {
        return new ClassProvider(className);
    }

    /**
     * Gets MethodHandle.
     *
     * @param name   The name of the method.
     * @param params Parameters of the method.
     * @return MethodHandle.
     */
    public MethodHandle getMethod(String name, Class<?>... params) {
        // The handle keeps this provider rather than a resolved Class.
        return new MethodHandle(this, name, params);
    }

    /**
     * Gets ReflectiveConstructor.
     *
     * @param params Parameters of the constructor.
     * @return ReflectiveConstructor.
     */
    public ReflectiveConstructor getConstructor(Class<?>... params) {
        return new ReflectiveConstructor(this, params);
    }

    /**
     * Gets the class of the target.
     *
     * @return Target's class.
     * @throws ClassNotFoundException Failed to load the class.
     */
    Class<?> getTargetClass() throws ClassNotFoundException {
        // A non-null resolvedClass skips all lookup; while it is null, resolution runs on every
        // call.
        Class<?> targetClass = resolvedClass;

        // resolve only if not resolved yet.
        if (targetClass == null) {
            // target class wins over its class name.
            if (target != null) {
                // Runtime class of the object, which may be a subclass of its declared type.
                targetClass = target.getClass();
            }

            // try to find class in class cache.
            else {
                // The cache is static, so it is shared by every provider and keyed by full class
                // name.
                targetClass = classCache.get(className);

                // not found in cache, load it.
                if (targetClass == null) {
                    // Throws ClassNotFoundException when loading fails, and nothing is cached in
                    // that case.
                    targetClass = Class.forName(className);
                    classCache.put(className, targetClass);
                }
            }
        }

        return targetClass;
    }
}
