package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.lang.reflect.Method;

public class MethodHandle {
  private final ClassProvider classProvider;
  private final String name;
  private final Class<?>[] parameterTypes;

  MethodHandle(ClassProvider classProvider, String name, Class<?>... parameterTypes) {
    this.classProvider = classProvider;
    this.name = name;
    this.parameterTypes = parameterTypes;
  }

  /**
   * Calls the static method with the given args. Never throws: on any failure the error is
   * logged and a holder with success false and no data is returned.
   */
  public <T> ReflectResult<T> invoke(Object... args) {
    ReflectResult<T> result = new ReflectResult<T>();
    try {
      Class<?> targetClass = classProvider.getTargetClass();
      Method method = targetClass.getDeclaredMethod(name, parameterTypes);
      method.setAccessible(true);
      result.data = (T) method.invoke(null, args);
      result.success = true;
    } catch (Exception e) {
      DebugLogger.e("ReflectMethod", "invoke", e);
    }
    return result;
  }
}
