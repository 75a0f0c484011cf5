/*
 * Creates instances of a class that a ClassProvider supplies at call time. It uses the declared
 * constructor matching the stored parameter types, including non-public ones.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.lang.reflect.Constructor;

public class ReflectiveConstructor {
  private final ClassProvider classProvider;
  private final Class<?>[] parameterTypes;

  ReflectiveConstructor(ClassProvider classProvider, Class<?>... parameterTypes) {
    this.classProvider = classProvider;
    this.parameterTypes = parameterTypes;
  }

  public <T> ReflectResult<T> create(Object... args) {
    ReflectResult<T> result = new ReflectResult<T>();
    try {
      Class<?> targetClass = classProvider.getTargetClass();
      Constructor<?> constructor = targetClass.getDeclaredConstructor(parameterTypes);
      constructor.setAccessible(true);
      // The cast to T is unchecked, so a wrong type only fails where the caller reads data.
      result.data = (T)constructor.newInstance(args);
      result.success = true;
    } catch (Exception e) {
      DebugLogger.e("ReflectConstructor","newInstance", e);
    }
    return result;
  }
}
