/*
 * Static, do-nothing counterparts of the video renderer event callbacks. Each method takes a
 * VideoRendererEventListener first, followed by that event's own arguments. Every body is empty,
 * so a call returns at once and changes no state. The class is final and has no state, so callers
 * use it only through these static methods.
 */
package unnamed;


import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/**
 * Default no-op implementations of the video renderer event callbacks.
 */
public final class AnalyticsEventLogger {

    public static void onVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters outCounters) {
    }

    /**
     * Deprecated form of the format-change event. The variant below adds a nullable
     * DecoderReuseEvaluation and is equally empty.
     */
    @Deprecated
    public static void onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {

    }

    public static void onVideoInputFormatChangedWithReuse(VideoRendererEventListener videoRendererEventListener, Format format, @Nullable DecoderReuseEvaluation reuseEvaluation) {
    }

    public static void onBandwidthSample(VideoRendererEventListener videoRendererEventListener, long mediaCurrentPosition, int bitrate) {
    }

    public static void onVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters counters) {
    }

    public static void onDecoderReleased(VideoRendererEventListener videoRendererEventListener, String decoderName) {
    }

    /**
     * Takes the decoder name plus two timestamps. Both values are accepted and dropped, like every
     * argument in this class.
     */
    public static void onDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String decoderName, long initializationFinished, long currentTimeMillis) {
    }

    public static void onDecoderError(VideoRendererEventListener videoRendererEventListener, Exception exception) {
    }

    public static void onRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Object output, long systemTimeMillis) {
    }

    public static void onDroppedFrames(VideoRendererEventListener videoRendererEventListener, int droppedFrames, long elapsedTime) {
    }

    public static void onVideoInfoChanged(VideoRendererEventListener videoRendererEventListener, VideoInfo videoInfo) {
    }
}
