/*
 * Adapts ExoPlayer's LoadErrorHandlingPolicy from its LoadErrorInfo form to its older per-argument
 * form. The two non-legacy methods unpack data type, load duration, exception and error count from
 * a LoadErrorInfo and pass them to the policy's four-argument methods, which return the result.
 * The Legacy variants always throw UnsupportedOperationException, and reportLoadFinished does
 * nothing.
 */
package unnamed;

import java.io.IOException;

/**
 * Utility methods for {@link com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy}.
 */
public final class LoadErrorPolicyUtils {

    public static long getBlacklistDurationMs(
            com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorPolicy, com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Each argument comes from a different part of LoadErrorInfo: the data type from
        // mediaLoadData, the duration from loadEventInfo, and the exception and error count
        // directly from the info.
        return loadErrorPolicy.getBlacklistDurationMsFor(
                loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    @Deprecated
    public static long getBlacklistDurationMsLegacy(
            com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorPolicy,
            int dataType,
            long loadDurationMs,
            IOException exception,
            int errorCount) {
        throw new UnsupportedOperationException();
    }

    public static long getRetryDelayMs(
            com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorPolicy, com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Uses the same unpacking as the blacklist method, routed to the policy's retry-delay
        // method.
        return loadErrorPolicy.getRetryDelayMsFor(
                loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    @Deprecated
    public static long getRetryDelayMsLegacy(
            com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorPolicy,
            int dataType,
            long loadDurationMs,
            IOException exception,
            int errorCount) {
        throw new UnsupportedOperationException();
    }

    /** Does nothing by default. */
    public static void reportLoadFinished(com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorPolicy, long loadDurationMs) {
    }
}
