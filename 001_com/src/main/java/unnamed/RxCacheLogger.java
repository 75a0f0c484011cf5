/*
 * Tags each message with the caller's class, method, file and line, read from a fresh stack trace,
 * and writes it at error level under the tag "[RxCache]". debug prints only while enabled is true;
 * log always prints. Collections print one element a line and throwables as their stack trace.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class RxCacheLogger {
    public static boolean enabled = false;

    private RxCacheLogger() {
    }

    public static void debug(Object message) {
        if (enabled) {
            // Frame 1 is the method that called debug or log, because frame 0 is this method, so
            // print must be reached directly from one of these four.
            print(new Throwable().getStackTrace()[1], message, null);
        }

    }

    public static void debug(Object message, Throwable error) {
        if (enabled) {
            print(new Throwable().getStackTrace()[1], message, error);
        }

    }

    public static void log(Object message) {
        print(new Throwable().getStackTrace()[1], message, null);
    }

    public static void log(Object message, Throwable error) {
        print(new Throwable().getStackTrace()[1], message, error);
    }

    private static void print(StackTraceElement stackTrace, Object message, Throwable error) {
        String className = stackTrace.getClassName();
        // 46 is the char code of '.', so only the simple class name stays: a.b.Foo becomes Foo.
        className = className.substring(className.lastIndexOf(46) + 1);
        String tag = className + "." + stackTrace.getMethodName() + "(" + stackTrace.getFileName() + ":" + stackTrace.getLineNumber() + ")";
        String value = toString(message);
        if (error != null) {
            Log.e("[RxCache]", tag + "\n\t" + value, error);
        } else {
            Log.e("[RxCache]", tag + "\n\t" + value);
        }

    }

    private static String toString(Object message) {
        if (message == null) {
            return "[null]";
        } else if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        } else {
            return message instanceof Collection ? toString((Collection) message) : String.valueOf(message);
        }
    }

    private static String toString(Collection collection) {
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            return "[]";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');

            // The loop leaves only by returning after the last element, so the separator goes
            // between elements: a list of a and b prints as "[a,\n b]".
            while (true) {
                Object e = it.next();
                sb.append(e);
                if (!it.hasNext()) {
                    return sb.append(']').toString();
                }

                sb.append(",\n ");
            }
        }
    }
}
