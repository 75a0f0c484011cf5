/*
 * Static hooks named after ExoPlayer media source events, each taking a listener, an index, a
 * period id and load data. Every method body is empty, so calls return at once without touching
 * the listener or any argument.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaLoadEvents {
    public static void onDownstreamFormatChanged(MediaSourceEventListener listener, int i, @Nullable MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    }

    public static void onLoadCanceled(MediaSourceEventListener listener, int i, @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }

    public static void onLoadCompleted(MediaSourceEventListener listener, int i, @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }

    /**
     * The IOException and the boolean flag are accepted like the other arguments and are likewise
     * ignored.
     */
    public static void onLoadError(MediaSourceEventListener listener, int i, @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData, IOException iOException, boolean z) {
    }

    public static void onLoadStarted(MediaSourceEventListener listener, int i, @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }

    public static void onUpstreamDiscarded(MediaSourceEventListener listener, int i, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    }
}
