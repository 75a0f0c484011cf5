/*
 * Clears the named system property, swallowing any throwable, and always returns an empty string.
 */
package unnamed;

/**
 * 系统属性帮助类
 */

public final class SystemPropertyHelper {
    public static String clearSystemProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable t) {
        }
        return "";
    }
}
