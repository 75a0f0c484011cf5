package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

/**
 * Small helpers of the request bodies and sinks: the UTF-8 charset, quiet closing and range checks.
 */
public final class Util {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Closes the closeable, ignoring a null one and any exception but a RuntimeException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
