package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a caught exception for error reports: its stack trace as printed.
 */
final class ThrowableUtils {
    private ThrowableUtils() {
    }

    static String describe(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
