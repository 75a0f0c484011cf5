/*
 * Deprecated callbacks for video size changes, surface size changes and the first rendered frame.
 */
package unnamed;

@Deprecated
public interface VideoListener {
  @Deprecated
  void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

  void onRenderedFirstFrame();

  void onSurfaceSizeChanged(int width, int height);

  void onVideoSizeChanged(VideoSizeInfo videoSizeInfo);
}
