package unnamed;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/** Called before a video frame is rendered. */
public interface VideoFrameListener {

  void onVideoFrameAboutToBeRendered(
      long presentationTimeUs,
      long releaseTimeNs,
      Format format,
      @Nullable MediaFormat mediaFormat);
}
