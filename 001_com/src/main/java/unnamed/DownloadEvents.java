/*
 * Static entry points, one per DownloadManager listener event: download changed, removed, paused,
 * initialized, stopped, requirements changed and waiting changed. Each takes the listener and the
 * manager plus that event's data. Every method body is empty, so a call leaves the listener, the
 * manager and the download untouched.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * No-op handlers for download listener events.
 */
public final class DownloadEvents {

  /**
   * finalException is marked nullable, so callers may pass null when a download changed without an
   * error; none of the arguments are read.
   */
  public static void dispatchDownloadChanged(
      com.google.android.exoplayer2.offline.DownloadManager.Listener listener,
      com.google.android.exoplayer2.offline.DownloadManager downloadManager,
      com.google.android.exoplayer2.offline.Download download,
      @Nullable Exception finalException) {
  }

  public static void dispatchDownloadRemoved(
      com.google.android.exoplayer2.offline.DownloadManager.Listener listener, com.google.android.exoplayer2.offline.DownloadManager downloadManager, com.google.android.exoplayer2.offline.Download download) {
  }

  public static void dispatchPausedChanged(
      com.google.android.exoplayer2.offline.DownloadManager.Listener listener, com.google.android.exoplayer2.offline.DownloadManager downloadManager, boolean isPaused) {
  }

  public static void dispatchInitialized(com.google.android.exoplayer2.offline.DownloadManager.Listener listener, com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
  }

  public static void dispatchStopped(com.google.android.exoplayer2.offline.DownloadManager.Listener listener, com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
  }

  /**
   * Both the Requirements object and the notMetRequirements int are accepted but not used.
   */
  public static void dispatchRequirementsChanged(
      com.google.android.exoplayer2.offline.DownloadManager.Listener listener,
      com.google.android.exoplayer2.offline.DownloadManager downloadManager,
      Requirements requirements,
      int notMetRequirements) {
  }

  public static void dispatchWaitingChanged(
      com.google.android.exoplayer2.offline.DownloadManager.Listener listener, com.google.android.exoplayer2.offline.DownloadManager downloadManager, boolean waitingForRequirements) {
  }
}
