package unnamed;

import java.nio.charset.Charset;

/**
 * The charsets of the trace readers: traces are read as UTF-8.
 */
public final class TraceCharsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset charset = UTF_8;

    private TraceCharsets() {
    }
}
