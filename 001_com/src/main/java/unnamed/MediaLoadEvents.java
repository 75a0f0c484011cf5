package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Every method here has an empty body, so calling one has no effect and no argument is read.
 */
public final class MediaLoadEvents {
    public static void onDownstreamFormatChanged(com.google.android.exoplayer2.source.k listener, int i, @Nullable com.google.android.exoplayer2.source.j.a periodId, LoadData loadData) {
    }

    public static void onLoadCanceled(com.google.android.exoplayer2.source.k listener, int i, @Nullable com.google.android.exoplayer2.source.j.a periodId, LoadInfo loadInfo, LoadData loadData) {
    }

    public static void onLoadCompleted(com.google.android.exoplayer2.source.k listener, int i, @Nullable com.google.android.exoplayer2.source.j.a periodId, LoadInfo loadInfo, LoadData loadData) {
    }

    /**
     * The IOException and flag are accepted and ignored, like every other argument.
     */
    public static void onLoadError(com.google.android.exoplayer2.source.k listener, int i, @Nullable com.google.android.exoplayer2.source.j.a periodId, LoadInfo loadInfo, LoadData loadData, IOException iOException, boolean z) {
    }

    public static void onLoadStarted(com.google.android.exoplayer2.source.k listener, int i, @Nullable com.google.android.exoplayer2.source.j.a periodId, LoadInfo loadInfo, LoadData loadData) {
    }

    public static void onUpstreamDiscarded(com.google.android.exoplayer2.source.k listener, int i, com.google.android.exoplayer2.source.j.a periodId, LoadData loadData) {
    }
}
