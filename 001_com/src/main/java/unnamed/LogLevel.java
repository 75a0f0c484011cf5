/*
 * Reads the logLevel argument of a Flutter call; 1 or more enables info, and 2 or more enables
 * debug.
 */
package unnamed;


import io.flutter.plugin.common.MethodCall;
public class LogLevel {
    static Integer getLogLevel(MethodCall call) {
        return call.argument("logLevel");
    }

    static boolean isInfoEnabled(int logLevel) {
        return logLevel >= 1;
    }

    static boolean isDebugEnabled(int logLevel) {
        return logLevel >= 2;
    }
}
