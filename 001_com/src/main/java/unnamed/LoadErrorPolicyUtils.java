package unnamed;

import java.io.IOException;

/**
 * Utility methods for {@link com.google.android.exoplayer2.upstream.h}.
 */
public final class LoadErrorPolicyUtils {

    /**
     * Unpacks the error info fields and passes them to the four-argument policy call.
     */
    public static long getBlacklistDurationMs(
            com.google.android.exoplayer2.upstream.h loadErrorPolicy, com.google.android.exoplayer2.upstream.h.a loadErrorInfo) {
        return loadErrorPolicy.getBlacklistDurationMsFor(
                loadErrorInfo.b.a, loadErrorInfo.a.f, loadErrorInfo.c, loadErrorInfo.d);
    }

    /**
     * Always throws; callers must use the error-info overload.
     */
    @Deprecated
    public static long getBlacklistDurationMsLegacy(
            com.google.android.exoplayer2.upstream.h loadErrorPolicy,
            int dataType,
            long loadDurationMs,
            IOException exception,
            int errorCount) {
        // Kept only to keep the signature; any call fails at runtime.
        throw new UnsupportedOperationException();
    }

    public static long getRetryDelayMs(
            com.google.android.exoplayer2.upstream.h loadErrorPolicy, com.google.android.exoplayer2.upstream.h.a loadErrorInfo) {
        return loadErrorPolicy.getRetryDelayMsFor(
                loadErrorInfo.b.a, loadErrorInfo.a.f, loadErrorInfo.c, loadErrorInfo.d);
    }

    /**
     * Always throws, like the legacy blacklist method.
     */
    @Deprecated
    public static long getRetryDelayMsLegacy(
            com.google.android.exoplayer2.upstream.h loadErrorPolicy,
            int dataType,
            long loadDurationMs,
            IOException exception,
            int errorCount) {
        throw new UnsupportedOperationException();
    }

    /** Does nothing by default. */
    public static void reportLoadFinished(com.google.android.exoplayer2.upstream.h loadErrorPolicy, long loadDurationMs) {
    }
}
