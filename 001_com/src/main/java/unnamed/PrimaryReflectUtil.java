/*
 * Invokes a declared method by class name through reflection. Class.forName and
 * Class.getDeclaredMethod are themselves called reflectively, through Method objects captured once
 * in a static initializer. Any failure is logged under the TPPrimaryReflectUtil tag and turns into
 * a null result instead of an exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.thumbplayer.utils.TPLogUtil;

import java.lang.reflect.Method;

public class PrimaryReflectUtil {

    private static Method forNameMethod;
    private static Method getDeclaredMethodMethod;
    private static Method getDeclaredFieldMethod;

    static {
        // If any of the three lookups fails, isAvailable stays false and every later findMethod
        // call returns null.
        try {
            forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable error) {
            TPLogUtil.e("TPPrimaryReflectUtil", error.getMessage());
        }
    }

    /**
     * Returns null when the method is not found, when invocation throws, or when the method itself
     * returns null or void, and callers cannot tell these cases apart.
     */
    public static Object invokeMethod(@NonNull Object target, @NonNull String className, @NonNull String methodName, Class[] paramsType, Object... params) {
        Object result = null;
        try {
            Method method = findMethod(className, methodName, paramsType);
            if (method != null) {
                result = method.invoke(target, params);
            }
        } catch (Throwable error) {
            TPLogUtil.e("TPPrimaryReflectUtil", error.getMessage());
        }
        return result;
    }

    @Nullable
    private static Method findMethod(@NonNull String className, @NonNull String methodName, Class[] paramsType) {
        Method method = null;
        if (isAvailable()) {
            try {
                // forName is static, so it is invoked with a null receiver.
                Class clz = (Class) forNameMethod.invoke(null, className);
                method = (Method) getDeclaredMethodMethod.invoke(clz, methodName, paramsType);
                // setAccessible lets invokeMethod call non-public methods as well.
                method.setAccessible(true);
            } catch (Throwable error) {
                TPLogUtil.e("TPPrimaryReflectUtil", error.getMessage());
            }
        }
        return method;
    }

    private static boolean isAvailable() {
        // getDeclaredFieldMethod is never used here, but it must also resolve for any lookup to
        // proceed.
        return (forNameMethod != null) && (getDeclaredMethodMethod != null) && (getDeclaredFieldMethod != null);
    }
}
