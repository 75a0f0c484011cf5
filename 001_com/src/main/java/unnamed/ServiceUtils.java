/*
 * Passes the running check for a service class to utilcode's ServiceUtils.
 */
package unnamed;

/**
 * 服务状态，即 utilcode 的 ServiceUtils。
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> cls) {
        return com.blankj.utilcode.util.ServiceUtils.isServiceRunning(cls);
    }
}
