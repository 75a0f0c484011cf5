package unnamed;

/**
 * The size report VideoListener.onVideoSizeChanged receives.
 */
public class VideoSizeInfo {
}
