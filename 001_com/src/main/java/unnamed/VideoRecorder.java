/*
 * Base for a video recorder: subclasses implement start and stop and record an error if one
 * occurs. deliverResult passes the file and any error to the listener once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.evdanix.note.cameraview.video.VideoFile;

public abstract class VideoRecorder {
  @VisibleForTesting
  VideoResultListener listener;
  protected Exception error;
  @VisibleForTesting(otherwise = 4)
  VideoFile videoFile;

  public interface VideoResultListener {
    void onVideoResult(@Nullable VideoFile videoFile, @Nullable Exception exception);
  }

  public abstract void start();

  public abstract void stop();

  VideoRecorder(@NonNull VideoFile videoFile, @Nullable VideoResultListener videoResultListener) {
    this.videoFile = videoFile;
    this.listener = videoResultListener;
  }

  /**
   * After notifying, the file, the error and the listener are all cleared, so later calls do
   * nothing. With no listener, the result is kept.
   */
  protected void deliverResult() {
    VideoResultListener videoResultListener = this.listener;
    if (videoResultListener != null) {
      videoResultListener.onVideoResult(this.videoFile, this.error);
      this.videoFile = null;
      this.error = null;
      this.listener = null;
    }
  }
}
